/*
 * Animator listener that posts a RingUpdateEvent carrying the activity's currentRing, read at end
 * time rather than at construction, which PlayActivity.onRingUpdateListener handles by rebinding
 * on a matching id.
 */
package com.mx.evnelia.pro.ringtone.play;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;

import com.mx.evnelia.pro.events.RingUpdateEvent;


public final class RingUpdateAnimationListener implements Animator.AnimatorListener {
    public final PlayActivity activity;

    public RingUpdateAnimationListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation also
        // posts.
        EventBus.getDefault().post(new RingUpdateEvent(this.activity.currentRing));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
