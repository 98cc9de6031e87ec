package com.common.statistics.platform.full;

import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.utils.L;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

import strings.StringDecryptor;

/**
 * Handles the Vungle load result for one FullVungle.
 */
public final class VungleLoadCallback implements LoadAdCallback {
    public final FullVungle fullVungle;

    public VungleLoadCallback(FullVungle fullVungle) {
        this.fullVungle = fullVungle;
    }

    @Override
    public void onAdLoad(String s) {
        L.log(StringDecryptor.decrypt(-32146833025037L) + s);
        ((BaseFullUtils) fullVungle).lastLoadTime = System.currentTimeMillis();
        // The ad is cached and flagged before the destroyed check. If onDestroy runs next,
        // adLoaded stays true because the map entry now exists.
        FullVungle.loadedAds.put(fullVungle.adid, fullVungle);
        fullVungle.adLoaded = true;
        // A load that finishes after the activity or the wrapper is gone is never reported through
        // onAdLoadWithAdid.
        if (fullVungle.activity.isDestroyed() || fullVungle.destroyed) {
            fullVungle.onDestroy();
            L.log(StringDecryptor.decrypt(-32224142436365L));
        } else {
            if (fullVungle.request.getAdsCallback() != null) {
                fullVungle.request.getAdsCallback().onAdLoadWithAdid(fullVungle, null, fullVungle.adsStatus, fullVungle.senseName, fullVungle.adid);
            }

        }

    }

    @Override
    public void onError(String s, VungleException e) {
        L.log(StringDecryptor.decrypt(-32288566945805L) + s + StringDecryptor.decrypt(-32378761259021L) + e.getLocalizedMessage());
        e.printStackTrace();

        // The wrapper is torn down before the loader tries the next source. Failures in loadads
        // are only printed.
        fullVungle.onDestroy();

        try {
            fullVungle.loader.loadads(fullVungle.request);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
