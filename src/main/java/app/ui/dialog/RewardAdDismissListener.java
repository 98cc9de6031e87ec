/*
 * Dismiss listener for RewardAdLoadingDialog that cancels that dialog's animation, if its view is
 * set, so the animation stops once the dialog closes.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ui.dialog.RewardAd.RewardAdLoadingDialog;

public final class RewardAdDismissListener implements DialogInterface.OnDismissListener {

    public final RewardAdLoadingDialog dialog;

    public RewardAdDismissListener(RewardAdLoadingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The DialogInterface argument is not used; the animation view is read from the dialog held
     * since construction.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {

        LottieAnimationView lottieAnimationView = this.dialog.animationView;
        if ( lottieAnimationView != null)
        {
            lottieAnimationView.cancelAnimation();
        }

    }
}
