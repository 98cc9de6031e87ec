/*
 * Bundles several callbacks in one class, each reading the two captured values OooO0OO and OooO0oo
 * with its own casts. create hands the captured DefaultTrackSelector parameters and string, plus
 * its own arguments, to DefaultTrackSelector.OooO0Oo. invoke uses OooO00o to pick a branch.
 * call(Object) handles a failed download from a reward click: it resets the Lottie animation,
 * enables it again and shows a toast.
 */
package com.applovin.exoplayer2.a;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.ringtone.mainPage.search.adapter.RewardClickListener;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.util2.AnimationUtils2;
import com.google.android.exoplayer2.util.ListenerSet;
import app.misc.util.ToastHelper;

import java.util.List;
import java.util.Objects;

public final class o00000O_2 implements p.a_2, ListenerSet.Event, Action1, DefaultTrackSelector.TrackInfo.Factory {
    /** Selects which of the merged callbacks {@link #invoke} runs. */
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public o00000O_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.OooO0Oo((DefaultTrackSelector.Parameters) this.OooO0OO, (String) this.OooO0oo, i, trackGroup, iArr);
    }

    @Override
    public final void invoke(Object obj) {
        // 0 forwards the two captured values and the event to a_2.OooooOO. Any other value calls
        // OooO0Oo and then OooO0o on the listener, in that order.
        switch (this.OooO00o) {
            case 0:
                a_2.OooooOO((b.a_2) this.OooO0OO, (e) this.OooO0oo, (b) obj);
                return;
            default:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                analyticsListener.OooO0Oo();
                analyticsListener.OooO0o();
                return;
        }
    }

    @Override
    public final void call(Object obj) {
        RewardClickListener rewardClickListener = (RewardClickListener) this.OooO0OO;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.OooO0oo;
        Exception exc = (Exception) obj;
        Objects.requireNonNull(rewardClickListener);
        // Enabling the view again after the animation lets it be tapped once more; the exception
        // is ignored.
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        // The toast context comes from the animation view.
        ToastHelper.showCustomToast(lottieAnimationView.getContext(), "Download failed", false);
    }
}
