/*
 * Lazily opens the private SharedPreferences file used by LocalDialogStore and publishes it and
 * its editor through static fields. The first getInstance call needs PushManager's host set,
 * because it takes the Application from it. Callers must call getInstance before reading the
 * fields.
 */
package pushutil;

import app.logging.SpriteUtils;
import app.push.PushManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送托管模块持久化存储。
 */
public final class PreferenceHolder {
    static {
        SpriteUtils.toText(-6878803103776L);
        SpriteUtils.toText(-6973292384288L);
        SpriteUtils.toText(-7110731337760L);
    }

    public static volatile PreferenceHolder instance = null;
    public static SharedPreferences preferences = null;
    public static SharedPreferences.Editor editor = null;

    public PreferenceHolder(Context context) {
        preferences = context.getSharedPreferences(SpriteUtils.toText(-6780018855968L), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PreferenceHolder getInstance() {
        if (instance == null) {
            synchronized (PreferenceHolder.class) {
                if (instance == null) {
                    instance = new PreferenceHolder(PushManager.Holder.instance.host.getApp());
                }
            }
        }
        return instance;
    }
}
