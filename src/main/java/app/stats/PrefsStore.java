/*
 * Wraps one SharedPreferences file as a lazily created singleton and offers typed read and save
 * helpers over it. getInstance builds the store from the application that StatManager supplies,
 * preferring its application context. The constructor fills the static prefs and editor that every
 * helper shares. Saves commit synchronously and return false when no editor exists. While prefs is
 * null, reads return a fixed fallback instead of the caller's default.
 */
package app.stats;

import app.codeless.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.evnelia.pro.statistics.api.StatManager;

public class PrefsStore {

    static {
        // Return value is unused.
        StringDecoder.decode(-231261758756709L);
    }
    /**
     * Each key is produced by StringDecoder during class initialization, in the textual order of
     * these fields and static blocks, and is exposed for callers to pass to the read and save
     * helpers.
     */
    public static final String keyA = StringDecoder.decode(-231343363135333L);
    public static final String keyB = StringDecoder.decode(-230935341242213L);
    public static final String keyC = StringDecoder.decode(-231004060718949L);
    public static final String keyD = StringDecoder.decode(-231038420457317L);
    public static final String keyE = StringDecoder.decode(-231120024835941L);
    public static final String keyF = StringDecoder.decode(-235045624944485L);
    public static final String keyG = StringDecoder.decode(-235221718603621L);
    public static final String keyH = StringDecoder.decode(-235243193440101L);
    public static final String keyI = StringDecoder.decode(-234873826252645L);
    public static final String keyJ = StringDecoder.decode(-234895301089125L);
    public static final String keyK = StringDecoder.decode(-234525933901669L);
    public static final String keyL = StringDecoder.decode(-234568883574629L);
    public static final String keyM = StringDecoder.decode(-234633308084069L);
    public static final String keyN = StringDecoder.decode(-234702027560805L);
    public static final String keyO = StringDecoder.decode(-234324070438757L);
    static {
        // Return values are unused.
        StringDecoder.decode(-234354135209829L);
        StringDecoder.decode(-234431444621157L);
        StringDecoder.decode(-233950408284005L);
        StringDecoder.decode(-234010537826149L);
    }
    public static final String keyP = StringDecoder.decode(-234066372400997L);
    public static final String keyQ = StringDecoder.decode(-234152271746917L);
    public static final String keyR = StringDecoder.decode(-233679825344357L);
    public static final String keyS = StringDecoder.decode(-233821559265125L);
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed store, which
     * double-checked locking needs.
     */
    public static volatile PrefsStore instance = null;
    /**
     * Static and assigned by the constructor, so building another PrefsStore replaces the
     * preferences and editor used by every instance.
     */
    public static SharedPreferences prefs = null;
    public static SharedPreferences.Editor editor = null;

    public PrefsStore(Context ctx) {
        // Mode 4 is Context.MODE_MULTI_PROCESS. The file name comes from StringDecoder.
        prefs = ctx.getSharedPreferences(StringDecoder.decode(-231175859410789L), 4);
        editor = prefs.edit();
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a store.
                if (instance == null) {
                    Context ctx = StatManager.getInstance().getStatisticsApi().getApplication();

                    // Falls back to the supplied context when it reports no application context.
                    if (ctx.getApplicationContext() != null) {
                        ctx = ctx.getApplicationContext();
                    }
                    instance = new PrefsStore(ctx);
                }
            }
        }
        return instance;
    }

    public boolean saveString(String key, String value) {
        // commit writes synchronously and returns whether the write succeeded. With no editor,
        // nothing is written and false is returned.
        return editor != null && editor.putString(key, value).commit();
    }

    public boolean readBoolean(String key, boolean defValue) {
        if (prefs == null) {
            // Returns false whatever defValue is, so readBoolean(k, true) yields false while prefs
            // is unset. The int and long readers likewise return 0.
            return false;
        }
        return prefs.getBoolean(key, defValue);
    }

    public int readInt(String key, int defValue) {
        if (prefs == null) {
            return 0;
        }
        return prefs.getInt(key, defValue);
    }

    public long readLong(String key, long defValue) {
        if (prefs == null) {
            return 0;
        }
        return prefs.getLong(key, defValue);
    }

    public boolean saveBoolean(String key, boolean value) {
        return editor != null && editor.putBoolean(key, value).commit();
    }

    public String readString(String key, String defValue) {
        if (prefs == null) {
            // Returns a fixed StringDecoder value here instead of defValue.
            return StringDecoder.decode(-231257463789413L);
        }
        return prefs.getString(key, defValue);
    }

    public boolean saveInt(String key, int value) {
        return editor != null && editor.putInt(key, value).commit();
    }

    public boolean saveLong(String key, long value) {
        return editor != null && editor.putLong(key, value).commit();
    }
}
