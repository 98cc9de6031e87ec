package com.mx.evnelia.pro.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.evnelia.pro.statistics.api.StatManager;

/**
 * One named preferences file of the host application. Writes are committed at once.
 */
public final class SharedPreferencesUtil {
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPreferencesUtil get(String name) {
        Context context = StatManager.getInstance().getStatisticsApi().getApplication();
        return new SharedPreferencesUtil(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean saveInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean saveLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean saveBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }
}
