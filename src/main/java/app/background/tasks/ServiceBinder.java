package app.background.tasks;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.util.Log;

import com.common.livelibs.services.RemoteService;
import com.common.livelibs.services.SyncDataService;

import app.ui3.BlurEngine;

/**
 * init always returns false and the other two methods do nothing, so this engine never blurs.
 */
public final class ServiceBinder implements BlurEngine {
    public static boolean bindSyncDataService(Service service, ServiceConnection serviceConnection) {
        Intent intent = new Intent(service, SyncDataService.class);
        // Flag 64 is Context.BIND_IMPORTANT; false means the system could not bind the service.
        return service.bindService(intent, serviceConnection, 64);
    }

    public static boolean bindRemoteService(Service service, ServiceConnection serviceConnection) {
        Intent intent = new Intent(service, RemoteService.class);
        return service.bindService(intent, serviceConnection, 64);
    }

    public static int logDebug(String message) {
        // Every message is logged under the tag "greenDAO".
        return Log.d("greenDAO", message);
    }
    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        return false;
    }

    @Override
    public void blurInto(Bitmap input, Bitmap output) {

    }

    @Override
    public void release() {

    }
}
