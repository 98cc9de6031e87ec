/*
 * Posts a RingUpdateEvent for its ring on the default EventBus when the animation it listens to
 * ends. The start, repeat and cancel callbacks do nothing.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.animation.Animator;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.greendao.Ring;

import org.greenrobot.eventbus.EventBus;

public final class LikeAnimationEndListener implements Animator.AnimatorListener {

    public final Ring ring;

    public LikeAnimationEndListener(Ring ring) {
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        // Any subscriber registered on the default EventBus receives this event.
        EventBus.getDefault().post(new RingUpdateEvent(ring));
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

}
