/*
 * Chains the dialog's intro animations: when the animation it listens to ends, it starts the
 * dialog's secondAnimation. SubscribeDialog registers it on firstAnimation, and its other
 * callbacks do nothing.
 */
package com.mx.evnelia.pro.ui.activity.subscribe;

import android.animation.Animator;

public final class SecondAnimReplayListener implements Animator.AnimatorListener {
    public final SubscribeDialog dialog;

    public SecondAnimReplayListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 播放第二段动画
        dialog.secondAnimation.playAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
