/*
 * Routes three unrelated callbacks to app screens and ads, with target's class set by the callback
 * the object was registered for. call() closes out a subscription purchase: it dismisses the
 * waiting dialog and, if the page is alive and the membership check passes, logs a payment event
 * with a day bucket, refreshes membership, shows a toast and leaves the page. onActivityResult
 * handles the notification permission answer on the alarm list. onAdRevenuePaid turns a MAX
 * revenue event for a native ad into revenue tracking, logs, an impression callback and a recorded
 * show.
 */
package app.listener;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.nativead.NativeMax;
import com.mx.evnelia.pro.greendao.AlarmClock;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdRevenueTracker;
import app.ads3.AdCallback;

import app.stats.StatReporter;

import app.analytics.EventTracker;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same multi-interface pattern. target's type depends on which callback runs and, in call(), on
 * type. The bidding SDK's player-listener lambda merged here is left out with that SDK.
 */
public final class AdEventDispatcher implements Action0, ActivityResultCallback, MaxAdRevenueListener {
    /**
     * Only 2 is tested in call(); every other value means the target is a
     * SubscribeVideoQuaroTorActivity.
     */
    public final int type;
    public final Object target;

    @Override
    public final void call() {
        // Type 2 handles a SubscribeVideoBActivity and every other type a
        // SubscribeVideoQuaroTorActivity. Both dismiss loading first and act only while the page is
        // alive and the membership check passes.
        switch (type) {
            case 2 -> {
                SubscribeVideoBActivity subscribeActivity = (SubscribeVideoBActivity) target;

                // The subscribe dialog is the page's wait while billing runs.
                if (subscribeActivity.subscribeDialog != null) {
                    subscribeActivity.subscribeDialog.dismiss();
                }
                if (!subscribeActivity.isDestroyed() && App.isMember()) {
                    // The count compared here comes from logEventAndGetDays, while the else branch
                    // logs AppConfig's day count. Only counts above 7 collapse to "8": 12 logs
                    // "8", and a count of 5 logs AppConfig's value.
                    if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), subscribeActivity.pageKey, "_PAYOK") > 7L) {
                        EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                    } else {
                        EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                    }
                    App.helper.getApp().refreshMemberState();
                    subscribeActivity.showToast(subscribeActivity.getResources().getString(R.string.subscribe_paid));
                    try {
                        Intent intent = new Intent(subscribeActivity, MainActivity.class);
                        // A failed start or transition is printed and swallowed, and finish()
                        // below still runs.
                        intent.setFlags(603979776);
                        subscribeActivity.startActivity(intent);
                        subscribeActivity.overridePendingTransition(com.mx.evnelia.pro.R.anim.close_page_enter, com.mx.evnelia.pro.R.anim.close_page_exit);
                    } catch (Exception e) {e.printStackTrace();}
                    subscribeActivity.finish();
                }
            }
            default -> {
                SubscribeVideoQuaroTorActivity svipActivity = (SubscribeVideoQuaroTorActivity) target;

                if (svipActivity.subscribeDialog != null) {
                    svipActivity.subscribeDialog.dismiss();
                }
                if (!svipActivity.isDestroyed() && App.isSvipMember()) {
                    EventTracker.logEvent(svipActivity.pageName + "_PURCHASE_PAYOK");
                    EventTracker.logEvent("S_SVIP_SUB_PAYOK");
                    // Same bucketing as type 2, but both the test and the logged value come from
                    // AppConfig: 10 days logs "8" and 4 days logs "4".
                    if (AppConfig.getDaysSinceFirstLaunch() > 7L) {
                        EventTracker.logEventWithPair("S_PURCHASE_PAYOK", "DAY", "8");
                    } else {
                        EventTracker.logEventWithPair("S_PURCHASE_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                    }
                    App.helper.getApp().refreshMemberState();
                    svipActivity.showToast(svipActivity.getResources().getString(R.string.purchase_paid));
                    svipActivity.goToMainAndFinish();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        AlarmListActivity alarmListActivity = (AlarmListActivity) target;
        // The result is the permission answer as a Boolean; unboxing throws if it is null.
        boolean isGranted = (Boolean) obj;

        Intrinsics.checkNotNullParameter(alarmListActivity, "this$0");
        if (isGranted) {
            EventTracker.logEvent("S_ALLOW_NOTI");
            EventTracker.logEventWithPair("permission", "notification", "grant");
            // A pending alarm, if there is one, is passed back through the same toggle handler
            // once notifications are allowed.
            AlarmClock pendingAlarm = alarmListActivity.getPendingAlarm();
            if (pendingAlarm != null) {
                alarmListActivity.onAlarmSwitchToggled(pendingAlarm);
            }
        } else {
            EventTracker.logEventWithPair("permission", "notification", "fail");
        }
        // Runs whether or not permission was granted. Without overlay permission the exact-alarm
        // settings launcher is started, and any launch error is ignored.
        if (!Settings.canDrawOverlays(alarmListActivity)) {
            try {
                alarmListActivity.getExactAlarmSettingsLauncher().launch(null);
            } catch (Exception e) {}
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        NativeMax nativeMax = (NativeMax) target;
        Intrinsics.checkNotNullParameter(nativeMax, StringDecoder2.decode(-57430154245628L));
        StringDecoder2.decode(-57460219016700L);
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            adPlatform.isDebug();
        }
        new StringBuilder().append(StringDecoder2.decode(-57533233460732L)).append(maxAd.getRevenue());
        AdPlatform adPlatform2 = AdManager.getInstance().platform;
        if (adPlatform2 != null) {
            adPlatform2.isDebug();
        }
        // A destroyed host activity skips all revenue tracking, logging and impression reporting.
        if (nativeMax.getActivity().isDestroyed()) {
            new StringBuilder().append(nativeMax.getActivity().getClass()).append(StringDecoder2.decode(-57623427773948L));
            AdPlatform adPlatform3 = AdManager.getInstance().platform;
            if (adPlatform3 != null) {
                adPlatform3.isDebug();
            }
        } else {
            AdRevenueTracker.trackAdRevenue(maxAd);
            // The platform name is joined with "-" and the MAX network that served the ad, and the
            // revenue is sent as its string form.
            StatReporter.recordEvent(nativeMax.getActivity(), nativeMax.getPage(), StringDecoder2.decode(-57653492545020L), PlatformName.getName(nativeMax.getAdsStatus().name) + "-" + maxAd.getNetworkName(), PlatformType.getName(nativeMax.getAdsStatus().type), nativeMax.getAdid(), String.valueOf(maxAd.getRevenue()));
            AdPlatform adPlatform4 = AdManager.getInstance().platform;
            if (adPlatform4 != null) {
                adPlatform4.saveLog(StringDecoder2.decode(-57662082479612L), StringDecoder2.decode(-57679262348796L), nativeMax.getPage(), StringDecoder2.decode(-57700737185276L), PlatformName.getName(nativeMax.getAdsStatus().name) + "-" + maxAd.getNetworkName(), StringDecoder2.decode(-57743686858236L), PlatformType.getName(nativeMax.getAdsStatus().type), StringDecoder2.decode(-57778046596604L), StringDecoder2.decode(-57829586204156L));
            }
            AdCallback adCallback = nativeMax.getRequest().callback;
            if (adCallback != null) {
                nativeMax.getAdsStatus();
                String page = nativeMax.getPage();
                nativeMax.getAdid();
                // For MAX native ads the revenue event also acts as the impression signal,
                // followed by recordShow.
                adCallback.onAdImpression(page);
            }
            nativeMax.getRequest().recordShow();
        }
    }

    /**
     * The arguments come target first, then type.
     */
    public AdEventDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
