/*
 * decode is a stand-in for a hidden-string decoder of the app: it decodes nothing and returns an
 * opaque token made from its input (see app.codeless.StringDecoder).
 */
package app.logging;

import android.util.Log;

public final class LogHelper {

    public static String decode(long key) {
        return app.codeless.StringDecoder.decode(key);
    }

    public static void logError(String message) {
        Log.e("LogHelper", message);
    }
}
