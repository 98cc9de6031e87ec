// Stand-in for the Vungle SDK: a full-screen ad; a load gives a blank ad and reports it loaded, a
// play reports started, impression and ended.
package com.vungle.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {
    private BaseAdListener adListener;
    private boolean loaded;

    public BaseAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BaseAdListener listener) {
        adListener = listener;
    }

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    public boolean canPlayAd() {
        return loaded;
    }

    void playAd() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            adListener.onAdStart(this);
            adListener.onAdImpression(this);
            adListener.onAdEnd(this);
        });
    }
}
