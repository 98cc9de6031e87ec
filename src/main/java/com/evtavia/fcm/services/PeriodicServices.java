/*
 * Started service that, on each start command, asks PushManager to schedule its work and then
 * shows a dialog through DialogHelper, with the service as Context.
 */
package com.evtavia.fcm.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.push.PushManager;

import dialogs.DialogHelper;

public class PeriodicServices extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager.Holder.instance.scheduleWork();
        DialogHelper.showDialog(this);
        // The base implementation normally returns START_STICKY, which asks the system to recreate
        // the service after it is killed.
        return super.onStartCommand(intent,flags,startId);
    }
}
