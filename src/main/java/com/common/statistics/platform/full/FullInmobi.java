/*
 * Wraps one InMobi interstitial and shares a static map, keyed by adid, of wrappers whose loaded
 * ad is still waiting to be shown. load() builds and loads the interstitial on the UI thread. The
 * event listener keeps a successful load only if the activity and wrapper are alive and the base
 * timeout has not already handed the request back. A kept load is registered in the map, marked
 * loaded, has its timeout cancelled and is announced to the request's callback. A fetch failure
 * destroys the wrapper and retries through the loader unless the timeout already did. An
 * impression or a dismiss removes the map entry, which lets onDestroy drop the interstitial.
 */
package com.common.statistics.platform.full;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.SdkInitializationListener;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import reporting.AdEventReporter;
import strings.StringDecryptor;

public class FullInmobi extends BaseFullUtils {
    /**
     * Shared by all instances and keyed by adid. It holds the wrapper whose ad last loaded and was
     * accepted until an impression or dismiss removes it.
     */
    public static final HashMap<String, Object> pendingAds = new HashMap<>();

    /**
     * onDestroy keeps this reference while pendingAds has an entry for this adid, so an ad that is
     * ready can still be shown after the wrapper is marked destroyed.
     */
    public InMobiInterstitial interstitial;

    public FullInmobi(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(() -> {
            // The adid must parse as a decimal long: for example "1234" becomes 1234L, while a
            // non-numeric adid throws NumberFormatException inside the posted task.
            interstitial = new InMobiInterstitial(activity, Long.parseLong(adid), new InmobiEventListener(this));
            interstitial.load();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Keep the interstitial only while a loaded ad for this adid is still pending
        if (pendingAds.get(adid) == null) {
            interstitial = null;
        }
        // Removes the pending timeout task. The task itself also returns early once destroyed is
        // set.
        cancelTimeout();
    }

    @Override
    public void show() {
        // isReady guards against showing before a load has completed; otherwise nothing happens.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    /**
     * Inmobi initialization listener
     */
    private static final class InmobiInitListener implements SdkInitializationListener {
        private final FullInmobi owner;

        public InmobiInitListener(FullInmobi owner) {
            this.owner = owner;
        }

        @Override
        public void onInitializationComplete(@Nullable Error error) {
            // On an initialization error, the request goes straight back to the loader. On
            // success, the owner's load() starts the ad request.
            if (error != null) {
                L.log(StringDecryptor.decrypt(-22139559225357L) + error.getMessage());
                try {
                    owner.loader.loadads(owner.request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                L.log(StringDecryptor.decrypt(-22221163603981L));
                owner.load();
            }
        }
    }

    /**
     * InMobi ad listener class
     */
    private static final class InmobiEventListener extends InterstitialAdEventListener {
        private final FullInmobi owner;

        public InmobiEventListener(FullInmobi owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
            L.log(StringDecryptor.decrypt(-27087361550349L));
            // Stamped before the discard check, so discarded loads also update loadTime.
            owner.loadTime = System.currentTimeMillis();

            // requestSent is set by the base timeout task when 6000 ms pass without a load. For
            // example, a success arriving at 7 s finds requestSent true and is dropped, because
            // the loader already has the request.
            if (owner.activity.isDestroyed() || owner.isDestroy() || owner.requestSent) {
                owner.onDestroy();
                L.log(StringDecryptor.decrypt(-27164670961677L));
                return;
            }
            // Registered only for an ad that is kept: a discarded one is never shown, so no
            // impression or dismiss would remove its entry.
            pendingAds.put(owner.adid, owner);

            // Setting loaded and cancelling the timeout both stop the timeout task from handing
            // the request back after a success.
            owner.loaded = true;
            owner.cancelTimeout();
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus adRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, adRequestStatus);
            // Only logs; this method neither destroys the wrapper nor calls the loader.
            L.log(StringDecryptor.decrypt(-27229095471117L));
        }

        @Override
        public void onAdFetchSuccessful(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdFetchSuccessful(inMobiInterstitial, adMetaInfo);
            L.log(StringDecryptor.decrypt(-26945627629581L));
        }

        @Override
        public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus adRequestStatus) {
            super.onAdFetchFailed(inMobiInterstitial, adRequestStatus);
            L.log(StringDecryptor.decrypt(-26047979464717L));
            // Destroys first. If the timeout already passed the request to the loader, it returns
            // so loadads is not called a second time for the same request.
            owner.onDestroy();
            if (owner.requestSent) {
                return;
            }

            try {
                owner.loader.loadads(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ad dismissed
        @Override
        public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            L.log(StringDecryptor.decrypt(-26546195671053L));
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
            }

            // The entry is removed after the close callback, so onDestroy calls made from inside
            // onAdClose still keep the interstitial.
            pendingAds.remove(owner.adid);
        }

        // Ad display failed
        @Override
        public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            L.log(StringDecryptor.decrypt(-26413051684877L));
        }

        @Override
        public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
            L.log(StringDecryptor.decrypt(-26297087567885L));
        }

        // Ad will be displayed
        @Override
        public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdWillDisplay(inMobiInterstitial);
            L.log(StringDecryptor.decrypt(-26172533516301L));
        }

        // User started leaving application
        @Override
        public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onUserLeftApplication(inMobiInterstitial);
            L.log(StringDecryptor.decrypt(-26662159788045L));
        }

        // Ad impression recorded
        @Override
        public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);
            L.log(StringDecryptor.decrypt(-27774556317709L));

            // The event name is decrypted at call time, and the platform name and type come from
            // adsStatus codes.
            AdEventReporter.report(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-27851865729037L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);

            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdShow(owner.adsStatus, owner.senseName, owner.adid);
            }

            // An impression also removes the entry, so the later removal on dismiss may find
            // nothing to remove.
            pendingAds.remove(owner.adid);
        }

        // Ad was clicked
        @Override
        public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            L.log(StringDecryptor.decrypt(-27349354555405L));

            // Reported and forwarded like the impression, with a different event name. Unlike the
            // impression, it leaves pendingAds unchanged.
            AdEventReporter.report(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-27418074032141L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
            }
        }

        @Override
        public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiInterstitial, map);
            // Reward events are only logged; no callback is invoked.
            L.log(StringDecryptor.decrypt(-26812483643405L));

        }

        @Override
        public void onRequestPayloadCreated(byte[] bytes) {
            super.onRequestPayloadCreated(bytes);
            // Payload creation success and failure are only logged and do not affect load state.
            L.log(StringDecryptor.decrypt(-27426663966733L));
        }

        @Override
        public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus adRequestStatus) {
            super.onRequestPayloadCreationFailed(adRequestStatus);
            L.log(StringDecryptor.decrypt(-27585577756685L));
        }
    }
}
