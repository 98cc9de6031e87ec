/*
 * Receives Mintegral new-interstitial events for one FullMintegral and turns them into log lines,
 * stat events and calls on the request's log callback. Resource load success is the point where
 * the ad counts as loaded. There the instance is torn down if its activity or the instance itself
 * is destroyed, and otherwise it is handed to the callback. A resource load failure destroys the
 * instance and asks the loader to load again. Show and click each record a stat event and notify
 * the callback, close notifies it, and the remaining events only write log lines.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.L;

import app.stats.StatReporter;

import app.strings2.StringTable;

public final class FullMintegral$MintegralFullListener implements NewInterstitialListener {
    public FullMintegral$MintegralFullListener(FullMintegral mintegral) {
        this.mintegral = mintegral;
    }

    public final FullMintegral mintegral;

    @Override
    public final void onResourceLoadSuccess(MBridgeIds ids) {
        L.log(StringTable.lookup(-39277341195134L) +
                ids);
        // Readiness is judged on resource load rather than campaign load, which only logs;
        // mintegral.activity must be non-null here.
        if (mintegral.activity.isDestroyed() || mintegral.destroyed) {
            mintegral.onDestroy();
            L.log(StringTable.lookup(-39371830475646L));
        } else if (mintegral.request.getLogCallback() != null) {
            mintegral.request.getLogCallback().onAdLoadWithAdid(mintegral, null, mintegral.adsStatus, mintegral.senseName, mintegral.adid);
        }
    }


    @Override
    public final void onResourceLoadFail(MBridgeIds ids, String s) {
        L.log(StringTable.lookup(-39449139886974L) + s);
        // onDestroy drops the handler before the same request is passed back to the loader, and
        // any exception from that reload is printed rather than thrown into the SDK.
        mintegral.onDestroy();
        try {
            mintegral.loader.loadAd(mintegral.request);
        } catch (Exception exxx) {
            exxx.printStackTrace();
        }
    }

    @Override
    public final void onShowFail(MBridgeIds ids, String s) {
        // A show failure only logs; nothing reaches the log callback from this path.
        L.log(StringTable.lookup(-39857161780094L) +
                s);
    }

    @Override
    public final void onAdShow(MBridgeIds ids) {
        L.log(StringTable.lookup(-39543629167486L)
                + ids);
        // Each show records a stat event before the callback hears of it.
        StatReporter.recordEventBasic(mintegral.loader.getContext(),
                mintegral.senseName, StringTable.lookup(-39633823480702L),
                PlatformName.getName(mintegral.adsStatus.name), PlatformType.getName(mintegral.adsStatus.type), mintegral.adid);
        if (mintegral.request.getLogCallback() != null) {
            mintegral.request.getLogCallback().onAdShow(mintegral.adsStatus, mintegral.senseName, mintegral.adid);
        }
    }

    @Override
    public final void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        // rewardInfo is dereferenced for the log line, so it must not be null when the SDK calls
        // this.
        L.log(StringTable.lookup(-39642413415294L) +
                rewardInfo.isCompleteView() +
                StringTable.lookup(-39822802041726L) +
                ids);
        if (mintegral.request.getLogCallback() != null) {
            mintegral.request.getLogCallback().onAdClose(mintegral, mintegral.adsStatus, mintegral.senseName, mintegral.adid);
        }
    }

    @Override
    public final void onAdClicked(MBridgeIds ids) {
        L.log(StringTable.lookup(-39977420864382L));
        StatReporter.recordEventBasic(mintegral.loader.getContext(),
                mintegral.senseName,
                StringTable.lookup(-40059025243006L),
                PlatformName.getName(mintegral.adsStatus.name), PlatformType.getName(mintegral.adsStatus.type), mintegral.adid);
        if (mintegral.request.getLogCallback() != null) {
            mintegral.request.getLogCallback().onAdClicked(mintegral.adsStatus, mintegral.senseName, mintegral.adid);
        }
    }

    @Override
    public final void onLoadCampaignSuccess(MBridgeIds ids) {
        // Campaign success only logs the ids and the current thread; the callback is told about a
        // load at resource load success instead.
        L.log(StringTable.lookup(-39096952568702L) +
                ids +
                StringTable.lookup(-39264456293246L) +
                Thread.currentThread());
    }

    @Override
    public final void onVideoComplete(MBridgeIds ids) {
        L.log(StringTable.lookup(-40067615177598L) +
                ids);
    }

    @Override
    public final void onEndcardShow(MBridgeIds ids) {
        L.log(StringTable.lookup(-41493544319870L) +
                ids);
    }

    @Override
    public final void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // Only logs whether the view completed and which reward-alert state was reported; the
        // three checks are separate ifs, so a status other than those three adds no further line.
        if (rewardInfo.isCompleteView()) {
            L.log(StringTable.lookup(-40209349098366L));
        } else {
            L.log(StringTable.lookup(-40535766612862L));
        }
        int rewardAlertStatus = rewardInfo.getRewardAlertStatus();
        if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
            L.log(StringTable.lookup(-40879363996542L));
        }

        if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
            L.log(StringTable.lookup(-41046867721086L));
        }

        if (rewardAlertStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
            L.log(StringTable.lookup(-41274500987774L));
        }
    }
}
