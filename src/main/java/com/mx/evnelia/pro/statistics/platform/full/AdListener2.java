/*
 * Forwards IronSource interstitial events for one FullIronSource to that owner's request callback.
 * A ready ad is reported through onAdLoadWithAdid, and a close or a failed show through onAdClose.
 * A click goes to both StatReporter and onAdClicked. A load failure destroys the owner and hands
 * the same request to loader.loadAd. Five of the seven events are dropped once the owner's
 * destroyed flag is set; opened and show-succeeded only log.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class AdListener2 implements InterstitialListener {

    public final FullIronSource owner;

    public AdListener2(FullIronSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onInterstitialAdReady() {
        L.log(StringTable.lookup(-35802712652670L));

        if (owner.destroyed) {
            return;
        }
        L.log(StringTable.lookup(-35970216377214L));

        // isDestroy() repeats the check above, so this branch is reached when the host activity is
        // gone. Marking the owner destroyed makes later events for it be ignored.
        if (owner.activity.isDestroyed() || owner.isDestroy()) {
            owner.onDestroy();
            L.log(StringTable.lookup(-36064705657726L));
            return;
        }
        // The log callback is optional; without it a ready ad is reported nowhere.
        if (owner.request.getLogCallback() != null) {
            owner.request.getLogCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError ex) {
        L.log(StringTable.lookup(-36790555130750L));
        // A failed show reaches the log callback as a close, as onInterstitialAdClosed does.
        if (!owner.destroyed && owner.request.getLogCallback() != null) {
            owner.request.getLogCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onInterstitialAdOpened() {
        L.log(StringTable.lookup(-36245094284158L));

    }

    @Override
    public final void onInterstitialAdClicked() {
        L.log(StringTable.lookup(-36979533691774L));
        if (!owner.destroyed) {
            // The network name and type sent with the click come from adsStatus, through
            // PlatformName and PlatformType.
            StatReporter.recordEventBasic(owner.activity, owner.senseName,
                    StringTable.lookup(-37065433037694L),
                    PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
            if (owner.request.getLogCallback() != null) {
                owner.request.getLogCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
            }
        }
    }

    @Override
    public final void onInterstitialAdClosed() {
        L.log(StringTable.lookup(-36416892975998L));
        if (!owner.destroyed && owner.request.getLogCallback() != null) {
            owner.request.getLogCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onInterstitialAdShowSucceeded() {
        L.log(StringTable.lookup(-36588691667838L));

    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError errorMessage) {
        L.log(StringTable.lookup(-36146310036350L) + errorMessage.getErrorMessage());
        if (!owner.destroyed) {
            // The owner is destroyed before loadAd, so events it still receives afterwards are
            // ignored. Loader exceptions are caught so the SDK callback returns normally.
            owner.onDestroy();
            try {
                owner.loader.loadAd(owner.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
