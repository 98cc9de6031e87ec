package com.mx.evnelia.pro.statistics;

import android.content.Context;

import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

/**
 * The loader behind the statistics.platform wrappers. A wrapper hands its request back here when
 * its network has no ad, timed out or was skipped; the request itself runs the waterfall over its
 * logStatuses (LogRequest.startRequest), so handing it back moves it on to its next network.
 */
public class StatisticsUtil {
    private final Context context;

    public StatisticsUtil(Context context) {
        this.context = context;
    }

    /**
     * The context the wrappers build their ad views and SDK objects with.
     */
    public Context getContext() {
        return context;
    }

    /**
     * The current network gave no ad: the request goes on with its next one.
     */
    public void loadAd(LogRequest request) {
        request.startRequest();
    }

    /**
     * The current network was skipped (no ad id, failed init or load): logged, then the request
     * goes on as after a failed load.
     */
    public void logEvent(LogRequest request) {
        L.log("no ad for " + request.getSenseName());
        loadAd(request);
    }

    /**
     * The ad of this request was clicked.
     */
    public void logClickEvent(LogRequest request) {
        L.log("ad clicked for " + request.getSenseName());
    }
}
