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
public final class AlarmSoundDownloadCallback implements Action1 {
    public final int kind;
    public final Object target;
    public final Object ring;

    public AlarmSoundDownloadCallback(Object target, Object ring, int kind) {
        this.kind = kind;
        this.target = target;
        this.ring = ring;
    }

    @Override
    public final void call(Object obj) {
        Activity activity = (AlarmSoundChooseActivity) this.target;
        Ring ring = (Ring) this.ring;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ring, "$ring");
        // Nothing is scheduled once the activity is destroyed. The downloaded path is never read.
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
