/*
 * Turns Mintegral banner events into calls on the BannerMintegral request's callback. The load
 * path mirrors the other banner listeners: reattach to a live parent, or wrap in a margin, size
 * and render through onAdRendered. Failures destroy the banner and retry through the loader until
 * a show has happened. onLogImpression is the only place here that sets isFirstShow. It therefore
 * decides whether a later onLoadFailed retries or reports onAdLoaded. Clicks and the first
 * impression are logged to the platform and to StatReporter. Closing the banner is forwarded to
 * the callback unless the activity is gone.
 */
package ads.banner.callback

import android.view.ViewGroup
import app.ads3.DebugUtils
import app.ads3.AdUtils
import app.core.AdManager
import app.core.AdPlatform
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.adplatform.banner.BannerMintegral
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType

class MintegralBannerListener(private val mintegralBanner: BannerMintegral) : BannerAdListener {
    override fun onLoadSuccessed(ids: MBridgeIds) {
        StringDecoder2.decode(-10069549872636L)
        // Ad loaded successfully
        var platform: AdPlatform? = AdManager.getInstance().platform
        if (platform != null) {
            platform.isDebug()
        }

        // A late load after the activity or banner was destroyed only tears the banner down and
        // returns.
        if (mintegralBanner.activity.isDestroyed || mintegralBanner.isDestroy) {
            mintegralBanner.onDestroy()
            StringDecoder2.decode(-10168334120444L)
            var platform: AdPlatform? = AdManager.getInstance().platform
            if (platform != null) {
                platform.isDebug()
            }
            return
        }

        // Detach the banner view from its previous parent, if any
        val layoutParams: ViewGroup? =
            if (!(mintegralBanner.mbBannerView != null && mintegralBanner.mbBannerView!!.parent != null)) {
                null
            } else {
                mintegralBanner.mbBannerView!!.parent as ViewGroup?
            }

        // layoutParams is the view's current parent, or null; detaching first avoids Android's
        // error on adding a view that already has a parent.
        if (layoutParams != null) {
            layoutParams.removeView(mintegralBanner.mbBannerView)
        }

        // A parent that is no longer attached to a window loses the view, and the view then takes
        // the render path below.
        if (layoutParams != null && layoutParams.isAttachedToWindow()) {
            layoutParams.addView(mintegralBanner.mbBannerView)
        } else {
            var mbBannerView = mintegralBanner.addBannerMargin(mintegralBanner.mbBannerView)
            // Height is 70 dp for the banner format and 270 dp otherwise; new params get
            // MATCH_PARENT width, and existing params keep theirs.
            var setBannerHeight =
                if (mintegralBanner.isBanner()) AdUtils.dpToPx(mintegralBanner.activity, 70) else AdUtils.dpToPx(mintegralBanner.activity, 270)
            var params = mbBannerView!!.getLayoutParams() as ViewGroup.LayoutParams?
            if (params == null) {
                params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    setBannerHeight
                )
            }
            params!!.height = setBannerHeight
            mbBannerView.layoutParams = params
            // The host receives the margin-wrapped view with its height applied, together with the
            // page.
            mintegralBanner.request.callback?.onAdRendered(mintegralBanner, mbBannerView,mintegralBanner.page)
        }
    }

    override fun onLoadFailed(ids: MBridgeIds, s: String) {
        DebugUtils.log(StringDecoder2.decode(-9940700853756L) + s)
        // Handle ad loading failure
        mintegralBanner.onDestroy()
        if (!mintegralBanner.isFirstShow) {
            try {
                mintegralBanner.loader.loadAd(mintegralBanner.request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            mintegralBanner.request.callback?.onAdLoaded()

        }
    }

    override fun onLogImpression(ids: MBridgeIds) {
        StringDecoder2.decode(-11044507448828L)
        // Ad impression tracked here
        var platform: AdPlatform? = AdManager.getInstance().platform
        if (platform != null) {
            platform.isDebug()
        }

        // Impressions reported after the activity is destroyed are ignored, so isFirstShow stays
        // false and no show is recorded.
        if (mintegralBanner.activity.isDestroyed) {
            mintegralBanner.activity.javaClass.toString() + StringDecoder2.decode(-11143291696636L)
            var platform: AdPlatform? = AdManager.getInstance().platform
            if (platform != null) {
                platform.isDebug()
            }
            return
        }

        // Only the first impression counts. It sets isFirstShow, which also stops onLoadFailed
        // from retrying. It logs to the platform and StatReporter when one exists, notifies the
        // callback with the page and records the show on the request. Later impressions do
        // nothing.
        if (!mintegralBanner.isFirstShow){
            mintegralBanner.isFirstShow = true
            AdManager.getInstance().platform?.let {
                it.saveLog(
                    StringDecoder2.decode(-11173356467708L),
                    StringDecoder2.decode(-11190536336892L),
                    mintegralBanner.page,
                    StringDecoder2.decode(-11212011173372L),
                    PlatformName.getName(mintegralBanner.adsStatus.name),
                    StringDecoder2.decode(-11254960846332L),
                    PlatformType.getName(mintegralBanner.adsStatus.type),
                    StringDecoder2.decode(-11289320584700L),StringDecoder2.decode(-11340860192252L)
                )
                StatReporter.recordEventBasic(mintegralBanner.activity, mintegralBanner.page,
                    StringDecoder2.decode(-11375219930620L), PlatformName.getName(mintegralBanner.adsStatus.name),PlatformType.getName(mintegralBanner.adsStatus.type),mintegralBanner.adid)
            }
            mintegralBanner.request.callback?.onAdDisplayFailed(mintegralBanner.page)
            mintegralBanner.request.recordShow()
        }

    }

    /**
     * Leaving the app and opening or closing full screen are only written to the debug log.
     */
    override fun onLeaveApp(ids: MBridgeIds) {
        DebugUtils.log(StringDecoder2.decode(-10580650980860L))
    }

    override fun showFullScreen(ids: MBridgeIds) {
        DebugUtils.log(StringDecoder2.decode(-10722384901628L))
    }

    override fun closeFullScreen(ids: MBridgeIds) {
        DebugUtils.log(StringDecoder2.decode(-10881298691580L))
    }

    override fun onCloseBanner(ids: MBridgeIds) {
        StringDecoder2.decode(-11400989734396L)
        // The banner ad is closed by the user manually.
        var platform: AdPlatform? = AdManager.getInstance().platform
        if (platform != null) {
            platform.isDebug()
        }

        // A close after the activity is destroyed is dropped; otherwise the callback gets
        // onAdClose for this page.
        if (mintegralBanner.activity.isDestroyed) {
            mintegralBanner.activity.javaClass.toString() + StringDecoder2.decode(-11525543785980L)
            var platform: AdPlatform? = AdManager.getInstance().platform
            if (platform != null) {
                platform.isDebug()
            }
            return
        }
        mintegralBanner.request.callback?.onAdClose(mintegralBanner.page)

    }

    override fun onClick(ids: MBridgeIds) {
        StringDecoder2.decode(-10271413335548L)
        var platform: AdPlatform? = AdManager.getInstance().platform
        if (platform != null) {
            platform.isDebug()
        }

        // Click logging depends on AdManager having a platform; onAdClicked below runs regardless.
        AdManager.getInstance().platform?.let {
            it.saveLog(
                StringDecoder2.decode(-10361607648764L),
                StringDecoder2.decode(-10378787517948L),
                mintegralBanner.page,
                StringDecoder2.decode(-10400262354428L),
                PlatformName.getName(mintegralBanner.adsStatus.name),
                StringDecoder2.decode(-10443212027388L),
                PlatformType.getName(mintegralBanner.adsStatus.type),
                StringDecoder2.decode(-10477571765756L), StringDecoder2.decode(-10529111373308L)
            )
            StatReporter.recordEventBasic(mintegralBanner.activity, mintegralBanner.page,
                StringDecoder2.decode(-10554881177084L),
                PlatformName.getName(mintegralBanner.adsStatus.name),PlatformType.getName(mintegralBanner.adsStatus.type),mintegralBanner.adid)
        }
        mintegralBanner.request.callback?.onAdClicked()

    }
}
