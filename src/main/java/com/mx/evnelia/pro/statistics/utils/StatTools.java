package com.mx.evnelia.pro.statistics.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.api.StatisticsApi;

import java.io.IOException;
import java.util.HashMap;

/**
 * The periodic statistics upload: the host's device and usage payload, posted to its daily-live
 * address.
 */
public final class StatTools {

    private StatTools() {
    }

    /** Posts one payload now. Does nothing before StatManager has its StatisticsApi. */
    public static void uploadData8Hours(Context context) {
        StatisticsApi api = StatManager.getInstance().getStatisticsApi();
        if (api == null) {
            return;
        }
        String body = new Gson().toJson(api.getDataStatLearnBean(context));
        api.post(api.getDayLiveUrl(), body, new HashMap<>(), stream -> {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }, Throwable::printStackTrace);
    }
}
