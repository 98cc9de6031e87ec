/*
 * Posts a RingUpdateEvent for the captured ring on the default EventBus when the animator it
 * listens to ends. The start, repeat and cancel callbacks do nothing, so only the end of the
 * animation publishes.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.animation.Animator;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.greendao.Ring;

import org.greenrobot.eventbus.EventBus;

public final class AnimationEndEventListener implements Animator.AnimatorListener {
    /**
     * Ring placed into the posted event; set once in the constructor.
     */
    public final Ring $ring;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    public AnimationEndEventListener(Ring ring) {
        this.$ring = ring;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        EventBus.getDefault().post(new RingUpdateEvent(this.$ring));
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }
}
