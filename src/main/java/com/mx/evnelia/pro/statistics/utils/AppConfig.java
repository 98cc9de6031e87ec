package com.mx.evnelia.pro.statistics.utils;

import android.app.Application;

import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.repository.beans.SenseStatus;

import java.util.Date;
import java.util.Map;

import app.config.PrefsManager;

import app.strings2.StringTable;

/**
 * Process-wide settings with mutable static defaults, which other code may overwrite after loading
 * configuration.
 */
public class AppConfig {
    private static AppConfig sSettingConfig = null;
    public static Map<String, SenseStatus> senseConfig;
    public static final String SETTING = StringTable.lookup(-54674798951294L);

    private static final Object LOCK = new Object();

    public static int fl_rate = 0;

    public static int fl_type_rate = 5;

    public static int fl_config = 1;

    public static String nt_addon = StringTable.lookup(-54743518428030L);
    public static String rec_config = StringTable.lookup(-54764993264510L);

    public static int tmp_time = 24;
    public static int tmp_dt = 7;

    public static int btn_close_time = 3;
    public static int r_t = 3;

    public static int cln_size = 0;

    public static int cln_ad_close = 0;

    public static int close_btn_type = 10;

    /**
     * As a side effect, the current version code is saved on the first call, when none is stored
     * yet (-1). This method never writes the first-launch time itself. It returns whatever is
     * stored, or 0 when nothing is stored.
     */
    public static long getFirstLaunchTime() {
        Application application = StatManager.getInstance().getStatisticsApi().getApplication();
        long firstLaunchTime = PrefsManager.getInstance().getLong(StringTable.lookup(-54421395880830L), 0L);
        int versionCode = PrefsManager.getInstance().getInt(StringTable.lookup(-54520180128638L), -1);
        if (versionCode == -1) {
            PrefsManager.getInstance().putInt(StringTable.lookup(-54597489539966L),
                    StatManager.getInstance().getStatisticsApi().getVersionCode(application));
        }
        // 在日志环境使用2021年1月1日
        if (StatManager.getInstance().getStatisticsApi().isDebug()) {
            // In debug builds a fixed timestamp replaces the stored one, so that day-based rules
            // behave as if the app had been installed long ago.
            firstLaunchTime = 1609430400000L;
        }
        return firstLaunchTime;
    }

    /**
     * Returns 0 both when no first-launch time is stored and when reading it fails.
     */
    public static long getDaysSinceFirstLaunch() {
        try {
            // 获取当前时间的毫秒表示
            long currentTimeMillis = new Date().getTime();
            long firstLaunchTime = PrefsManager.getInstance().getLong(StringTable.lookup(-54223827385214L), 0L);
            if (firstLaunchTime == 0) {
                return 0;
            }
            firstLaunchTime = PrefsManager.getInstance().getLong(StringTable.lookup(-54322611633022L), 0L);
            // 计算两个时间之间的天数
            long diffInMillis = currentTimeMillis - firstLaunchTime;
            // Integer division rounds down to whole elapsed days. For example, 36 hours gives 1.
            long diffInDays = diffInMillis / (1000 * 60 * 60 * 24);
            return diffInDays;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Lazily created under LOCK. The second null check stops two threads that both passed the
     * first check from each creating an instance.
     */
    public static AppConfig getInstance() {
        if (sSettingConfig == null) {
            synchronized (LOCK) {
                if (sSettingConfig == null)
                    sSettingConfig = new AppConfig();
            }
        }
        return sSettingConfig;
    }

    /**
     * Saves the current version code the first time, when none is stored (-1).
     */
    public final long getSavedVersionCode() {
        Application application = StatManager.getInstance().getStatisticsApi().getApplication();
        long versionCode = PrefsManager.getInstance().getInt(StringTable.lookup(-53966129347454L), -1);
        if (versionCode == -1) {
            PrefsManager.getInstance().putInt(StringTable.lookup(-54043438758782L),
                    StatManager.getInstance().getStatisticsApi().getVersionCode(application));
        }
        return PrefsManager.getInstance().getLong(StringTable.lookup(-54120748170110L), 0L);
    }
}
