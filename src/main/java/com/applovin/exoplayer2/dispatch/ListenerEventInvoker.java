/*
 * Captures a stored value, a flag and an index. On invoke, it passes them together with the
 * received listener to one of two static handlers.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.l.p;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class ListenerEventInvoker implements p.a_2, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final int index;

    /**
     * Fixes kind to 0. This overload takes the flag before the index.
     */
    public ListenerEventInvoker(b.a_2 bufferContainer, boolean z, int i) {
        this.kind = 0;
        this.payload = bufferContainer;
        this.flag = z;
        this.index = i;
    }

    /**
     * Fixes kind to 1. This overload takes the index before the flag, the reverse order of the
     * other constructor.
     */
    public ListenerEventInvoker(
            AnalyticsListener.EventTime eventTime,
            int i,
            boolean z) {
        this.kind = 1;
        this.payload = eventTime;
        this.index = i;
        this.flag = z;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        // Only the constructors set kind, so it is always 0 or 1, and the default branch handles
        // exactly kind 1.
        switch (this.kind) {
            case 0:
                a_2.OoooO0((b.a_2) this.payload, this.flag, this.index, (b) obj);
                return;
            default:
                DefaultAnalyticsCollector.Oooo0O0((AnalyticsListener.EventTime) this.payload, this.index, this.flag,
                        (AnalyticsListener) obj);
                return;
        }
    }
}
