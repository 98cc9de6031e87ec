/*
 * Bound service that returns the same empty LocalBinder to every client, so binding only opens a
 * connection and offers no methods to call.
 */
package com.mx.evnelia.pro.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class BIndForegroundService extends Service {


    //Binder given to clients
    public final LocalBinder binder = new LocalBinder();

    public final class LocalBinder extends Binder {
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }
}
