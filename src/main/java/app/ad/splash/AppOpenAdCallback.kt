/*
 * Handles ad events for one open-ad slot. A successful render stores the loader and the slot's
 * container in the slot, and runs the action only while the slot is still loading and the activity
 * is alive. A failed load releases the slot and runs its close callback. Hide and display-failure
 * events update the slot flags and the last-open time that AppOpenAdUtils.canShowOpenAd checks.
 */
package app.ad.splash

import android.app.Activity
import android.view.View
import ads.splash.OpenAdSlot
import app.ads.model.AdLoader2
import app.ads3.AdCallback
import app.ads3.AdUtils
import app.config.AppConstants
import app.config.PrefsManager
import com.mx.evnelia.pro.adplatform.open.BaseOpenUtils
import com.mx.evnelia.pro.statistics.utils.action.Action0
import com.mx.evnelia.pro.utils.splash.AD_POSITION

class AppOpenAdCallback(
    val slot: OpenAdSlot,
    val activity: Activity,
    val action: Action0?
) : AdCallback {
    override fun onAdLoaded() {}

    /**
     * Release comes before notifying, so the close handler sees a slot with no loader or container
     * and with loading false.
     */
    override fun onAdLoadFailed(errorMsg: String?) {
        AppOpenAdUtils.releaseOpenAd(slot)
        slot.onClose?.call()
    }


    override fun onAdRendered(
        loader: AdLoader2?,
        adView: View?,
        label: String?
    ) {
        // Only BaseOpenUtils loaders are kept; any other loader is destroyed at once and never
        // stored in the slot.
        if (loader is BaseOpenUtils) {
            slot.openUtils=loader
            loader.adLayout = slot.container
            if (slot.loading&& !activity.isFinishing && !activity.isDestroyed) {
                // Clearing loading means a second render, a later showOpenAd or onAdHidden takes
                // its not-loading branch, so the action runs at most once per load.
                slot.loading=false
                slot.container?.visibility=View.VISIBLE
                AppOpenAdUtils.adPosition=AD_POSITION.APPOPEN
                slot.closed=true
                action?.call()
            }

        } else {
            loader?.onDestroy()
        }
    }

    override fun onAdHidden() {
        if (slot.loading) {
            slot.loading =false
            slot.onClose?.call()
        } else {
            slot.shown=true
        }
    }

    override fun onAdDisplayed() {}
    override fun onAdDisplayFailed(errorMsg: String?) {
        AdUtils.handleAdShow(activity, slot.unitId)
        // canShowOpenAd compares this timestamp against its interval.
        PrefsManager.getInstance()
            .putLong("KEY_LAST_OPEN_TIME", System.currentTimeMillis())
    }
    override fun onAdClicked() {
        // Nothing in these files sets adClicked back to false.
        if (AppConstants.loadingState==1){
          AppOpenAdUtils.adClicked=true
        }
    }
}
