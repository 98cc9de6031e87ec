/*
 * Connects ad events to one open-ad slot. A render whose loader is a BaseOpenUtils stores that
 * loader and the container in the slot, then fires the action if the slot is still loading and the
 * activity is alive. A failed load releases the slot before onClose runs. Hide and display-failure
 * events set slot flags and save the open time used by AppOpenAdUtils.canShowOpenAd.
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

class AppOpenAdCallbackDup(
    val slot: OpenAdSlot,
    val activity: Activity,
    val action: Action0?
) : AdCallback {
    override fun onAdLoaded() {}

    override fun onAdLoadFailed(errorMsg: String?) {
        // releaseOpenAd destroys any stored loader, empties the container and clears loading, so
        // onClose sees an empty slot.
        AppOpenAdUtils.releaseOpenAd(slot)
        slot.onClose?.call()
    }


    override fun onAdRendered(
        loader: AdLoader2?,
        adView: View?,
        label: String?
    ) {
        // Loaders of any other type are destroyed instead of being kept.
        if (loader is BaseOpenUtils) {
            slot.openUtils=loader
            loader.adLayout = slot.container
            // The activity checks keep the container from being shown on a finishing or destroyed
            // screen; clearing loading stops the action from firing twice.
            if (slot.loading&& !activity.isFinishing && !activity.isDestroyed) {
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
        // A hide during loading ends the wait through onClose; otherwise the slot is only marked
        // shown.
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
        // This saved time starts the interval that canShowOpenAd enforces.
        PrefsManager.getInstance()
            .putLong("KEY_LAST_OPEN_TIME", System.currentTimeMillis())
    }
    override fun onAdClicked() {
        if (AppConstants.loadingState==1){
           AppOpenAdUtils.adClicked=true
        }
    }
}
