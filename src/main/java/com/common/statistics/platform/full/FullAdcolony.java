/*
 * Wraps one AdColony interstitial slot. load() asks the SDK for an interstitial on the UI thread,
 * and the nested listener, which holds its owner explicitly, receives the SDK events. A filled
 * request is kept and announced through the request's callback. A request that is not filled
 * releases the ad, marks the wrapper destroyed and hands the same request back to the loader so it
 * can be tried again. Opens and clicks are reported through AdEventReporter and forwarded to the
 * callback, and closing releases the stored interstitial.
 */
package com.common.statistics.platform.full;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.common.statistics.Xdgat;
import com.common.statistics.api.StatManager;
import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.platform.base.BaseFullUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;

import reporting.AdEventReporter;
import strings.StringDecryptor;

public class FullAdcolony extends BaseFullUtils {
    /**
     * Set only in onRequestFilled while the wrapper and activity are alive. It is cleared on
     * close, on no fill and in onDestroy, so null means there is nothing to show.
     */
    public AdColonyInterstitial interstitial;

    public FullAdcolony(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        super(activity, senseName, adid, adsStatus, loader, request);
    }

    @Override
    public void load() {
        // Returns at once; the result arrives later through AdColonyListener, which is constructed
        // with this wrapper so every callback can reach its fields.
        StatManager.getInstance().postRunOnUiThread(() -> {
            AdColony.requestInterstitial(adid, new AdColonyListener(this));
        });
    }

    @Override
    public void onDestroy() {
        // Sets the destroyed flag that onRequestFilled checks, so a fill arriving after this call
        // is released instead of stored.
        super.onDestroy();
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void show() {
        // Does nothing when no ad is held or it has expired, and no callback reports that case.
        if (interstitial != null && !interstitial.isExpired()) {
            interstitial.show();
        }
    }

    /**
     * AdColony ad listener class
     */
    private static final class AdColonyListener extends AdColonyInterstitialListener {
        private final FullAdcolony owner;

        public AdColonyListener(FullAdcolony owner) {
            this.owner = owner;
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            L.log(StringDecryptor.decrypt(-21594098378765L));
            // The ad just delivered is released, not stored, when the activity or wrapper is gone.
            // onDestroy here only releases an interstitial kept earlier.
            if (owner.activity.isDestroyed() || owner.isDestroy()) {
                adColonyInterstitial.destroy();
                owner.onDestroy();
                L.log(StringDecryptor.decrypt(-21684292691981L));
                return;
            }

            // Stored before the load callback fires, so a show() made from inside onAdLoadWithAdid
            // finds the interstitial.
            owner.interstitial = adColonyInterstitial;

            if (owner.request.getAdsCallback() != null) {
                // The second argument is always null here; the wrapper itself is passed so the
                // caller can later call show().
                owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            L.log(StringDecryptor.decrypt(-21757307136013L));
            // Releases any interstitial kept from an earlier fill before the request is retried.
            if (owner.interstitial != null) {
                owner.interstitial.destroy();
                owner.interstitial = null;
            }

            // Marking the wrapper destroyed first makes any late fill for this wrapper get
            // discarded. Exceptions from loadads are printed and swallowed so they do not escape
            // into the SDK callback.
            owner.onDestroy();
            try {
                owner.loader.loadads(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            super.onOpened(ad);
            L.log(StringDecryptor.decrypt(-21847501449229L));
            // The event name is decrypted at call time, and the platform name and type are looked
            // up from the codes in adsStatus.
            AdEventReporter.report(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-21937695762445L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdShow(owner.adsStatus, owner.senseName, owner.adid);
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            super.onClosed(ad);
            L.log(StringDecryptor.decrypt(-21946285697037L));
            // Releasing on close means a second show() does nothing until a new load succeeds.
            if (owner.interstitial != null) {
                owner.interstitial.destroy();
                owner.interstitial = null;
            }

            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            super.onClicked(ad);
            L.log(StringDecryptor.decrypt(-22049364912141L));
            // Reported and forwarded the same way as the open event, with a different event name.
            AdEventReporter.report(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-22130969290765L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
            if (owner.request.getAdsCallback() != null) {
                owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }
}
