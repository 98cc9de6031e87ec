/*
 * Handles the like button on a ring row. A ring already marked favourite is toggled off at once
 * and an update is posted. Otherwise, a non-zero play plan opens PlayActivity at this position
 * instead of liking. A zero play plan toggles the ring to favourite, plays a sped-up Lottie
 * animation, logs two analytics events and shows a toast.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import app.config.PlanConfigKt;
import app.data.RingRepository;
import app.misc.util.ToastHelper;

public final class LikeClickListener implements View.OnClickListener {

    public final CategoryContentAdapter adapter;
    public final Ring ring;
    public final LottieAnimationView animationView;
    public final int position;
    public final ImageView icon;

    public LikeClickListener(CategoryContentAdapter adapter, Ring ring, LottieAnimationView animationView, int position, ImageView icon) {
        this.adapter = adapter;
        this.ring = ring;
        this.animationView = animationView;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        if (this.ring.getIsFav()) {
            // 8 is View.GONE, which hides the like animation before unliking.
            this.animationView.setVisibility(8);

            RingRepository.toggleRingFav(this.ring);
            // Unliking posts the update immediately, because there is no animation to wait for.
            com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier.post(this.ring, EventBus.getDefault());
        } else if (PlanConfigKt.getPlayPlan() != 0) {
            // On this branch the ring's favourite state is left unchanged, and only PlayActivity
            // is opened.
            PlayActivity.launch(this.adapter.activity, this.adapter.getData(), this.adapter.playingRing, this.position, false, true, -1);
        } else {
            this.icon.setVisibility(View.GONE);
            this.animationView.setVisibility(View.VISIBLE);
            // Speed 2 plays the animation at twice its normal rate.
            this.animationView.setSpeed((float) 2);
            this.animationView.playAnimation();

            RingRepository.toggleRingFav(this.ring);
            EventTracker.logEvent("S_RINGTONE_FAVOR");
            EventTracker.logEventWithPair(this.ring.getRingCategory(), "like", this.ring.getRingName());
            ToastHelper.showToast("Collection successful");

            // RingUpdateEvent is posted only after the animation ends, through LikeAnimationEndListener.
            this.animationView.addAnimatorListener(new LikeAnimationEndListener(this.ring));
        }
    }
}
