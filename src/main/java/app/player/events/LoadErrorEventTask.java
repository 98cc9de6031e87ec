/*
 * Runnable that packs an int and two longs into an IntTwoLongEvent and sends it, under code 1006,
 * through the exoplayer analytics object reached from its stored target. The event's first value
 * comes from Oooo0O0, applied to an element picked from the OooO0O0 collection of that object's
 * OooOO0O field.
 */
package app.player.events;

import ads.events.IntTwoLongEvent;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.OooO00o_2;
import com.google.common.collect.oo0o0O0_2;

public final class LoadErrorEventTask implements Runnable {
    public final OooO00o_2.OooO00o_3.OooO00o_4.OooO00o_5 orig;
    public final int time;
    public final long wave;
    public final long wrong;

    public LoadErrorEventTask(OooO00o_2.OooO00o_3.OooO00o_4.OooO00o_5 orig, int time, long wave, long wrong) {
        this.orig = orig;
        this.time = time;
        this.wave = wave;
        this.wrong = wrong;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OooO00o_2.OooO00o_3.OooO00o_4.OooO00o_5 target = this.orig;
        int time = this.time;
        long wave = this.wave;
        long wrong = this.wrong;
        // The target's OooO0O0 field is cast here, so any other type stored there throws
        // ClassCastException.
        com.google.android.exoplayer2.analytics.OooO00o_2 analytics = (com.google.android.exoplayer2.analytics.OooO00o_2) target.OooO0O0;
        com.google.android.exoplayer2.analytics.OooO00o_2.OooO00o_3 periods = analytics.OooOO0O;
        AnalyticsListener.OooO00o_2 event;
        // An empty queue yields a null period
        analytics.Oooo0oO(event = analytics.Oooo0O0(periods.OooO0O0.isEmpty() ? null : oo0o0O0_2.OooO0OO(periods.OooO0O0)),
                1006, new IntTwoLongEvent(event, time, wave, wrong));
    }
}
