/*
 * Enforces daily limits on how many times three features (show, open, click) may run, plus a
 * shared request limit, all kept in SharedPreferencesUtil stores. Every canShow, canOpen, canClick
 * and canRequest call first runs resetDailyCountersIfNeeded, which zeroes the counters on the
 * first call of each epoch day and may re-enable disabled features once their interval has passed.
 * The increment methods only add to the stored counters. Callers are expected to check a can
 * method before acting and to call the matching increment afterwards.
 */
package app.stats;

import com.mx.evnelia.pro.statistics.utils.SharedPreferencesUtil;

import app.strings2.StringTable;

public final class AdQuotaManager {

    // ---------------------------
    // 字符串常量就近定义
    // ---------------------------
    public static String maxShowCountKey = StringTable.lookup(-66614808034174L);
    /**
     * The max keys are only read here, never written, so each limit falls back to 3 until
     * something else stores a value.
     */
    public static String maxClickCountKey = StringTable.lookup(-66662052674430L);
    public static String maxOpenCountKey = StringTable.lookup(-66709297314686L);

    /**
     * Counters go back to 0 on the first reset of each day and grow only through the increment
     * methods.
     */
    public static String showCountKey = StringTable.lookup(-66756541954942L);
    public static String clickCountKey = StringTable.lookup(-66803786595198L);
    public static String openCountKey = StringTable.lookup(-66851031235454L);

    /**
     * One request counter serves both canShow and canOpen, so shows and opens draw on the same
     * daily request budget.
     */
    public static String maxRequestCountKey = StringTable.lookup(-66898275875710L);
    public static String requestCountKey = StringTable.lookup(-66941225548670L);

    static {
        // 结果未使用
        StringTable.lookup(-66979880254334L);
    }

    /**
     * Enabled flags default to true when absent; in this class they are only written back to true,
     * by the daily reset, once a feature's interval has run out.
     */
    public static String featureAEnabledKey = StringTable.lookup(-67018534959998L);   // 展示
    public static String featureBEnabledKey = StringTable.lookup(-67074369534846L);   // 开屏
    public static String featureCEnabledKey = StringTable.lookup(-67130204109694L);    // 点击

    /**
     * Interval lengths in days; when absent they default to 1, 2 and 3 for A, B and C.
     */
    public static String featureAIntervalDays = StringTable.lookup(-67186038684542L);
    public static String featureBIntervalDays = StringTable.lookup(-67237578292094L);
    public static String featureCIntervalDays = StringTable.lookup(-67289117899646L);

    /**
     * Each holds an epoch-day number at which a disabled feature comes back; 0 means no return day
     * has been scheduled yet.
     */
    public static String featureALastDayKey = StringTable.lookup(-67340657507198L);
    public static String featureBLastDayKey = StringTable.lookup(-67422261885822L);
    public static String featureCLastDayKey = StringTable.lookup(-67503866264446L);

    /**
     * Joined with the current epoch day to form a per-day flag key, so each day gets its own
     * "reset done" marker.
     */
    public static String dailyFlagKeyPrefix = StringTable.lookup(-67585470643070L);

    // ---------------------------
    // 判断展示是否允许
    // ---------------------------
    public static boolean canShow() {
        // Running the reset first means a new day's zeroed counters and any re-enabled flag are
        // already stored before they are read below.
        resetDailyCountersIfNeeded();

        SharedPreferencesUtil sp = SharedPreferencesUtil.get(StringTable.lookup(-63758654782334L));

        boolean enabled = sp.getBoolean(featureAEnabledKey, true);
        if (!enabled) return false;

        int show = SharedPreferencesUtil.get(StringTable.lookup(-63908978637694L)).getInt(showCountKey, 0);
        int maxShow = SharedPreferencesUtil.get(StringTable.lookup(-64059302493054L)).getInt(maxShowCountKey, 3);
        // With no stored values this compares 0 against 3, so three shows are allowed per day
        // before the show limit alone blocks.
        if (show >= maxShow) return false;

        // Passing the show limit is not enough; the shared request budget must also have room.
        return canRequest();
    }

    // ---------------------------
    // 判断请求是否允许
    // ---------------------------
    public static boolean canRequest() {
        resetDailyCountersIfNeeded();

        int req = SharedPreferencesUtil.get(StringTable.lookup(-66013512612734L)).getInt(requestCountKey, 0);
        int maxReq = SharedPreferencesUtil.get(StringTable.lookup(-66163836468094L)).getInt(maxRequestCountKey, 3);

        // Strictly less than: with max 3, counts 0, 1 and 2 pass and the fourth check fails.
        return req < maxReq;
    }

    // ---------------------------
    // 判断点击是否允许
    // ---------------------------
    public static boolean canClick() {
        resetDailyCountersIfNeeded();

        boolean enabled = SharedPreferencesUtil.get(StringTable.lookup(-65261893335934L)).getBoolean(featureCEnabledKey, true);
        if (!enabled) return false;

        int click = SharedPreferencesUtil.get(StringTable.lookup(-65412217191294L)).getInt(clickCountKey, 0);
        int maxClick = SharedPreferencesUtil.get(StringTable.lookup(-65562541046654L)).getInt(maxClickCountKey, 3);

        // Unlike show and open, click does not consult canRequest, so clicks are limited only by
        // their own counter.
        return click < maxClick;
    }

    // ---------------------------
    // 判断开屏是否允许
    // ---------------------------
    public static boolean canOpen() {
        resetDailyCountersIfNeeded();

        boolean enabled = SharedPreferencesUtil.get(StringTable.lookup(-64510274059134L)).getBoolean(featureBEnabledKey, true);
        if (!enabled) return false;

        int open = SharedPreferencesUtil.get(StringTable.lookup(-64660597914494L)).getInt(openCountKey, 0);
        int maxOpen = SharedPreferencesUtil.get(StringTable.lookup(-64810921769854L)).getInt(maxOpenCountKey, 3);

        // Same order as canShow: disabled flag first, then the open counter, then the shared
        // request budget.
        if (open >= maxOpen) return false;

        return canRequest();
    }

    // ---------------------------
    // 展示+1
    // ---------------------------
    public static void incrementShowCount() {
        // Adds one to the stored count, starting from 0 when absent; no limit is checked here, so
        // the can methods must gate calls.
        int c = SharedPreferencesUtil.get(StringTable.lookup(-64209626348414L)).getInt(showCountKey, 0) + 1;
        SharedPreferencesUtil.get(StringTable.lookup(-64359950203774L)).saveInt(showCountKey, c);
    }

    // ---------------------------
    // 开屏+1
    // ---------------------------
    public static void incrementOpenCount() {
        int c = SharedPreferencesUtil.get(StringTable.lookup(-64961245625214L)).getInt(openCountKey, 0) + 1;
        SharedPreferencesUtil.get(StringTable.lookup(-65111569480574L)).saveInt(openCountKey, c);
    }

    // ---------------------------
    // 点击+1
    // ---------------------------
    public static void incrementClickCount() {
        int c = SharedPreferencesUtil.get(StringTable.lookup(-65712864902014L)).getInt(clickCountKey, 0) + 1;
        SharedPreferencesUtil.get(StringTable.lookup(-65863188757374L)).saveInt(clickCountKey, c);
    }

    // ---------------------------
    // 请求+1
    // ---------------------------
    public static void incrementRequestCount() {
        int r = SharedPreferencesUtil.get(StringTable.lookup(-66314160323454L)).getInt(requestCountKey, 0) + 1;
        SharedPreferencesUtil.get(StringTable.lookup(-66464484178814L)).saveInt(requestCountKey, r);
    }

    // ---------------------------
    // 每日重置专用
    // ---------------------------
    public static boolean resetDailyCountersIfNeeded() {
        // Whole UTC days since the epoch: millis 8,640,000,000 divided by 86,400,000 gives day
        // 100.
        long today = System.currentTimeMillis() / (1000 * 60 * 60 * 24);

        SharedPreferencesUtil flagStore = SharedPreferencesUtil.get(StringTable.lookup(-58102182853502L));
        boolean done = flagStore.getBoolean(dailyFlagKeyPrefix + today, false);
        // Returns true when today's reset has already run; false at the end means a reset was done
        // by this call.
        if (done) return true;

        // -------------------------------
        // 统一读取配置
        // -------------------------------
        boolean aEnabled = SharedPreferencesUtil.get(StringTable.lookup(-58252506708862L)).getBoolean(featureAEnabledKey, true);
        boolean bEnabled = SharedPreferencesUtil.get(StringTable.lookup(-58402830564222L)).getBoolean(featureBEnabledKey, true);
        boolean cEnabled = SharedPreferencesUtil.get(StringTable.lookup(-58553154419582L)).getBoolean(featureCEnabledKey, true);

        int aDays = SharedPreferencesUtil.get(StringTable.lookup(-58703478274942L)).getInt(featureAIntervalDays, 1);
        int bDays = SharedPreferencesUtil.get(StringTable.lookup(-58853802130302L)).getInt(featureBIntervalDays, 2);
        int cDays = SharedPreferencesUtil.get(StringTable.lookup(-59004125985662L)).getInt(featureCIntervalDays, 3);

        // -------------------------------
        // 重置展示统计
        // -------------------------------
        SharedPreferencesUtil.get(StringTable.lookup(-59154449841022L)).saveInt(showCountKey, 0);

        // -------------------------------
        // 重置点击/开屏/请求
        // -------------------------------
        SharedPreferencesUtil.get(StringTable.lookup(-59304773696382L)).saveInt(openCountKey, 0);
        // Open, click and request counters are zeroed together with show, so all limits start
        // fresh each day.
        SharedPreferencesUtil.get(StringTable.lookup(-59455097551742L)).saveInt(clickCountKey, 0);
        SharedPreferencesUtil.get(StringTable.lookup(-59605421407102L)).saveInt(requestCountKey, 0);

        // -------------------------------
        // A：展示
        // -------------------------------
        if (!aEnabled) {
            long aLast = SharedPreferencesUtil.get(StringTable.lookup(-59755745262462L)).getLong(featureALastDayKey, 0L);

            // The first reset that sees A disabled only schedules a return day; aLast is still 0
            // locally, so the re-enable test below cannot fire in this same call. With aDays 0 or
            // less nothing is scheduled and A stays disabled.
            if (aDays > 0 && aLast == 0L) {
                SharedPreferencesUtil.get(StringTable.lookup(-59906069117822L)).saveLong(featureALastDayKey, today + aDays);
            }

            // Re-enables one day early: disabled on day 100 with aDays 1 stores 101, and on day
            // 101 the test 101 >= 100 passes. The flag and the return day are cleared together.
            if (today >= aLast - 1 && aLast > 0L) {  // 最后一天要恢复
                SharedPreferencesUtil.get(StringTable.lookup(-60056392973182L)).saveLong(featureALastDayKey, 0L);
                SharedPreferencesUtil.get(StringTable.lookup(-60206716828542L)).saveBoolean(featureAEnabledKey, true);
            }
        }

        // -------------------------------
        // B：开屏
        // -------------------------------
        if (!bEnabled) {
            long bLast = SharedPreferencesUtil.get(StringTable.lookup(-60357040683902L)).getLong(featureBLastDayKey, 0L);

            if (bDays > 0 && bLast == 0L) {
                // With the default bDays of 2, disabling on day 100 stores 102.
                SharedPreferencesUtil.get(StringTable.lookup(-60507364539262L)).saveLong(featureBLastDayKey, today + bDays);
            }

            // For a stored 102 this passes from day 101 on, so B returns after one full day.
            if (today >= bLast - 1 && bLast > 0L) {
                SharedPreferencesUtil.get(StringTable.lookup(-60657688394622L)).saveLong(featureBLastDayKey, 0L);
                SharedPreferencesUtil.get(StringTable.lookup(-60808012249982L)).saveBoolean(featureBEnabledKey, true);
            }
        }

        // -------------------------------
        // C：点击
        // -------------------------------
        if (!cEnabled) {
            long cLast = SharedPreferencesUtil.get(StringTable.lookup(-60958336105342L)).getLong(featureCLastDayKey, 0L);

            if (cDays > 0 && cLast == 0L) {
                // With the default cDays of 3, disabling on day 100 stores 103, and the test below
                // passes from day 102.
                SharedPreferencesUtil.get(StringTable.lookup(-61108659960702L)).saveLong(featureCLastDayKey, today + cDays);
            }

            if (today >= cLast - 1 && cLast > 0L) {
                SharedPreferencesUtil.get(StringTable.lookup(-61258983816062L)).saveLong(featureCLastDayKey, 0L);
                SharedPreferencesUtil.get(StringTable.lookup(-61409307671422L)).saveBoolean(featureCEnabledKey, true);
            }
        }

        // Written last, so if anything above throws, the flag is missing and the whole reset runs
        // again on the next call.
        SharedPreferencesUtil.get(StringTable.lookup(-61559631526782L)).saveBoolean(dailyFlagKeyPrefix + today, true);
        return false;
    }
}
