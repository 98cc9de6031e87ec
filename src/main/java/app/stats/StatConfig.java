/*
 * Decides whether statistics count as opted out by combining values stored through PrefsStore with
 * the device's advertising id. When the value returned by getChannel is in a fixed exclusion list,
 * it records a flag and logs an event. getInstance lazily calls init with the application from
 * StatManager. Construction caches the advertising id and immediately runs reportIfExcluded.
 * update persists a value and then re-runs that exclusion check without rebuilding the instance.
 */
package app.stats;

import app.codeless.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.mx.evnelia.pro.statistics.api.StatManager;

import app.analytics.EventTracker;
import app.util4.DeviceInfo2;

public class StatConfig {

    /**
     * Replaced on every init call, which also refetches the advertising id and re-runs the
     * exclusion check.
     */
    public static StatConfig instance = null;
    public static final String nameKey = StringDecoder.decode(-236737842059109L);
    public static final String versionKey = StringDecoder.decode(-236699187353445L);
    public static final String countryKey = StringDecoder.decode(-236780791732069L);
    static {
        // Return value is unused.
        StringDecoder.decode(-236797971601253L);
    }
    public static final String modelKey = StringDecoder.decode(-236767906830181L);
    /**
     * Compared case-insensitively against getChannel by reportIfExcluded.
     */
    public static final String[] excludedList = {StringDecoder.decode(-236858101143397L), StringDecoder.decode(-236823741405029L)};
    public Context context;
    public String cachedId;

    public StatConfig(Context ctx) {
        this.context = ctx;
        // Fetched once per construction and later compared by isOptedOut.
        cachedId = DeviceInfo2.getAdvertisingId(ctx);
        reportIfExcluded();
    }

    public static StatConfig getInstance() {
        if (null == instance) {
            init(StatManager.getInstance().getStatisticsApi().getApplication());
        }
        return instance;
    }

    public static void init(Context ctx) {
        instance = new StatConfig(ctx);
    }

    /**
     * Returns exactly the result of isOptedOut.
     */
    public boolean isEnabled() {
        return isOptedOut();
    }

    public final void reportIfExcluded() {
        // On a match, the flag is stored before the event is logged. Any exception from logging is
        // printed and swallowed, so construction and update still complete.
        if (containsIgnoreCase(getChannel(), excludedList)) {
            setState(true);
            try {
                EventTracker.logEvent(StringDecoder.decode(-233426422273893L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getChannel() {
        return PrefsStore.getInstance().readString(StringDecoder.decode(-237472281466725L), StringDecoder.decode(-236982655194981L));
    }

    public String getSource() {
        return PrefsStore.getInstance().readString(StringDecoder.decode(-233503731685221L), StringDecoder.decode(-233559566260069L));
    }

    /**
     * The lowercased channel is checked against three fixed values, then a fourth is checked
     * case-insensitively, and each match maps to a fixed replacement. An empty or null channel
     * gets its own replacement, and any other value is returned unchanged. The channel is read
     * through getInstance, not this object.
     */
    public String getNormalizedBrand() {
        String realBrand = getInstance().getChannel();
        String normalizedBrand;
        if (TextUtils.isEmpty(realBrand)) {
            normalizedBrand = StringDecoder.decode(-237017014933349L);
        } else if (realBrand.toLowerCase().equals(StringDecoder.decode(-237047079704421L))) {
            normalizedBrand = StringDecoder.decode(-237128684083045L);
        } else if (realBrand.toLowerCase().equals(StringDecoder.decode(-237141568984933L))) {
            normalizedBrand = StringDecoder.decode(-237107209246565L);
        } else if (realBrand.toLowerCase().equals(StringDecoder.decode(-237193108592485L))) {
            normalizedBrand = StringDecoder.decode(-237214583428965L);
        } else if (realBrand.equalsIgnoreCase(StringDecoder.decode(-237167338788709L))) {
            normalizedBrand = StringDecoder.decode(-237180223690597L);
        } else {
            normalizedBrand = realBrand;
        }
        return normalizedBrand;
    }

    public final boolean isOptedOut() {
        long expiration_value = 0;
        // The mode values below decide the result only when the stored expiry is nonzero and still
        // in the future. An expiry of 0 or one already passed falls through to the checks further
        // down.
        if (0 != (expiration_value = PrefsStore.getInstance().readLong(StringDecoder.decode(-233619695802213L), 0)) && System.currentTimeMillis() < expiration_value) {
            int aMode = PrefsStore.getInstance().readInt(StringDecoder.decode(-233155839334245L), 0);
            int a_expires = PrefsStore.getInstance().readInt(StringDecoder.decode(-233233148745573L), 0);
            boolean bFlag = PrefsStore.getInstance().readBoolean(StringDecoder.decode(-233237443712869L), false);
            boolean b_stored = PrefsStore.getInstance().readBoolean(StringDecoder.decode(-233336227960677L), false);
            // Unless the mode is 1, the stored flag is ignored and counts as set.
            boolean aAllowed = (aMode != 1) || bFlag;
            // For example, aMode 1 with bFlag false gives false. aMode 2 with a_expires 1 and
            // b_stored false gives false. aMode 2 with a_expires 0 gives true.
            if (a_expires == 1) {
                return aAllowed && b_stored;
            } else {
                return aAllowed;
            }
        }
        // A stored true here ends the check at once.
        if (PrefsStore.getInstance().readBoolean(StringDecoder.decode(-237253238134629L), false)) {
            return true;
        }
        boolean excluded = PrefsStore.getInstance().readBoolean(StringDecoder.decode(-237321957611365L), false);
        // When the exclusion flag is unset, a non-null advertising id that differs from both fixed
        // values returns true. A null id, or one equal to either fixed value, falls through and
        // returns the flag, which is false on that path.
        if (!excluded && null != cachedId && !cachedId.equals(StringDecoder.decode(-237390677088101L)) && !cachedId.equals(StringDecoder.decode(-237467986499429L))) {
            return true;
        }
        return excluded;
    }

    public final boolean containsIgnoreCase(String str, String[] searchArr) {
        if (null != searchArr) {
            for (String item : searchArr) {
                // A null or empty str never matches, and a null array returns false.
                if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void refresh() {
        // Pushes a fixed value through update on the singleton, not on this object.
        getInstance().update(StringDecoder.decode(-237072849508197L));
    }

    public void update(String val) {
        persist(val);
        reportIfExcluded();
    }

    public final void persist(String str) {
        // Null or empty input writes nothing, but update still runs the exclusion check
        // afterwards.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        PrefsStore.getInstance().saveString(StringDecoder.decode(-237012719966053L), str);
    }

    /**
     * reportIfExcluded only ever passes true.
     */
    public void setState(boolean value) {
        PrefsStore.getInstance().saveBoolean(StringDecoder.decode(-233435012208485L), value);
    }

    /**
     * Uses a key separate from persist. Null or empty input is ignored.
     */
    public void saveValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        PrefsStore.getInstance().saveString(StringDecoder.decode(-233563861227365L), value);
    }
}
