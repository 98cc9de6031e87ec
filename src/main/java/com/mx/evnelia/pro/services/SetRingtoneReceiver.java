package com.mx.evnelia.pro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;

public class SetRingtoneReceiver extends BroadcastReceiver {

    public SetRingtoneReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any broadcast opens the app at its launcher screen, and the intent's contents are ignored.
        Intent index = new Intent(context, SplashActivity.class);
        // A receiver's context has no task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        index.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(index);
    }
}
