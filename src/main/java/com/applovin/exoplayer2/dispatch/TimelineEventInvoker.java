/*
 * Stores an owner and a boolean flag. On invoke, it passes both with the received listener to
 * a_2.OooO0Oo for kind 0, or to DefaultAnalyticsCollector.OoooOOo for any other kind.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.l.p;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class TimelineEventInvoker implements p.a_2, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object owner;
    public final boolean flag;

    public TimelineEventInvoker(Object owner, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.OooO0Oo((b.a_2) this.owner, this.flag, (b) obj);
                return;
            default:
                // Non-zero kinds need an EventTime owner and an AnalyticsListener argument;
                // otherwise invoke throws ClassCastException.
                DefaultAnalyticsCollector.OoooOOo((AnalyticsListener.EventTime) this.owner, this.flag,
                        (AnalyticsListener) obj);
                return;
        }
    }
}
