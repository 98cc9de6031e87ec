/*
 * Forwards Mintegral new-interstitial events for one FullMintegral to the request's ads callback
 * and to the event reporter. The load counts as done only at onResourceLoadSuccess;
 * onLoadCampaignSuccess just logs. A resource failure tears the owner down and asks its loader to
 * load the request again. Unlike the IronSource and MAX listeners, this one forwards an onAdShow
 * event, while a show failure and the reward close are only logged.
 */
package com.common.statistics.platform.full;

import reporting.AdEventReporter;
import strings.StringDecryptor;

import com.common.statistics.constant.PlatformName;
import com.common.statistics.constant.PlatformType;
import com.common.statistics.utils.L;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public final class MintegralCallbacks implements NewInterstitialListener {
    
    public MintegralCallbacks(FullMintegral owner) {
        this.owner = owner;
    }

    public final FullMintegral owner;

    @Override
    public final void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-17934786242573L) + mBridgeIds);
        // There is no early return for an already destroyed owner; either condition tears it down
        // before any load result is reported.
        if (owner.activity.isDestroyed() || owner.destroyed) {
            owner.onDestroy();
            L.log(StringDecryptor.decrypt(-18029275523085L));
            return;
        }
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdLoadWithAdid(owner, null, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        L.log(StringDecryptor.decrypt(-18106584934413L) + s);
        // The failure is not checked against destroyed; the owner is torn down before the reload,
        // and reload exceptions are only printed.
        owner.onDestroy();
        try {
            owner.loader.loadads(owner.request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-17754397616141L) + mBridgeIds + StringDecryptor.decrypt(-17921901340685L) + Thread.currentThread());
    }

    @Override
    public final void onAdShow(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-18201074214925L) + mBridgeIds);
        // Each show is reported with the platform's name and type names and then forwarded as
        // onAdShow.
        AdEventReporter.reportEvent(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-18291268528141L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdShow(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // rewardInfo is dereferenced for the log, so it must not be null here.
        L.log(StringDecryptor.decrypt(-18299858462733L) + rewardInfo.isCompleteView() + StringDecryptor.decrypt(-18480247089165L) + mBridgeIds);
        // The close is forwarded without checking destroyed, so it reaches the caller even after
        // teardown.
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClose(owner, owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onShowFail(MBridgeIds mBridgeIds, String s) {
        // Only logged; the caller gets no close or failure callback for a failed show.
        L.log(StringDecryptor.decrypt(-18514606827533L) + s);

    }

    @Override
    public final void onVideoComplete(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-18725060225037L) + mBridgeIds);
    }

    @Override
    public final void onEndcardShow(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-20150989367309L) + mBridgeIds);
    }

    @Override
    public final void onAdClicked(MBridgeIds mBridgeIds) {
        L.log(StringDecryptor.decrypt(-18634865911821L));
        // Clicks are reported before the caller's onAdClicked runs.
        AdEventReporter.reportEvent(owner.loader.getContext(), owner.senseName, StringDecryptor.decrypt(-18716470290445L), PlatformName.getName(owner.adsStatus.name), PlatformType.getName(owner.adsStatus.type), owner.adid);
        if (owner.request.getAdsCallback() != null) {
            owner.request.getAdsCallback().onAdClicked(owner.adsStatus, owner.senseName, owner.adid);
        }
    }

    @Override
    public final void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // Only logging happens here: the completion flag and the reward alert status pick which
        // lines are written, and nothing is forwarded.
        if (rewardInfo.isCompleteView()) {
            L.log(StringDecryptor.decrypt(-18866794145805L));
        } else {
            L.log(StringDecryptor.decrypt(-19193211660301L));
        }
        // The status is compared with three constants in separate checks; a status that matches
        // none of them writes no extra line.
        int reason = rewardInfo.getRewardAlertStatus();
        if (reason == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
            L.log(StringDecryptor.decrypt(-19536809043981L));
        }
        if (reason == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
            L.log(StringDecryptor.decrypt(-19704312768525L));
        }
        if (reason == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
            L.log(StringDecryptor.decrypt(-19931946035213L));
        }
    }
}
