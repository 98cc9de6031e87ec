/*
 * Adapts two stored objects to several callback interfaces, so one small class can serve as a
 * listener event or as an activity-created hook. invoke(Object) picks a target by kind and passes
 * first, second and the listener it is given. onActivityCreated ignores kind and forwards both
 * stored objects together with the new activity.
 */
package com.applovin.exoplayer2.dispatch;

import android.app.Activity;

import com.applovin.exoplayer2.l.p;
import com.applovin.impl.mediation.debugger.ui.action.d;
import com.applovin.impl.sdk.o;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;


public final class AnalyticsEventDispatcher implements p.a_2, com.applovin.impl.sdk.utils.b.a_2, com.google.android.exoplayer2.util.ListenerSet.Event, ListenerSet.Event {

    /**
     * Selects the branch in invoke: 0 and 2 have their own cases, and every other value, 1
     * included, goes to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AnalyticsEventDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.Oooo0oo((b.a_2) this.first, (Exception) this.second, (b) obj);
                return;
            case 2:
                ((AnalyticsListener) obj).OooOOOo();
                return;
            default:
                DefaultAnalyticsCollector.Oooooo((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.first, (PlaybackException) this.second, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                return;
        }
    }

    @Override // com.applovin.impl.sdk.utils.b.a_2
    public final void onActivityCreated(Activity activity) {
        d.OooO0OO((com.applovin.impl.mediation.debugger.b.a.a_2) this.first, (o) this.second, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }
}
