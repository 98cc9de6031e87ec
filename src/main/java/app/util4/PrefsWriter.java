/*
 * Singleton that writes one string into its own private preferences file, opened from the caller's
 * context on each call and committed synchronously.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;

import app.time.TimeUtils;

/**
 * SharedPreferences data persister
 */
public final class PrefsWriter {
    public static PrefsWriter instance = null;

    static {
        TimeUtils.formatDuration(-59938075075712L);
        TimeUtils.formatDuration(-60002499585152L);
    }

    public static PrefsWriter getInstance() {
        if (null == instance) {
            synchronized (PrefsWriter.class) {
                if (null == instance) {
                    instance = new PrefsWriter();
                }
            }
        }
        return instance;
    }

    public final boolean saveString(Context context, String key, String value) {
        // The file is reopened on every call, so no state is kept between writes; the result is
        // commit's success flag.
        SharedPreferences preferences = context.getSharedPreferences(TimeUtils.formatDuration(-60294557361280L), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        return null != editor && editor.putString(key, value).commit();
    }
}
