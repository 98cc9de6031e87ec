/*
 * Runnable that starts an interstitial ad's load and, once the ad reports it has loaded, stores
 * the ad in the adapter's loadedAds under the request's adId.
 */
package app.ads.scar;

import adformats.InterstitialAd;

import app.ads.model2.AdInfo;
import app.ads.model2.AdLoadedListener;

public final class InterstitialLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final InterstitialAd ad;
    public final AdInfo request;

    public InterstitialLoadTask(ScarAdapter adapter, InterstitialAd ad, AdInfo request) {
        this.adapter = adapter;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public final void run() {
        this.ad.load(new AdLoadedListener() {
            @Override
            public final void onAdLoaded() {
                // The entry is added only from this callback, so a load that never completes
                // leaves no entry for this adId.
                adapter.loadedAds.put(request.adId, ad);
            }
        });
    }
}
