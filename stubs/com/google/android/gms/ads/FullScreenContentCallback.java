// Stand-in for the AdMob SDK: full-screen ad events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }

    /** Stand-in helper for the full-screen ads: a show reports shown, impression, paid (0), reward, dismissed. */
    public static void reportShow(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (paid != null) {
            paid.onPaidEvent(new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0));
        }
        if (reward != null) {
            reward.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
