package com.evtavia.fcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push module's receiver, held by PushManager; nothing registers it, and it acts on nothing.
 */
public class OReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
