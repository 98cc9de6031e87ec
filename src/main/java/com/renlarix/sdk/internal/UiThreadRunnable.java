package com.renlarix.sdk.internal;

import android.text.TextUtils;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.mx.evnelia.pro.adplatform.full.FullIronSource;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BActivity;

import ads.fullscreen.callback.IronSourceImpressionListener;
import ads.fullscreen.callback.IronSourceInterstitialListener;
import app.core.AdManager;
import app.core.AdPlatform;

/**
 * The app's task that FullIronSource.load posts to the UI thread (kind 1): initialises ironSource
 * for interstitials, registers the app's interstitial and impression listeners and loads one (an
 * interstitial already ready is reported at once). Without an ad id, or with the placement capped,
 * the request moves to the next network. Kind 2 is the plan83 B page's video download failure: the
 * loading view comes back over the hidden video, as on the plan83 A page.
 */
public final class UiThreadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiThreadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            SubscribeVideoPlan83BActivity page = (SubscribeVideoPlan83BActivity) target;
            // A destroyed page is skipped, so its views are not touched after teardown.
            if (!page.isDestroyed()) {
                page.loadingView.setVisibility(View.VISIBLE);
                page.videoView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        FullIronSource source = (FullIronSource) target;
        if (TextUtils.isEmpty(source.getAdid())) {
            source.getLoader().loadAd(source.getRequest());
            return;
        }
        IronSource.setUserId(IronSource.getAdvertiserId(source.getActivity()));
        AdPlatform platform = AdManager.getInstance().platform;
        if (platform != null) {
            IronSource.init(source.getActivity(), platform.getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
        }
        IronSourceInterstitialListener listener = new IronSourceInterstitialListener(source);
        IronSource.setInterstitialListener(listener);
        source.impressionDataListener = new IronSourceImpressionListener(source);
        IronSource.addImpressionDataListener(source.impressionDataListener);
        if (IronSource.isInterstitialPlacementCapped(source.getAdid())) {
            source.onDestroy();
            source.getLoader().loadAd(source.getRequest());
            return;
        }
        source.startTimeout();
        if (IronSource.isInterstitialReady()) {
            listener.onInterstitialAdReady();
        } else {
            IronSource.loadInterstitial();
        }
    }
}
