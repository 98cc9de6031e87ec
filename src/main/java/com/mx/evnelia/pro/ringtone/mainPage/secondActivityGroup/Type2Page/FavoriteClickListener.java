/*
 * Toggles a ring's favourite state when its row's favourite control is tapped. A favourited ring
 * is unfavoured at once: the animation is hidden and the repository flag is toggled, and on the
 * liked page the row is removed. An unfavoured ring either opens the player, when the play plan is
 * non-zero, or plays a double-speed like animation. In that case it also toggles the flag, logs
 * two analytics events and shows a toast. That branch posts the ring update only when the
 * animation ends, through RingUpdateAnimatorListener, while the unfavour branch posts it at once.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.applovin.impl.mediation.debugger.ui.a.RingUpdateNotifier;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

import app.analytics.EventTracker;
import app.config.PlanConfigKt;
import app.data.RingRepository;
import app.misc.util.ProgressState;
import app.misc.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public final class FavoriteClickListener implements View.OnClickListener {
    public final RingListAdapter adapter;
    public final Ring ring;
    public final LottieAnimationView animationView;
    public final BaseViewHolder holder;
    public final int position;
    public final ImageView icon;

    public FavoriteClickListener(RingListAdapter adapter, Ring ring, LottieAnimationView animationView, BaseViewHolder holder, int position, ImageView icon) {
        this.adapter = adapter;
        this.ring = ring;
        this.animationView = animationView;
        this.holder = holder;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        RingListAdapter adapter = this.adapter;
        Ring ring = this.ring;
        LottieAnimationView animationView = this.animationView;
        RecyclerView.ViewHolder holder = this.holder;
        int position = this.position;
        ImageView icon = this.icon;
        if (ring.getIsFav()) {
            animationView.setVisibility(View.GONE);
            RingRepository.toggleRingFav(ring);
            // On the liked page an unfavoured ring is dropped from the list
            if (adapter.title.equals("likedPage")) {
                EventBus.getDefault().post(new ProgressState(ring.getRingId()));
                // Uses the holder's current layout position rather than the captured position,
                // which is fixed when the listener is created and can be stale after earlier
                // removals.
                adapter.removeAt(holder.getLayoutPosition());
            }
            RingUpdateNotifier.post(ring, EventBus.getDefault());
        } else {
            if (PlanConfigKt.getPlayPlan() != 0) {
                // Returns without touching the favourite flag; the player receives the adapter's
                // whole list, the playing ring and this row's position.
                PlayActivity.launch(adapter.activity, adapter.getData(), adapter.playingRing, position, false, true, -1);
                return;
            }
            icon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            animationView.setSpeed(2.0f);
            animationView.playAnimation();
            RingRepository.toggleRingFav(ring);
            EventTracker.logEvent("S_RINGTONE_FAVOR");
            EventTracker.logEventWithPair(ring.getRingCategory(), "like", ring.getRingName());
            ToastHelper.showToast("Collection successful");
            animationView.addAnimatorListener(new RingUpdateAnimatorListener(ring));
        }
    }

}
