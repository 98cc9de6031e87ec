/*
 * Lazily created singleton around one private SharedPreferences file, with string and long reads
 * and writes. The constructor keeps the preferences and editor in static fields, so getInstance
 * must run before those fields are usable. The getters return defaults while the fields are null,
 * and writes commit synchronously, returning false when there is no editor.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;

import app.host.AppBridge;
import app.time.TimeUtils;

/**
 * SharedPreferences data persister
 */
public final class PrefsManager {
    public static PrefsManager instance = null;
    public static SharedPreferences preferences = null;
    public static SharedPreferences.Editor editor = null;

    static {
        TimeUtils.formatDuration(-55187841246336L);
        TimeUtils.formatDuration(-54990272750720L);
        TimeUtils.formatDuration(-54904373404800L);
        TimeUtils.formatDuration(-54964502946944L);
        TimeUtils.formatDuration(-54715394843776L);
        TimeUtils.formatDuration(-54603725694080L);
        TimeUtils.formatDuration(-54470581707904L);
        TimeUtils.formatDuration(-54337437721728L);
        TimeUtils.formatDuration(-54199998768256L);
    }

    public static PrefsManager getInstance() {
        if (null == instance) {
            synchronized (PrefsManager.class) {
                if (null == instance) {
                    // Built on first use from the AppBridge context.
                    instance = new PrefsManager(AppBridge.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public PrefsManager(Context context) {
        // Each construction reassigns the static fields, so a later instance replaces what earlier
        // ones share.
        preferences = context.getSharedPreferences(TimeUtils.formatDuration(-55114826802304L), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key, String defValue) {
        // Without preferences, the fallback comes from TimeUtils.formatDuration rather than
        // defValue.
        if (null == preferences) return TimeUtils.formatDuration(-55192136213632L);
        return preferences.getString(key, defValue);
    }

    public boolean putString(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return null != editor && editor.putString(key, value).commit();
    }


    public long getLong(String key) {
        if (null == preferences) return 0;
        return preferences.getLong(key, 0);
    }

    public boolean putLong(String key, long value) {
        return null != editor && editor.putLong(key, value).commit();
    }

}
