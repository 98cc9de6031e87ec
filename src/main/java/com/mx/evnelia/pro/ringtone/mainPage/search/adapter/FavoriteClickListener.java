/*
 * Toggles a search result's favourite state on tap. An already favourite ring is unfavourited at
 * once and its change announced. Otherwise, under play plan 0, the ring is favourited with a
 * double-speed Lottie animation, analytics events and a toast, and the update event is posted only
 * when the animation ends; under any other plan the tap opens PlayActivity for this row instead of
 * favouriting.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.analytics.EventTracker;
import app.config.PlanConfigKt;
import app.data.RingRepository;
import org.greenrobot.eventbus.EventBus;
import app.misc.util.ToastHelper;

public final class FavoriteClickListener implements View.OnClickListener {
    public final LottieAnimationView animationView;

    public final RingSearchAdapter adapter;

    public final int position;

    public final Ring ring;

    public final ImageView favIcon;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Ring ring = this.ring;
        final LottieAnimationView lottieAnimationView = this.animationView;
        int i = this.position;
        ImageView imageView = this.favIcon;
        if (ring.getIsFav()) {
            // 8 is View.GONE; the like animation is hidden before unfavouriting.
            lottieAnimationView.setVisibility(8);
            RingRepository.toggleRingFav(ring);
            RingUpdateNotifier.post(ring, EventBus.getDefault());
        } else if (PlanConfigKt.getPlayPlan() == 0) {
            // Visibility 8 hides the static icon and 0 shows the animation in its place.
            imageView.setVisibility(8);
            lottieAnimationView.setVisibility(0);
            lottieAnimationView.setSpeed(2.0f);
            lottieAnimationView.playAnimation();
            RingRepository.toggleRingFav(ring);
            EventTracker.logEvent("S_RINGTONE_FAVOR");
            EventTracker.logEventWithPair(ring.getRingCategory(), "like", ring.getRingName());
            ToastHelper.showToast("Collection successful");
            // The change is announced from onAnimationEnd rather than here, so listeners see it
            // after the animation finishes.
            lottieAnimationView.addAnimatorListener(new RingUpdateAnimatorListener(ring));
        } else {
            // Passes the whole adapter list, the currently playing ring and this row's position to
            // PlayActivity.
            PlayActivity.launch(this.adapter.activity, this.adapter.getData(), this.adapter.playingRing, i, false, true, -1);
        }
    }

    public FavoriteClickListener(RingSearchAdapter ringSearchAdapter, Ring ring, LottieAnimationView lottieAnimationView, int i, ImageView imageView) {
        this.adapter = ringSearchAdapter;
        this.ring = ring;
        this.animationView = lottieAnimationView;
        this.position = i;
        this.favIcon = imageView;
    }
}
