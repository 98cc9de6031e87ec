/*
 * Loads an app-open ad for an OpenMax target, whatever the mode value. With no ad unit id, the
 * target's own loader handles its request. Otherwise the AppLovin SDK is set up, and the static
 * OpenMax.cache, keyed by unit id, is checked for an earlier OpenMax whose ad is still within
 * maxCacheTime and ready. A hit rebinds that cached object to the new request and reports it as
 * rendered. A miss drops any stale entry and creates and loads a fresh MaxAppOpenAd.
 */
package app.util3;

import android.text.TextUtils;

import com.applovin.exoplayer2.h.OpenMaxRevenueListener;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.mx.evnelia.pro.adplatform.open.OpenMax;

import java.util.Date;
import java.util.LinkedHashMap;

import app.ads.open.MaxOpenAdListener;
import app.ads3.AdCallback;
import app.core.AdManager;
import app.core.AdPlatform;
import app.strings2.StringDecoder2;

/**
 * Treats the target as an OpenMax and loads an app-open ad for it. The libraries' own lambdas
 * merged here (modes 0 and 1: the player's and RenlaRix's internals) are left out with them.
 */
public final class AppOpenLoadTask implements Runnable {
    public final int mode;

    public AppOpenLoadTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final Object target;

    @Override
    public final void run() {
        // Every mode value reaches default, so target must always be an OpenMax or the cast throws
        // ClassCastException.
        switch (this.mode) {
            default:
                final OpenMax openMax = (OpenMax) this.target;
                LinkedHashMap<String, Object> linkedHashMap = OpenMax.cache;
                // TextUtils.isEmpty is also true for null, so a null ad id takes this loader path
                // and skips SDK setup entirely.
                if (TextUtils.isEmpty(openMax.getAdid())) {
                    StringDecoder2.decode(-67858334840316L);
                    AdPlatform platform = AdManager.getInstance().platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    openMax.getLoader().loadAd(openMax.getRequest());
                } else {
                    try {
                        // Setup failures are printed and swallowed so that the cache lookup and
                        // load below still run.
                        AppLovinSdk.getInstance(openMax.getActivity()).setMediationProvider(StringDecoder2.decode(-67948529153532L));
                        AppLovinSdk.initializeSdk(openMax.getActivity(), null);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    OpenMax openMax2 = (OpenMax) OpenMax.cache.get(openMax.getAdid());
                    if (openMax2 != null) {
                        // Reuse a cached ad for the same unit id while it is still fresh and ready
                        if (System.currentTimeMillis() - openMax2.getLoadTime() < openMax.getMaxCacheTime()) {
                            // Example: an ad loaded at 10,000 ms with maxCacheTime 60,000 is still
                            // reused at 50,000 ms, since its age of 40,000 is under the limit, but
                            // not at 80,000 ms.
                            MaxAppOpenAd cachedAd = openMax2.maxOpenAd;
                            if (cachedAd != null && cachedAd.isReady()) {
                                // The cached object takes over the current caller's activity,
                                // page, status, loader and request, so its later events are tied
                                // to this request rather than the one that loaded it.
                                openMax2.setActivity(openMax.getActivity());
                                openMax2.setPage(openMax.getPage());
                                openMax2.setAdsStatus(openMax.getAdsStatus());
                                openMax2.setLoader(openMax.getLoader());
                                openMax2.setRequest(openMax.getRequest());
                                new StringBuilder().append(StringDecoder2.decode(-67965709022716L)).append(new Date(openMax2.getLoadTime()));
                                AdPlatform platform = AdManager.getInstance().platform;
                                if (platform != null) {
                                    platform.isDebug();
                                }
                                AdCallback callback = openMax.getRequest().callback;
                                if (callback != null) {
                                    openMax.getAdsStatus();
                                    String page = openMax.getPage();
                                    openMax.getAdid();
                                    // The callback gets the cached OpenMax, not the requesting
                                    // one, with null as its second argument.
                                    callback.onAdRendered(openMax2, null, page);
                                }
                                // Returning here skips creating a new ad, so nothing further is
                                // loaded for this request.
                                return;
                            }
                        }
                        // Reached when the cached ad is too old, null or not ready; the entry is
                        // removed so a fresh ad replaces it below.
                        StringDecoder2.decode(-68085968107004L);
                        AdPlatform platform = AdManager.getInstance().platform;
                        if (platform != null) {
                            platform.isDebug();
                        }
                        OpenMax.cache.remove(openMax.getAdid());
                    }
                    try {
                        // Both listeners are attached before loadAd so load and revenue events
                        // from this ad reach them.
                        openMax.maxOpenAd = new MaxAppOpenAd(openMax.getAdid(), openMax.getActivity());
                        openMax.maxOpenAd.setRevenueListener(new OpenMaxRevenueListener(openMax, 2));
                        final MaxOpenAdListener maxOpenAdListener = new MaxOpenAdListener(openMax);
                        openMax.maxOpenAd.setListener(maxOpenAdListener);
                        try {
                            MaxAppOpenAd maxAppOpenAd = openMax.maxOpenAd;
                            maxAppOpenAd.loadAd();
                        } catch (Exception e3) {
                            // A synchronous exception from loadAd is reported through the same
                            // listener as a load failure with a null error, so callers see a
                            // single failure path.
                            maxOpenAdListener.onAdLoadFailed(openMax.getAdid(), null);
                            e3.printStackTrace();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
        }
    }
}
