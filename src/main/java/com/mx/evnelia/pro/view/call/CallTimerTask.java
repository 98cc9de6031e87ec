/*
 * Timer task that, on each scheduled tick, posts work to the activity's time label so that the
 * call-second counter is incremented and the label text is rebuilt on that view's thread.
 */
package com.mx.evnelia.pro.view.call;

import java.util.TimerTask;

import app.player.TextFormat;

public final class CallTimerTask extends TimerTask {

    public final CallFloatAcvitivy activity;

    @Override
    public final void run() {
        activity.timeText.post(new Runnable() {
            @Override
            public final void run() {
                activity.callSeconds++;
                // The label is a fixed prefix followed by the elapsed seconds formatted as minutes
                // and seconds.
                String string = "\u901a\u8bdd\u4e2d\uff1a" + TextFormat.formatMinutesSeconds(activity.callSeconds);
                activity.timeText.setText(string);
            }
        });

    }

    public CallTimerTask(CallFloatAcvitivy activity) {
        this.activity = activity;
    }
}
