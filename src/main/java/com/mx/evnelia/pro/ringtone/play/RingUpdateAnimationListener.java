package com.mx.evnelia.pro.ringtone.play;

import android.animation.Animator;

import com.mx.evnelia.pro.events.RingUpdateEvent;

import o0OOOooO.o000O_2;

/**
 * Fires a RingUpdateEvent when an animation finishes. The event carries the activity's currentRing
 * as read at that moment, not at the start.
 */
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
        o000O_2.OooO0O0().OooO0o(new RingUpdateEvent(this.activity.currentRing));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
