package com.mx.evnelia.pro.statistics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mx.evnelia.pro.statistics.api.StatManager;

import app.strings2.StringTable;

public class AppUtil {
    /**
     * 获取当前的安装天数
     *
     * @return 返回当前的安装天数
     */
    public static int getInstallDay() {
        // Days are counted by UTC day boundaries, not as 24-hour spans. For example, an install at
        // 23:00 UTC checked at 01:00 UTC the next day gives 1.
        try {
            PackageInfo packageInfo = StatManager.getInstance().getStatisticsApi().getApplication().getPackageManager().getPackageInfo(
                    StatManager.getInstance().getStatisticsApi().getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            long firstInstallTime = packageInfo.firstInstallTime;
            int i = (int) (firstInstallTime / 24 / 60 / 60 / 1000);
            int i2 = (int) (System.currentTimeMillis() / 24 / 60 / 60 / 1000);
            return i2 - i;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package info cannot be found, 30 is returned as the install day count.
        return 30;
    }

    /**
     * Counts whole-hour boundaries crossed since install, in the same way as getInstallDay. For
     * example, an install at 10:59 checked at 11:01 gives 1. Returns 0 on failure.
     */
    public static int getInstallHour() {
        try {
            PackageInfo packageInfo = StatManager.getInstance().getStatisticsApi().getApplication().getPackageManager().getPackageInfo(
                    StatManager.getInstance().getStatisticsApi().getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            long firstInstallTime = packageInfo.firstInstallTime;
            int i = (int) (firstInstallTime / 60 / 60 / 1000);
            int i2 = (int) (System.currentTimeMillis() / 60 / 60 / 1000);
            return i2 - i;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取应用的安装时间，相对于1970年1月1日0时的毫秒数，与System.currentTimeMillis()相同
     *
     * @param context 上下文实例
     * @return 返回应用的安装时间
     */
    public static long getInstallTime(final Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to the current time, so callers computing elapsed time get about zero.
        return System.currentTimeMillis();
    }

    /**
     * 将一个毫秒数转化为分钟和秒的字符串
     *
     * @return 返回格式的字符串
     */
    public static String getTimeFromInt(int time) {
        // Zero and negative inputs return a fixed string instead of a computed one.
        if (time <= 0) {
            return StringTable.lookup(-54769288231806L);
        }
        String min;
        String sec;
        // For example, 65000 ms gives 65 s, which is minute 1 and second 5. Seconds below 10 get
        // an extra prefix.
        time = time / 1000;   // 转换为秒
        int minute = time / 60;  // 整分钟
        int second = time % 60;

        min = String.valueOf(minute);
        if (second >= 10) {
            sec = String.valueOf(second);
        } else {
            sec = StringTable.lookup(-54790763068286L) + String.valueOf(second);
        }
        return min + StringTable.lookup(-54799353002878L) + sec;
    }

    /**
     * Returns 1 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 1;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
