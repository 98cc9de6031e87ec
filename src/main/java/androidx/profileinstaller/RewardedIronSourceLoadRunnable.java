/*
 * When kind is 1, sets up and starts a rewarded video load for the RewardedIronSource in target;
 * any other kind does nothing. With no ad id the request goes straight back to its own loader.
 * Otherwise the user id is set from the advertiser id, the SDK is initialised for rewarded video
 * if an ad platform exists, and rewarded and impression listeners are registered. A capped
 * placement is torn down and handed back to the loader; otherwise a timeout starts and the ad is
 * either reported available at once or loaded.
 */
package androidx.profileinstaller;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedIronSource;

import app.core.AdManager;
import app.core.AdPlatform;

import ads.rewarded.RewardedIronSourceListener;
import ads.rewarded.IronSourceImpressionListener;

import app.strings2.StringDecoder2;

/**
 * kind picks the branch, and target must be the type that branch casts to. The libraries'
 * own lambdas merged here (the profile installer's and the bidding SDK's) are left out with them.
 */
public final class RewardedIronSourceLoadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                RewardedIronSource rewardedIronSource = (RewardedIronSource) this.target;
                // TextUtils.isEmpty treats null and "" alike, so either missing ad id skips the
                // SDK setup.
                if (TextUtils.isEmpty(rewardedIronSource.getAdid())) {
                    StringDecoder2.decode(-88139170412028L);
                    AdPlatform adPlatform = AdManager.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    rewardedIronSource.getLoader().loadAd(rewardedIronSource.getRequest());
                    return;
                }
                IronSource.setUserId(IronSource.getAdvertiserId(rewardedIronSource.getActivity()));
                AdPlatform adPlatform2 = AdManager.getInstance().platform;
                // With no ad platform set, init is skipped but the listeners below are still
                // registered.
                if (adPlatform2 != null) {
                    Activity activity = rewardedIronSource.getActivity();
                    adPlatform2.getIronSourceAppKey();
                    IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
                }
                RewardedIronSourceListener rewardedIronSourceListener = new RewardedIronSourceListener(rewardedIronSource);
                IronSource.setRewardedVideoListener(rewardedIronSourceListener);
                rewardedIronSource.impressionDataListener = new IronSourceImpressionListener(rewardedIronSource);
                IronSource.addImpressionDataListener(rewardedIronSource.impressionDataListener);
                // A capped placement cannot show here, so the object is destroyed and the request
                // passed to the loader; an exception from that hand-off is only printed.
                if (IronSource.isRewardedVideoPlacementCapped(rewardedIronSource.getAdid())) {
                    rewardedIronSource.onDestroy();
                    try {
                        rewardedIronSource.getLoader().loadAd(rewardedIronSource.getRequest());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The timeout starts only on the uncapped path, before either availability branch.
                rewardedIronSource.startTimeout();
                if (IronSource.isRewardedVideoAvailable()) {
                    // When a video is already available, the listener is called directly with true
                    // rather than waiting for the SDK to report it.
                    rewardedIronSourceListener.onRewardedVideoAvailabilityChanged(true);
                    return;
                } else {
                    IronSource.loadRewardedVideo();
                    return;
                }
        }
    }

    public RewardedIronSourceLoadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
