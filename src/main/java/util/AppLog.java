package util;

import android.util.Log;

/** The app's log level: an android.util.Log priority. */
public final class AppLog {
    public static int level = Log.INFO;
}
