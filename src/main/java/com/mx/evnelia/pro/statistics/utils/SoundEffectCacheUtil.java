package com.mx.evnelia.pro.statistics.utils;

import android.content.Context;

/**
 * The cached copy of the last remote config (Base64 of its JSON list): ConfigCallbackHandler
 * stores each answer, TranslateUpdate.loadCachedConfig applies it again on a start without one.
 */
public final class SoundEffectCacheUtil {
    private static final String FILE = "config_cache";
    private static final String KEY = "server_config";

    private SoundEffectCacheUtil() {
    }

    public static void setCache(String value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, value).apply();
    }

    public static String getCache(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
