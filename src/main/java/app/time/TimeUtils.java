package app.time;

import zennonor.TextConcat;

import app.codeless.StringDecoder;

import android.util.Log;

import java.util.Calendar;

/**
 * Time formatting helpers and level-filtered logging under the
 * {@code "FirebaseCrashlytics"} tag.
 */
public final class TimeUtils {

    public static final TimeUtils INSTANCE = new TimeUtils();
    public static final String[] EMPTY_ARGS = new String[1];

    static {
        EMPTY_ARGS[0] = "";
    }

    /**
     * Epoch milliseconds of today's local midnight.
     */
    public static long todayStartMillis() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Formats a duration given in milliseconds.
     */
    public static String formatDuration(long ms) {
        return StringDecoder.decode(ms, EMPTY_ARGS);
    }

    // The same lookup under the name other callers use.
    public static String decode(long key) {
        return StringDecoder.decode(key, EMPTY_ARGS);
    }

    /**
     * Formats the minutes and seconds of a duration as {@code "MM:SS"};
     * the hour part is dropped.
     */
    public static String formatMinutesSeconds(long ms) {
        long s = ms / 1000L;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        String m_s = String.valueOf(m);
        if (m < 10) m_s = TextConcat.concat("0", m_s);
        String s_s = String.valueOf(sec);
        return TextConcat.concat(m_s, ":", sec < 10 ? TextConcat.concat("0", s_s) : s_s);
    }

    /**
     * Zero-padded seconds part of a duration.
     */
    public static String formatSeconds(long ms) {
        long s = ms / 1000L;
        long h = s / 3600L;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        String s_s = String.valueOf(sec);
        return sec < 10 ? TextConcat.concat("0", s_s) : s_s;
    }

    /**
     * Zero-padded minutes part of a duration.
     */
    public static String formatMinutes(long ms) {
        long s = ms / 1000L;
        long h = s / 3600L;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        String.valueOf(h);
        String m_s = String.valueOf(m);
        return m < 10 ? TextConcat.concat("0", m_s) : m_s;
    }

    /**
     * Truncates a UTC-millis timestamp to the start of its local-time day.
     */
    public static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public void verbose(String message) {
        if (canLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void debug(String message) {
        if (canLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void warn(String message, Throwable e) {
        if (canLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }

    /**
     * INFO and above always pass; lower levels depend on the tag's loggable setting.
     */
    public boolean canLog(int level) {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }
}
