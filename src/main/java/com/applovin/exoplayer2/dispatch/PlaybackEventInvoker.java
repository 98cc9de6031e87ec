/*
 * Holds an owner and an extra value. On invoke, kind 0 passes both with the received listener to
 * a_2.Oooo0o, while any other kind calls the listener's own method without using the stored
 * fields.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackEventInvoker implements p.a_2, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object owner;
    public final Object extra;

    public PlaybackEventInvoker(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.Oooo0o((b.a_2) this.owner, (e) this.extra,
                        (b) obj);
                return;
            // Non-zero kinds never read owner or extra.
            default:
                ((AnalyticsListener) obj).Oooo0o0();
                return;
        }
    }
}
