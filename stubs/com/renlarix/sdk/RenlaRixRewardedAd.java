// Stand-in for the RenlaRix SDK: a rewarded ad that loads blank; a show reports rendered, the
// reward and closed.
package com.renlarix.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RenlaRixRewardedAd {
    private Listener listener;
    private boolean loaded;

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();

        void onAdClicked();

        void onUserEarnedReward();

        void onAdClosed();

        void onAdExpired();

        void onAdError(AdError error);
    }

    public RenlaRixRewardedAd(Context context, String placementId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdRendered();
            listener.onUserEarnedReward();
            listener.onAdClosed();
        });
    }
}
