/*
 * Listens to the dialog's first Lottie animation and, when it ends, starts the second one when the
 * dialog's hideExtras differs from DEFAULT_STATE; the start, cancel and repeat events are ignored.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.svip;

import android.animation.Animator;

public final class PrimaryAnimationEndListener implements Animator.AnimatorListener {
    public final SvipDialog dialog;

    public PrimaryAnimationEndListener(SvipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // At DEFAULT_STATE the chain stops here, so neither the second nor the third animation
        // plays.
        if (dialog.hideExtras != SvipDialog.DEFAULT_STATE) {
            dialog.secondaryAnimation.playAnimation();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
