/*
 * Forwards the show and dismiss events of a full-screen interstitial to the mediation listener.
 * Each call passes the same stored adapter, so the listener can tell which adapter the event
 * belongs to. InterstitialLoadCallback installs one of these on each interstitial it receives. All
 * other full-screen callbacks keep the base class behaviour.
 */
package app.ads.mediation;

import androidx.annotation.VisibleForTesting;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

@VisibleForTesting
public final class FullScreenCallback extends FullScreenContentCallback {
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;
    @VisibleForTesting
    public final MediationInterstitialListener listener;

    public FullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.listener.onAdOpened(this.adapter);
    }
}
