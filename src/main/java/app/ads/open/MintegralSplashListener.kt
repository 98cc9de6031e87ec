/*
 * Listens to Mintegral splash-show events for one ad held by an OpenMintegral and maps them to log
 * records, statistics events and AdCallback calls. A successful show clears hasAd, drops the
 * OpenMintegral from OpenMintegral.cache under its adid, logs, notifies the caller and records the
 * show on the request. Dismissal also clears hasAd and the cache entry and reports the close
 * through onAdLoadFailed. A click logs and forwards onAdClicked. Tick and zoom-out events only run
 * the platform debug check.
 */
package app.ads.open

import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.mx.evnelia.pro.adplatform.open.OpenMintegral
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import app.ads3.AdCallback
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2

class MintegralSplashListener(private val mintegral: OpenMintegral) :
    MBSplashShowListener {
    override fun onShowSuccessed(ids: MBridgeIds?) {
        // The decoded debug message is built but not printed
        StringDecoder2.decode(-68408090654204L)
        AdManager.getInstance().platform?.isDebug()
        // hasAd is cleared as soon as the show succeeds, before any logging or callback runs, so
        // the holder counts as having no ad left to show.
        mintegral.hasAd = false
        // The entry is removed before logging. After a successful show, the removal in onDismiss
        // finds nothing left.
        OpenMintegral.cache.remove(mintegral.adid)
        // The log record and the statistics event need a platform; without one the callback and
        // recordShow still run.
        AdManager.getInstance().platform?.let {
            it.saveLog(
                StringDecoder2.decode(-68498284967420L),
                StringDecoder2.decode(-68515464836604L),
                mintegral.page,
                StringDecoder2.decode(-68536939673084L),
                PlatformName.getName(mintegral.adsStatus.name),
                StringDecoder2.decode(-68579889346044L),
                PlatformType.getName(mintegral.adsStatus.type),
                StringDecoder2.decode(-68614249084412L),
                StringDecoder2.decode(-68665788691964L)
            )
            StatReporter.recordEventBasic(
                mintegral.activity,
                mintegral.page,
                StringDecoder2.decode(-68700148430332L),
                PlatformName.getName(mintegral.adsStatus.name),
                PlatformType.getName(mintegral.adsStatus.type),
                mintegral.adid
            )
        }
        val callback: AdCallback? = mintegral.request.callback
        if (callback != null) {
            mintegral.adsStatus
            val page = mintegral.page
            mintegral.adid
            // The caller is told of the show through onAdDisplayFailed with the page.
            callback.onAdDisplayFailed(page)
        }
        // The show is counted only here, after the callback, and not on dismiss or failure.
        mintegral.request.recordShow()
    }

    override fun onShowFailed(ids: MBridgeIds?, message: String?) {
        StringDecoder2.decode(-68708738364924L) + ids
        AdManager.getInstance().platform?.isDebug()
        // A failed show clears hasAd and reports the ad closed, so the screen waiting on it goes
        // on. The cache entry and the request stay.
        mintegral.hasAd = false
        mintegral.request.callback?.onAdLoadFailed(mintegral.page)
    }

    override fun onDismiss(ids: MBridgeIds?, type: Int) {
        StringDecoder2.decode(-68828997449212L)
        AdManager.getInstance().platform?.isDebug()
        // Dismiss repeats the clearing done on success, so the holder ends with no ad even when no
        // success event came first.
        mintegral.hasAd = false
        OpenMintegral.cache.remove(mintegral.adid)
        val callback: AdCallback? = mintegral.request.callback
        if (callback != null) {
            mintegral.adsStatus
            val page = mintegral.page
            mintegral.adid
            // The close is passed through onAdLoadFailed with the page, the same call a failed
            // show makes.
            callback.onAdLoadFailed(page)
        }
    }

    override fun onAdTick(ids: MBridgeIds?, remaining: Long) {
        StringDecoder2.decode(-69224134440444L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onZoomOutPlayStart(ids: MBridgeIds?) {
        StringDecoder2.decode(-69327213655548L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
        StringDecoder2.decode(-69473242543612L)
        AdManager.getInstance().platform?.isDebug()
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        StringDecoder2.decode(-68940666598908L)
        AdManager.getInstance().platform?.isDebug()
        // Click logging and the statistics event run only with a platform. onAdClicked reaches the
        // caller either way, and a click changes neither hasAd nor the cache.
        AdManager.getInstance().platform?.let {
            it.saveLog(
                StringDecoder2.decode(-69022270977532L),
                StringDecoder2.decode(-69039450846716L),
                mintegral.page,
                StringDecoder2.decode(-69060925683196L),
                PlatformName.getName(mintegral.adsStatus.name),
                StringDecoder2.decode(-69103875356156L),
                PlatformType.getName(mintegral.adsStatus.type),
                StringDecoder2.decode(-69138235094524L),
                StringDecoder2.decode(-69189774702076L)
            )
            StatReporter.recordEventBasic(
                mintegral.activity,
                mintegral.page,
                StringDecoder2.decode(-69215544505852L),
                PlatformName.getName(mintegral.adsStatus.name),
                PlatformType.getName(mintegral.adsStatus.type),
                mintegral.adid
            )
        }
        val callback: AdCallback? = mintegral.request.callback
        if (callback != null) {
            mintegral.adsStatus
            mintegral.page
            mintegral.adid
            callback.onAdClicked()
        }
    }
}
