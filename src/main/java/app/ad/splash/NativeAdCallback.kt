/*
 * Routes native-ad events into a NativeAdHolder. A render stores the loader and view, runs the
 * action, and places the view into the holder's container unless isAttached is set. A hide clears
 * loading and runs the holder's close action.
 */
package app.ad.splash

import android.app.Activity
import android.view.View
import app.ads.model.AdLoader2
import app.ads3.AdCallback
import app.ads3.AdUtils
import com.mx.evnelia.pro.adplatform.nativead.BaseNativeUtils
import com.mx.evnelia.pro.statistics.utils.action.Action0

class NativeAdCallback(
    val holder: NativeAdHolder,
    val action: Action0?,
    val activity:Activity
) : AdCallback {
    override fun onAdLoaded() {}

    override fun onAdLoadFailed(errorMsg: String?) {
    }
    override fun onAdHidden() {
        holder.loading=false
        holder.onCloseAction?.call()
    }

    override fun onAdRendered(
        loader: AdLoader2?,
        adView: View?,
        label: String?
    ) {
        // Loading is cleared on every render, even when the loader is rejected and destroyed
        // below.
        holder.loading=false
        if (loader is BaseNativeUtils) {
            holder.nativeAd=loader
            holder.adView=adView
            action?.call()
            // When isAttached is false, the container is emptied first so that only this ad view
            // remains, and handleAdShow then receives the placement.
            if (!holder.isAttached) {
                holder.adContainer?.removeAllViews()
                holder.adContainer?.addView(holder.adView)
                holder.adContainer?.postInvalidate()
                AdUtils.handleAdShow(activity, holder.placementId);
            }
        } else {
            loader?.onDestroy();
        }
    }

    override fun onAdDisplayed() {
    }

    override fun onAdDisplayFailed(errorMsg: String?) {
    }

    override fun onAdClicked() {
    }


}
