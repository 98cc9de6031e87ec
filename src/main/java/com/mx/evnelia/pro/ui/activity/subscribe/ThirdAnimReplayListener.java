/*
 * Ends the dialog's animation chain: when the animation it listens to finishes, it starts the
 * dialog's thirdAnimation. SubscribeDialog registers it on secondAnimation, and its other
 * callbacks do nothing.
 */
package com.mx.evnelia.pro.ui.activity.subscribe;

import android.animation.Animator;

public final class ThirdAnimReplayListener implements Animator.AnimatorListener {
    public final SubscribeDialog dialog;

    public ThirdAnimReplayListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // 播放第三段动画
        dialog.thirdAnimation.playAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
