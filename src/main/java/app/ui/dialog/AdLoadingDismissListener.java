/*
 * Dismiss listener for AdLoadingDialog that cancels the dialog's animation, if its view was found,
 * so it stops when the dialog closes.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.airbnb.lottie.LottieAnimationView;

public final class AdLoadingDismissListener implements DialogInterface.OnDismissListener {

    public final AdLoadingDialog dialog;

    public AdLoadingDismissListener(AdLoadingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The DialogInterface argument is not used; the dialog captured at construction supplies the
     * animation view.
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
