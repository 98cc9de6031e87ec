package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.b.OooO_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;

import com.google.android.exoplayer2.util.ListenerSet;
import app.reflect.NullChecks;

/**
 * This class merges several callbacks. Both owner fields are cast per interface, so their types
 * must match the selector in use.
 */
public final class o000000_2 implements p.a_2, ListenerSet.Event, Action1 {
    /** Selects which of the merged callbacks {@link #invoke} runs. */
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public o000000_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.OooO00o) {
            case 0:
                // Only selector 0 reads the owner fields. Any other selector ignores both of them.
                a_2.Ooooo00((b.a_2) this.OooO0OO, (ak) this.OooO0oo, (b) obj);
                return;
            default:
                ((AnalyticsListener) obj).OoooOOO();
                return;
        }
    }

    @Override
    public final void call(Object obj) {
        Activity activity = (AlarmSoundChooseActivity) this.OooO0OO;
        Ring ring = (Ring) this.OooO0oo;
        String result = (String) obj;
        int i = AlarmSoundChooseActivity.initialIndex;
        NullChecks.checkParameterIsNotNull(activity, "this$0");
        NullChecks.checkParameterIsNotNull(ring, "$ring");
        // Nothing is scheduled once the activity is destroyed. The result string is never read.
        if (activity.isDestroyed()) {
            return;
        }
        // runOnUiThread runs the update on the UI thread, whichever thread delivers the result.
        activity.runOnUiThread(new OooO_2(activity, ring, 2));
    }
}
