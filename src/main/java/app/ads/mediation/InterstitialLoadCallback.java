/*
 * Receives the result of an interstitial load and reports it to the mediation listener for one
 * adapter. On success it stores the ad on the adapter, attaches a FullScreenCallback sharing the
 * same adapter and listener, and only then reports the load. On failure the error is passed
 * through unchanged.
 */
package app.ads.mediation;

import androidx.annotation.VisibleForTesting;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

@VisibleForTesting
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;
    @VisibleForTesting
    public final MediationInterstitialListener listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        // The ad is stored before onAdLoaded is reported below, so it is already in
        // mInterstitialAd when the listener hears of the load.
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        MediationInterstitialListener mediationInterstitialListener = this.listener;
        // The full-screen callback is attached before the load is reported, so open and close
        // events are forwarded even if the ad is shown at once from within onAdLoaded.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(abstractAdViewAdapter, mediationInterstitialListener));
        this.listener.onAdLoaded(this.adapter);
    }
}
