/*
 * A single Runnable class whose action is chosen by an integer tag fixed at construction and
 * applied to a stored target object. Tag 0 starts a MediaCodec; tags 1 and 3 and the default
 * forward to static helpers of IntervalTaskRunner, PlayerControlView and UiUtils. Tag 2 loads an
 * interstitial ad. With no ad id it fails through the loader. Otherwise it initialises the
 * AppLovin SDK and may reuse a fresh, ready cached ad by rebinding the caller's context to it. If
 * it does not reuse one, it evicts the cache entry and builds, wires and loads a new
 * MaxInterstitialAd.
 */
package com.applovin.exoplayer2.f;

import billing.BillingConstants;

import android.media.MediaCodec;
import android.text.TextUtils;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.github.dranorix.route.browser.EventForwarder;
import com.renlarix.sdk.internal.IntervalTaskRunner;
import com.mx.evnelia.pro.adplatform.full.FullMax;

import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.rendering.utils.UiUtils;

import java.util.Date;
import java.util.LinkedHashMap;

import app.core.AdManager;
import app.core.AdPlatform;

import ads.fullscreen.callback.MaxInterstitialListener;

import app.ads3.AdCallback;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

public final class OooO0O0_2 implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 3 falls to the default View branch.
     */
    public final int OooO00o;
    /**
     * Target of the action; its runtime type must match the tag, or the cast in run throws
     * ClassCastException.
     */
    public final Object OooO0OO;

    public OooO0O0_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }

    @Override
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                ((MediaCodec) this.OooO0OO).start();
                break;
            case 1:
                IntervalTaskRunner.OooO00o((IntervalTaskRunner) this.OooO0OO);
                break;
            case 2:
                FullMax fullMax = (FullMax) this.OooO0OO;
                LinkedHashMap linkedHashMap = FullMax.cache;
                // Fails fast on a null target before any of its fields are read.
                Intrinsics.checkNotNullParameter(fullMax, StringDecoder2.decode(-38102801413628L));
                // An empty or null ad id cannot be loaded, so the request is failed through the
                // loader at once.
                if (TextUtils.isEmpty(fullMax.getAdid())) {
                    StringDecoder2.decode(-38132866184700L);
                    AdPlatform adPlatform = AdManager.companion.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    fullMax.getLoader().onLoadFailed(fullMax.getRequest());
                } else {
                    try {
                        // SDK setup errors are caught and printed, so loading still continues
                        // below.
                        AppLovinSdk.getInstance(fullMax.getActivity()).setMediationProvider(StringDecoder2.decode(-38227355465212L));
                        AppLovinSdk.initializeSdk(fullMax.getActivity(), BillingConstants.SDK_INIT_LISTENER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cache is keyed by ad id; a hit is reused only if it passes the age and
                    // readiness checks.
                    FullMax fullMax2 = (FullMax) FullMax.cache.get(fullMax.getAdid());
                    if (fullMax2 != null) {
                        // A cached ad younger than 30 minutes that is ready gets reused
                        if (System.currentTimeMillis() - fullMax2.getLoadTime() < 1800000) {
                            MaxInterstitialAd maxInterstitialAd = fullMax2.interstitialAd;
                            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                                // The cached instance takes over the current caller's activity,
                                // page, status, loader and request, so later callbacks reach this
                                // caller rather than the one that first loaded it.
                                fullMax2.setActivity(fullMax.getActivity());
                                fullMax2.setPage(fullMax.getPage());
                                fullMax2.setAdsStatus(fullMax.getAdsStatus());
                                fullMax2.setLoader(fullMax.getLoader());
                                fullMax2.setRequest(fullMax.getRequest());
                                new StringBuilder().append(StringDecoder2.decode(-38244535334396L)).append(new Date(fullMax2.getLoadTime()));
                                AdPlatform adPlatform2 = AdManager.companion.getInstance().platform;
                                if (adPlatform2 != null) {
                                    adPlatform2.isDebug();
                                }
                                AdCallback adCallback = fullMax.getRequest().callback;
                                if (adCallback != null) {
                                    fullMax.getAdsStatus();
                                    String page = fullMax.getPage();
                                    fullMax.getAdid();
                                    // The reused ad is reported as rendered with a null second
                                    // argument, and the return below skips the fresh load.
                                    adCallback.onAdRendered(fullMax2, null, page);
                                }
                                return;
                            }
                        }
                        StringDecoder2.decode(-38364794418684L);
                        AdPlatform adPlatform3 = AdManager.companion.getInstance().platform;
                        if (adPlatform3 != null) {
                            adPlatform3.isDebug();
                        }
                        // Stale or not-ready entries are evicted, so the new ad built below
                        // replaces them.
                        FullMax.cache.remove(fullMax.getAdid());
                    }
                    try {
                        MaxInterstitialAd maxInterstitialAd2 = new MaxInterstitialAd(fullMax.getAdid(), fullMax.getActivity());
                        // The new ad is stored on fullMax before listeners are attached, because
                        // the forwarder and listener are given fullMax itself.
                        fullMax.interstitialAd = maxInterstitialAd2;
                        maxInterstitialAd2.setRevenueListener(new EventForwarder(fullMax));
                        MaxInterstitialListener maxInterstitialListener = new MaxInterstitialListener(fullMax);
                        MaxInterstitialAd maxInterstitialAd3 = fullMax.interstitialAd;
                        Intrinsics.checkNotNull(maxInterstitialAd3);
                        maxInterstitialAd3.setListener(maxInterstitialListener);
                        // The timeout starts before loadAd, so it covers the whole load.
                        fullMax.startTimeout();
                        try {
                            MaxInterstitialAd maxInterstitialAd4 = fullMax.interstitialAd;
                            Intrinsics.checkNotNull(maxInterstitialAd4);
                            maxInterstitialAd4.loadAd();
                        } catch (Exception e2) {
                            // A synchronous failure from loadAd goes through the same listener
                            // path as an asynchronous load failure, with a null error.
                            maxInterstitialListener.onAdLoadFailed(fullMax.getAdid(), null);
                            e2.printStackTrace();
                        }
                    } catch (Exception e3) {
                        // Errors while constructing or wiring the ad are only printed; no failure
                        // callback is sent in that case.
                        e3.printStackTrace();
                    }
                }
                break;
            case 3:
                PlayerControlView.OooO0OO((PlayerControlView) this.OooO0OO);
                break;
            default:
                // Every tag other than 0 to 3 lands here and expects a View.
                UiUtils.OooO0O0((View) this.OooO0OO);
                break;
        }
    }
}
