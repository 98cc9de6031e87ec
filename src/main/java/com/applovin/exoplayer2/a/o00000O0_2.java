/*
 * Bundles several callbacks in one class: OooO00o picks the branch of invoke, while OooO0OO and
 * OooO0oo hold the two captured values that each branch casts to its own types. call(Object)
 * handles a failed download for a ring list item: it takes an adapter and its animation view,
 * resets the animation and shows a toast.
 */
package com.applovin.exoplayer2.a;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.l.p;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.util2.AnimationUtils2;
import app.misc.util.ToastHelper;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.Objects;

public final class o00000O0_2 implements p.a_2, com.google.android.exoplayer2.util.ListenerSet.Event, Action1, ListenerSet.Event {
    /** Selects which of the merged callbacks {@link #invoke} runs. */
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public o00000O0_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        // 0 forwards both captured values and the event to a_2.Oooo000, and 1 calls OooooOo on the
        // ExoPlayer listener. Any other value passes the event time, exception and media3 listener
        // to DefaultAnalyticsCollector.
        switch (this.OooO00o) {
            case 0:
                a_2.Oooo000((b.a_2) this.OooO0OO, (Exception) this.OooO0oo, (b) obj);
                return;
            case 1:
                ((AnalyticsListener) obj).OooooOo();
                return;
            default:
                DefaultAnalyticsCollector.OoooO00((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.OooO0OO, (Exception) this.OooO0oo, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void call(Object obj) {
        Type2Page.RingListAdapter ringListAdapter = (Type2Page.RingListAdapter) this.OooO0OO;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.OooO0oo;
        Exception exc = (Exception) obj;
        Objects.requireNonNull(ringListAdapter);
        // The animation is played and paused, then the view is enabled again so it accepts taps;
        // the exception itself is not shown.
        AnimationUtils2.playThenPause(lottieAnimationView);
        lottieAnimationView.setEnabled(true);
        ToastHelper.showCustomToast(ringListAdapter.activity, "Download failed", false);
    }
}
