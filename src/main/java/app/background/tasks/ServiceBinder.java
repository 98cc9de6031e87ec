package app.background.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.ui3.BlurEngine;

/**
 * init always returns false and the other two methods do nothing, so this engine never blurs.
 * (Its service-binding helpers belonged to the keep-alive library and are left to it.)
 */
public final class ServiceBinder implements BlurEngine {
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
