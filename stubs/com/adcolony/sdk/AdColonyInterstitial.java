// Stand-in for the AdColony SDK: a blank interstitial; a show reports opened and closed.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return false;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onOpened(this);
            listener.onClosed(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}
