/*
 * Turns IronSource banner events into calls on the BannerIronSource request's callback. A
 * successful load either puts the view back into a parent still attached to a window, or wraps it
 * in a margin, sizes it and hands it to onAdRendered. A failed load destroys the banner and, if
 * the banner has not been shown yet, asks the loader to run the same request again. Clicks are
 * logged to the platform and to StatReporter before the callback is told.
 */
package ads.banner.callback

import android.view.ViewGroup
import app.ads3.DebugUtils
import app.ads3.AdUtils
import app.core.AdManager
import app.core.AdPlatform
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.mx.evnelia.pro.adplatform.banner.BannerIronSource
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class IronSourceBannerListener(private val ironSourceBanner: BannerIronSource) : BannerListener {
    override fun onBannerAdLoaded() {
        StringDecoder2.decode(-6448892442108L)
        var platform: AdPlatform? = AdManager.getInstance().platform
        if (platform != null) {
            platform.isDebug()
        }

        // A load that arrives after the activity or the banner has been destroyed only tears the
        // banner down; nothing is attached or rendered.
        if (ironSourceBanner.activity.isDestroyed || ironSourceBanner.isDestroy) {
            ironSourceBanner.onDestroy()
            StringDecoder2.decode(-6551971657212L)
            var platform: AdPlatform? = AdManager.getInstance().platform
            if (platform != null) {
                platform.isDebug()
            }
            return
        }

        // Detach the banner view from its previous parent, if any
        val layoutParams: ViewGroup? =
            if (!(ironSourceBanner.ironSourceBanner != null && ironSourceBanner.ironSourceBanner!!.parent != null)) {
                null
            } else {
                ironSourceBanner.ironSourceBanner!!.parent as ViewGroup?
            }

        // layoutParams holds the banner view's current parent, or null when there is no view or no
        // parent; the view is removed first because Android refuses to add a view that already has
        // a parent.
        if (layoutParams != null) {
            layoutParams.removeView(ironSourceBanner.ironSourceBanner)
        }

        // Only a parent still attached to a window gets the view back; a detached parent falls
        // through to the render path, like a view that never had one.
        if (layoutParams != null && layoutParams.isAttachedToWindow()) {
            layoutParams.addView(ironSourceBanner.ironSourceBanner)

        } else {
            var mbBannerView = ironSourceBanner.addBannerMargin(ironSourceBanner.ironSourceBanner)
            // Height is 70 dp for the banner format and 270 dp otherwise, converted to pixels;
            // existing params keep their width, and new ones use MATCH_PARENT.
            var setBannerHeight =
                if (ironSourceBanner.isBanner()) AdUtils.dpToPx(ironSourceBanner.activity, 70) else AdUtils.dpToPx(ironSourceBanner.activity, 270)
            var params = mbBannerView!!.getLayoutParams() as ViewGroup.LayoutParams?
            if (params == null) {
                params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    setBannerHeight
                )
            }
            params!!.height = setBannerHeight
            mbBannerView.layoutParams = params
            ironSourceBanner.request.callback?.onAdRendered(ironSourceBanner, mbBannerView,ironSourceBanner.page)

        }

    }

    override fun onBannerAdLoadFailed(error: IronSourceError?) {
        DebugUtils.log(StringDecoder2.decode(-6642165970428L) + error?.errorMessage)
        // isFirstShow chooses what follows: before any show the same request is loaded again, with
        // loader exceptions printed and swallowed; after a show the callback gets onAdLoaded
        // instead.
        ironSourceBanner.onDestroy()
        if (!ironSourceBanner.isFirstShow){
            try {
                ironSourceBanner.loader.loadAd(ironSourceBanner.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ironSourceBanner.request.callback?.onAdLoaded()
        }

    }

    override fun onBannerAdClicked() {
        StringDecoder2.decode(-6758130087420L)
        var platform: AdPlatform? = AdManager.getInstance().platform
        if (platform != null) {
            platform.isDebug()
        }

        // Logging and the stat event run only when AdManager has a platform; the callback below
        // hears of the click either way.
        AdManager.getInstance().platform?.let {
            it.saveLog(
                StringDecoder2.decode(-6852619367932L),
                StringDecoder2.decode(-6869799237116L),
                ironSourceBanner.page,
                StringDecoder2.decode(-6891274073596L),
                PlatformName.getName(ironSourceBanner.adsStatus.name),
                StringDecoder2.decode(-6934223746556L),
                PlatformType.getName(ironSourceBanner.adsStatus.type),
                StringDecoder2.decode(-6968583484924L), StringDecoder2.decode(-7020123092476L)
            )
            StatReporter.recordEventBasic(ironSourceBanner.activity, ironSourceBanner.page,
                StringDecoder2.decode(-7045892896252L),
                PlatformName.getName(ironSourceBanner.adsStatus.name),PlatformType.getName(ironSourceBanner.adsStatus.type),ironSourceBanner.adid)
        }
        ironSourceBanner.request.callback?.onAdClicked()
    }

    /**
     * Full-screen presentation, dismissal and leaving the app are only written to the debug log.
     */
    override fun onBannerAdScreenPresented() {
        DebugUtils.log(StringDecoder2.decode(-7054482830844L))
    }

    override fun onBannerAdScreenDismissed() {
        DebugUtils.log(StringDecoder2.decode(-7247756359164L))
    }

    override fun onBannerAdLeftApplication() {
        DebugUtils.log(StringDecoder2.decode(-7441029887484L))
    }
}
