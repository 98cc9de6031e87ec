/*
 * Responds to Unity Ads banner events for a BannerUnity, following the same load, click and
 * failure flow as the Max listener, but with first-show handling placed inside onBannerLoaded. A
 * loaded view is either put back into its still-attached parent or wrapped, sized and passed to
 * the request callback. Only the wrapper path records the first show through
 * isFirstShow()/setFirstShow. onBannerFailedToLoad reads that flag to decide between retrying
 * through the loader and calling onAdLoaded. Platform labels use only the configured platform
 * name, without a network suffix.
 */
package ads.banner.callback

import android.view.ViewGroup
import app.ads3.AdUtils
import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.mx.evnelia.pro.adplatform.banner.BannerUnity
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

class UnityBannerListener(private val banner: BannerUnity) : BannerView.IListener {
    override fun onBannerLoaded(bannerAdView: BannerView) {
        StringDecoder2.decode(-14154063771132L)
        if(AdManager.getInstance().platform?.isDebug() == true){
        }
        // A load that arrives after the activity or banner has been torn down releases the banner
        // and skips every callback.
        if (banner.activity.isDestroyed || banner.isDestroy) {
            banner.onDestroy()
            StringDecoder2.decode(-14235668149756L)
            if(AdManager.getInstance().platform?.isDebug() == true){
            }
            return
        }
        val adView: BannerView? = this.banner.unityBanner
        var parent: ViewGroup? = null
        // The view is removed from its old parent first, because Android does not allow a view
        // with a parent to be added again.
        if (this.banner.unityBanner != null) {
            if (adView!!.parent != null) {
                val unityBanner = this.banner.unityBanner!!

                parent = unityBanner.parent as ViewGroup?
                parent?.removeView(this.banner.unityBanner)
            }
        }
        // When the old parent is still attached, the view is put back into it and nothing else
        // happens: no onAdRendered and no first-show bookkeeping.
        if (parent != null && parent.isAttachedToWindow) {
            parent.addView(adView)
        } else {
            val parentLayout = this.banner.addBannerMargin(adView)
            var adHeight = 0
            // A banner is 70 dp tall and any other format 270 dp, converted to pixels with
            // AdUtils.dpToPx.
            if (banner.isBanner()) {
                adHeight = AdUtils.dpToPx(banner.activity, 70)
            }else{
                adHeight = AdUtils.dpToPx(banner.activity, 270)
            }
            // Params already on the wrapper are reused with a new height; default MATCH_PARENT
            // params are made only when none exist.
            val lp = parentLayout.layoutParams
                ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    adHeight
                )
            lp.height = adHeight
            parentLayout.layoutParams = lp
            banner.request.callback?.onAdRendered(banner, parentLayout, banner.page)
            StringDecoder2.decode(-14304387626492L)
            if(AdManager.getInstance().platform?.isDebug() == true){
            }
            // The activity is checked again after onAdRendered, so first-show logging is skipped
            // if the activity is destroyed by that point.
            if (banner.activity.isDestroyed) {
                banner.activity.javaClass.toString() + StringDecoder2.decode(-14385992005116L)
                if(AdManager.getInstance().platform?.isDebug() == true){
                }
                return
            }
            // This block runs only on the first successful render for this banner; once the flag
            // is set, onBannerFailedToLoad stops retrying.
            if (!banner.isFirstShow()) {
                banner.setFirstShow(true)
                // saveLog and StatReporter run only when AdManager has a platform; the callback
                // and recordShow below run either way.
                AdManager.getInstance().platform?.let { platform ->
                    platform.saveLog(
                        StringDecoder2.decode(-14416056776188L),
                        StringDecoder2.decode(-14433236645372L),
                        banner.page,
                        StringDecoder2.decode(-14454711481852L),
                        PlatformName.getName(banner.adsStatus.name),
                        StringDecoder2.decode(-14497661154812L),
                        PlatformType.getName(banner.adsStatus.type),
                        StringDecoder2.decode(-14532020893180L),
                        StringDecoder2.decode(-14583560500732L)
                    )

                    StatReporter.recordEventBasic(
                        banner.activity,
                        banner.page,
                        StringDecoder2.decode(-14617920239100L),
                        PlatformName.getName(banner.adsStatus.name),
                        PlatformType.getName(banner.adsStatus.type),
                        banner.adid
                    )
                }

                banner.request.callback?.onAdDisplayFailed(
                    banner.page
                )
                banner.request.recordShow()
            }
        }
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        // The debug line puts together the placement id, the error code and the error message.
        DebugUtils.log(StringDecoder2.decode(-14725294421500L) + bannerAdView.placementId + StringDecoder2.decode(-14974402524668L) + errorInfo.errorCode + StringDecoder2.decode(-15038827034108L) + errorInfo.errorMessage)
        // The banner is released before any retry, so the loader starts from a clean banner.
        this.banner.onDestroy()
        // If no ad has been shown yet, the request is loaded again and exceptions are printed and
        // swallowed; otherwise the callback gets onAdLoaded.
        if (!this.banner.isFirstShow()) {
            try {
                this.banner.loader.loadAd(this.banner.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            this.banner.request.callback?.onAdLoaded()
        }
    }

    override fun onBannerShown(bannerAdView: BannerView?) {
    }

    override fun onBannerClick(bannerAdView: BannerView) {
        StringDecoder2.decode(-15107546510844L)
        if(AdManager.getInstance().platform?.isDebug() == true){
        }

        // Click logging needs a platform, but onAdClicked below is sent whether or not one exists.
        AdManager.getInstance().platform?.let { platform ->
            platform.saveLog( StringDecoder2.decode(-15180560954876L),  StringDecoder2.decode(-15197740824060L), banner.page,
                StringDecoder2.decode(-15219215660540L),PlatformName.getName(banner.adsStatus.name),
                StringDecoder2.decode(-15262165333500L),PlatformType.getName(banner.adsStatus.type), StringDecoder2.decode(-15296525071868L),
                StringDecoder2.decode(-15348064679420L))
            StatReporter.recordEventBasic(banner.activity, banner.page, StringDecoder2.decode(-15373834483196L),PlatformName.getName(banner.adsStatus.name),
                PlatformType.getName(banner.adsStatus.type), banner.adid)
        }

        this.banner.request.callback?.onAdClicked()
    }

    /**
     * Leaving the app is only written to the debug log, with the placement id.
     */
    override fun onBannerLeftApplication(bannerAdView: BannerView) {
        DebugUtils.log(StringDecoder2.decode(-15438258992636L) + bannerAdView.placementId)
    }
}
