/*
 * Runnable that starts a rewarded ad's load and, once the load callback fires, records the ad in
 * the adapter's loadedAds keyed by the request's adId.
 */
package app.ads.scar;

import adformats.RewardedAd;

import app.ads.model2.AdInfo;
import app.ads.model2.AdLoadedListener;

public final class RewardedLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final RewardedAd ad;
    public final AdInfo request;

    public RewardedLoadTask(ScarAdapter adapter, RewardedAd ad, AdInfo request) {
        this.adapter = adapter;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public final void run() {
        this.ad.load(new AdLoadedListener() {
            @Override
            public final void onAdLoaded() {
                // The ad becomes reachable through loadedAds only after onAdLoaded runs, not when
                // the task is posted.
                adapter.loadedAds.put(request.adId, ad);
            }
        });
    }
}
