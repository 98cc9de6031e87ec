package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmSoundChooseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The alarm sound chooser's download callback. (Its listener roles for AppLovin's shaded
 * ExoPlayer and ExoPlayer's analytics belonged to those libraries and are left to them.)
 */
public final class o000000_2 implements Action1 {
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public o000000_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }

    @Override
    public final void call(Object obj) {
        Activity activity = (AlarmSoundChooseActivity) this.OooO0OO;
        Ring ring = (Ring) this.OooO0oo;
        String result = (String) obj;
        int i = AlarmSoundChooseActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ring, "$ring");
        // Nothing is scheduled once the activity is destroyed. The result string is never read.
        if (activity.isDestroyed()) {
            return;
        }
        // runOnUiThread runs the update on the UI thread, whichever thread delivers the result.
        // (Its task, com.applovin.exoplayer2.b.OooO_2, stands nowhere in the tree: the chosen ring
        // goes back to the alarm editor, whose sound result reads result code 35 and the ring id
        // under "choose_ring".)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("choose_ring", (long) ring.getRingId());
                activity.setResult(35, data);
                activity.finish();
            }
        });
    }
}
