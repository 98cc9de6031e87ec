/*
 * Handles a tap on a ringtone's favourite button. Removing a favourite hides the animation and
 * toggles the ring back through RingRepository. It then posts the change to the default EventBus.
 * Adding a favourite depends on the play plan: any plan other than 0 opens PlayActivity for this
 * row instead. Plan 0 plays the like animation at double speed, toggles the flag, logs the events
 * and shows a toast.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.widget.ImageView;

import app.analytics.EventTracker;
import app.config.PlanConfigKt;
import app.data.RingRepository;
import app.misc.util.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;


public final class FavoriteClickListener implements View.OnClickListener {
    public final RingtoneListAdapter adapter;
    public final Ring ring;
    public final LottieAnimationView animationView;
    public final int position;
    public final ImageView likeIcon;

    public FavoriteClickListener(RingtoneListAdapter adapter, Ring ring, LottieAnimationView animationView, int position, ImageView likeIcon) {
        this.adapter = adapter;
        this.ring = ring;
        this.animationView = animationView;
        this.position = position;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onClick(View v) {
        // Taken when the ring is already a favourite; toggling here removes it.
        if (ring.getIsFav()) {
            animationView.setVisibility(View.GONE);
            RingRepository.toggleRingFav(ring);
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(ring, EventBus.getDefault());
        } else {
            // With a non-zero plan nothing is favourited here; the tap opens the player with the
            // adapter's list, its playing ring and this position.
            if(PlanConfigKt.getPlayPlan() != 0){
               PlayActivity.launch(adapter.activity, adapter.getData(),adapter.playingRing,position,false,true,-1);
            }else{
                likeIcon.setVisibility(View.GONE);
                animationView.setVisibility(View.VISIBLE);
                animationView.setSpeed(2.0f);
                animationView.playAnimation();
                RingRepository.toggleRingFav(ring);
                EventTracker.logEvent("S_RINGTONE_FAVOR");
                EventTracker.logEventWithPair(ring.getRingCategory(), "like", ring.getRingName());
                ToastHelper.showToast("Collection successful");

                // A new end listener is added on every such click; it receives the ring that was
                // just favourited.
                animationView.addAnimatorListener(new AnimationEndEventListener(ring));
            }
        }
    }
}
