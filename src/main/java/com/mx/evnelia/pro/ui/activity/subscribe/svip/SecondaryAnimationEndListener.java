/*
 * Continues the dialog's animation chain: each time the second Lottie animation ends, the third is
 * started with no condition. SvipDialog's constructor registers it, and the other callbacks do
 * nothing.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.svip;

import android.animation.Animator;

public final class SecondaryAnimationEndListener implements Animator.AnimatorListener {

    public final SvipDialog dialog;

    public SecondaryAnimationEndListener(SvipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.tertiaryAnimation.playAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
