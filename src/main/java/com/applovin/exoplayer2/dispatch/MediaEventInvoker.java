/*
 * Forwards listener events for two player libraries. The one-argument invoke picks its branch by
 * kind. The two-argument invoke ignores kind and always passes owner and value to a_2.Oooo00o.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;


public final class MediaEventInvoker implements p.b, com.google.android.exoplayer2.util.ListenerSet.Event, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object owner;
    /**
     * Cast to String on the default branch and to an in the two-argument invoke. Kind 1 does not
     * use it.
     */
    public final Object value;

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 1 ignores both stored fields and only calls the listener's own method.
            case 1:
                ((AnalyticsListener) obj).OoooOoo();
                return;
            // Every kind except 1, including 0, takes this branch.
            default:
                DefaultAnalyticsCollector.OoooO0(
                        (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.owner,
                        (String) this.value, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                return;
        }
    }

    public MediaEventInvoker(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final void invoke(Object obj, m flags) {
        a_2.Oooo00o((a_2) this.owner, (an) this.value, (b) obj, flags);
    }
}
