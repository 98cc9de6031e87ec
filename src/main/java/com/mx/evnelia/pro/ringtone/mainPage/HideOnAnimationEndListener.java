/*
 * Animator listener that, when an animation ends, removes the target view's click listener and
 * sets the view to GONE; a null target is skipped.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final View targetView;

    public HideOnAnimationEndListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        if (targetView != null) {
            targetView.setOnClickListener(null);
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled animation
     * still hides the view through the handler above.
     */
    @Override
    public final void onAnimationCancel(@NonNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NonNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animator) {
    }
}
