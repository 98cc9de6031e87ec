/*
 * Responds to Max SDK banner events for a BannerMax: it places the loaded view into the layout,
 * reports clicks and the first display, and decides what to do after a failed load. onAdLoaded
 * saves the ad. It then puts the view back into its old parent if that parent is still attached,
 * or wraps it with addBannerMargin and passes the sized wrapper to the request callback.
 * onAdDisplayed sets banner.isFirstShow once. onAdLoadFailed reads that flag to choose between
 * asking the loader for another ad and notifying the callback. All shared state is kept on the
 * banner and its request.
 */
package ads.banner.callback

import android.view.ViewGroup
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdkUtils
import com.mx.evnelia.pro.adplatform.banner.BannerMax
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class MaxBannerListener(private val banner: BannerMax) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        StringDecoder2.decode(-8411692496380L)
        if(AdManager.getInstance().platform?.isDebug() == true){
        }

        // The ad is saved before the teardown check, so adObject is already set when onDestroy
        // runs on a discarded load.
        this.banner.adObject = ad
        // A load can finish after the activity or banner has been torn down; in that case
        // onDestroy releases the banner and the callback is not told.
        if (banner.activity.isDestroyed || banner.isDestroy) {
            banner.onDestroy()
            StringDecoder2.decode(-8484706940412L)
            if(AdManager.getInstance().platform?.isDebug() == true){
            }
            return
        }
        var adHeight = 0
        val adView = this.banner.maxBanner
        var parent: ViewGroup? = null
        if (this.banner.maxBanner != null) {
            // The view is removed from its current parent first, because Android throws
            // IllegalStateException when a view that already has a parent is added to another one.
            if (adView!!.parent != null) {
                val maxBanner = this.banner.maxBanner!!

                parent = maxBanner.parent as ViewGroup?
                parent?.removeView(this.banner.maxBanner)
            }
        }
        // The view goes back into the same parent only while that parent is attached to a window.
        // This branch sends no onAdRendered; the else branch builds a new wrapper and reports it.
        if (parent != null && parent.isAttachedToWindow) {
            parent.addView(adView)
        } else {
            val parentLayout = this.banner.addBannerMargin(adView)
            // A banner is given 70 dp of height and any other format 270 dp; dpToPx scales by
            // screen density, so 70 dp at density 3.0 gives 210 px.
            if (banner.isBanner()) {
                adHeight = AppLovinSdkUtils.dpToPx(banner.activity, 70)
            }else{
                adHeight = AppLovinSdkUtils.dpToPx(banner.activity, 270)
            }
            // Existing layout params are kept and only their height is replaced; a MATCH_PARENT
            // width is created only when the wrapper has no params yet.
            val lp = parentLayout.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adHeight
            )
            lp.height = adHeight
            parentLayout.layoutParams = lp
            this.banner.request.callback?.onAdRendered(
                this.banner,
                parentLayout,
                this.banner.page
            )
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        StringDecoder2.decode(-8978628179452L)
        if(AdManager.getInstance().platform?.isDebug() == true){
        }

        // Logging and stat reporting run only when AdManager has a platform, but onAdClicked below
        // runs either way; with a null ad the name label ends in "-null".
        AdManager.getInstance().platform?.let { platform ->
            platform.saveLog( StringDecoder2.decode(-9043052688892L),  StringDecoder2.decode(-9060232558076L), banner.page,
                StringDecoder2.decode(-9081707394556L),PlatformName.getName(banner.adsStatus.name)+'-'+ad?.networkName,
                StringDecoder2.decode(-9124657067516L),PlatformType.getName(banner.adsStatus.type), StringDecoder2.decode(-9159016805884L),
                StringDecoder2.decode(-9210556413436L))
            StatReporter.recordEventBasic(banner.activity, banner.page, StringDecoder2.decode(-9236326217212L),PlatformName.getName(banner.adsStatus.name)+'-'+ad?.networkName,
                PlatformType.getName(banner.adsStatus.type), banner.adid)
        }

        this.banner.request.callback?.onAdClicked()
    }

    override fun onAdHidden(ad: MaxAd?) {
        StringDecoder2.decode(-8849779160572L)
        if(AdManager.getInstance().platform?.isDebug() == true){
        }

        // After the activity is destroyed, hiding has no effect and the callback is not called.
        if (banner.activity.isDestroyed ) {
            banner.activity.javaClass.toString() + StringDecoder2.decode(-8948563408380L)
            if(AdManager.getInstance().platform?.isDebug() == true){
            }
            return
        }
        this.banner.request.callback?.onAdLoadFailed(this.banner.page)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        StringDecoder2.decode(-9244916151804L) + error?.message
        if(AdManager.getInstance().platform?.isDebug() == true){
        }

        // The failed view is destroyed and its reference cleared before banner.onDestroy, so any
        // retry starts with no view.
        if(this.banner.maxBanner != null){
            this.banner.maxBanner!!.destroy()
            this.banner.maxBanner = null
        }
        this.banner.onDestroy()
        // Before the first display, the same request goes back to the loader, and any exception is
        // printed and swallowed. After a display, the callback gets onAdLoaded and no retry is
        // made.
        if (!this.banner.isFirstShow) {
            try {
                this.banner.loader.loadAd(this.banner.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            this.banner.request.callback?.onAdLoaded()
        }
    }

    /**
     * A display failure changes no state and calls no callback.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        StringDecoder2.decode(-9330815497724L) + error?.message
        if(AdManager.getInstance().platform?.isDebug() == true){
        }
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        StringDecoder2.decode(-8544836482556L)
        if(AdManager.getInstance().platform?.isDebug() == true){
        }

        if (banner.activity.isDestroyed) {
            banner.activity.javaClass.toString() + StringDecoder2.decode(-8617850926588L)
            if(AdManager.getInstance().platform?.isDebug() == true){
            }
            return
        }
        // The isFirstShow flag makes the log, the callback and recordShow happen once per banner
        // even if the ad is displayed again; it also makes onAdLoadFailed notify instead of retry.
        if (!banner.isFirstShow) {
            banner.isFirstShow = true
            AdManager.getInstance().platform?.saveLog(
                StringDecoder2.decode(-8647915697660L),
                StringDecoder2.decode(-8665095566844L),
                banner.page,
                StringDecoder2.decode(-8686570403324L),
                PlatformName.getName(banner.adsStatus.name)+'-'+ad?.networkName,
                StringDecoder2.decode(-8729520076284L),
                PlatformType.getName(banner.adsStatus.type),
                StringDecoder2.decode(-8763879814652L),
                StringDecoder2.decode(-8815419422204L)
            )

            banner.request.callback?.onAdDisplayFailed(
                banner.page
            )
            banner.request.recordShow()
        }
    }

    /**
     * Expand and collapse events are ignored.
     */
    override fun onAdCollapsed(ad: MaxAd?) {
    }

    override fun onAdExpanded(ad: MaxAd?) {
    }
}
