package com.mx.evnelia.pro.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * The background service that the start-up task and the push module's show start keep running.
 */
public class RingtoneCollectionService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, RingtoneCollectionService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
