// Stand-in for the AdColony SDK: a request gives a blank banner view or interstitial and reports it
// filled on the main looper; no network.
package com.adcolony.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    private static Application application;

    public static void setAppOptions(AdColonyAppOptions options) {
    }

    public static boolean configure(Application app, String appId) {
        application = app;
        return app != null;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
    }

    /** Without a configured application no view can be made, so the request is not filled. */
    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (application == null) {
                listener.onRequestNotFilled(new AdColonyZone());
            } else {
                listener.onRequestFilled(new AdColonyAdView(application, size));
            }
        });
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyInterstitial(listener)));
    }
}
