/*
 * Posts a RingUpdateEvent for its ring on the default EventBus when the watched animation ends;
 * start, repeat and cancel callbacks do nothing. FavoriteClickListener attaches it so that the
 * update follows the like animation.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.animation.Animator;

import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.greendao.Ring;

import org.greenrobot.eventbus.EventBus;

public final class RingUpdateAnimatorListener implements Animator.AnimatorListener {
    public final Ring ring;

    public RingUpdateAnimatorListener(Ring ring) {
        this.ring = ring;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        EventBus.getDefault().post(new RingUpdateEvent(ring));
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
