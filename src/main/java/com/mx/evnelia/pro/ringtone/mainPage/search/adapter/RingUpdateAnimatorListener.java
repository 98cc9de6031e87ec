/*
 * Announces a ring change once an animation finishes by posting a RingUpdateEvent for the captured
 * ring on the default EventBus; the start, repeat and cancel callbacks do nothing.
 * FavoriteClickListener attaches it to the like animation so the update comes after the animation.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.animation.Animator;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.greendao.Ring;

import org.greenrobot.eventbus.EventBus;

public final class RingUpdateAnimatorListener implements Animator.AnimatorListener {
    public final Ring ring;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    public RingUpdateAnimatorListener(Ring ring) {
        this.ring = ring;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // A new event object is built for each end callback, so each attached instance posts once
        // per finished run.
        EventBus.getDefault().post(new RingUpdateEvent(this.ring));
    }
}
