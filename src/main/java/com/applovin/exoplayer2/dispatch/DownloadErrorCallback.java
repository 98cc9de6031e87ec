/*
 * Bundles two stored objects with a kind so that one class can serve as a player listener event
 * through invoke and as a download-failure handler through call. invoke forwards the two objects,
 * plus the listener it receives, to a static method chosen by kind. call ignores kind entirely.
 */
package com.applovin.exoplayer2.dispatch;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.Objects;

import app.util2.AnimationUtils2;

import app.misc.util.ToastHelper;

import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.RingListAdapter;

public final class DownloadErrorCallback implements p.a_2, Action1, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    /**
     * A b.a_2 or an EventTime when used through invoke, and the RingListAdapter when used through
     * call. The constructor accepts any object.
     */
    public final Object holder;
    public final Object view;

    public DownloadErrorCallback(Object holder, Object view, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.OooOoo0((b.a_2) this.holder, (e) this.view,
                        (b) obj);
                return;
            // Any kind other than 0 takes the analytics path, which casts the fields to EventTime
            // and MediaMetadata.
            default:
                DefaultAnalyticsCollector.Ooooo0o((AnalyticsListener.EventTime) this.holder,
                        (MediaMetadata) this.view, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void call(Object result) {
        RingListAdapter adapter = (RingListAdapter) this.holder;
        LottieAnimationView view = (LottieAnimationView) this.view;
        Exception exception = (Exception) result;
        // Throws NullPointerException before the animation or the view is touched if no adapter
        // was stored.
        Objects.requireNonNull(adapter);
        AnimationUtils2.playThenPause(view);
        // The view is re-enabled after the animation plays and pauses, and before the toast, so it
        // accepts input again.
        view.setEnabled(true);
        ToastHelper.showCustomToast(adapter.activity, "Download failed", false);
    }
}
