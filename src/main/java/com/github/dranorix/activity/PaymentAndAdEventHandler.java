/*
 * One object answers four callback interfaces, and each callback casts host to the type it serves.
 * onItemClick serves the dynamic wallpaper grid. call(Object) sets the festival week price.
 * onPaidEvent reports full-screen ad revenue. call() ends a purchase, and kind 3 picks the
 * rewarded-ad dialog while any other kind picks the video subscribe page. Only call() reads kind.
 * A wallpaper tap either opens the preview at once or shows a rewarded dialog whose actions unlock
 * the wallpaper and preview it later.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ads.model.AdLoader2;
import app.ads3.AdRevenueTracker;
import app.analytics.EventTracker;
import app.config.PrefsManager;
import app.core.AdManager;
import app.core.AdPlatform;
import app.stats.StatReporter;
import app.strings2.StringDecoder2;
import app.wallpaper.preview.PreviewStarter;
import app.wallpaper.preview.UnlockAndPreviewAction;
import app.ui.rewarded.RewardedAdDialog;
import ui.wallpaper.dynamic.DynamicWallpaperFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dranorix.utils.action.MiddleAction1;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.FullAdmob;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BActivity;


import java.util.ArrayList;

/**
 * One object serves several callback interfaces, and each callback casts host to a different type.
 * Host must match the callback it is registered for, and call() also switches on kind. The
 * bidding SDK's player-listener lambda merged here is left out with that SDK.
 */
public final class PaymentAndAdEventHandler implements MiddleAction1, OnPaidEventListener, OnItemClickListener, Action0
{
    /**
     * Only call() switches on kind. Value 3 picks the rewarded dialog and any other value picks
     * the subscribe page.
     */
    public final int kind;
    public final Object host;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DynamicWallpaperFragment fragment = (DynamicWallpaperFragment) host;
        WallPaper item = (WallPaper) adapter.getItem(position);
        // The unlock flag is stored per wallpaper under the prefix joined with its id, so id 42
        // reads "KEY_IS_WALLPAPER_UNLOCK42". It defaults to false when never set.
        boolean unlocked = PrefsManager.getInstance()
                .getBoolean("KEY_IS_WALLPAPER_UNLOCK" + item.getWallpagerId(), false);
        // Types 3 and 4 are locked unless the user is VIP or has already unlocked this wallpaper
        if (item.getType() != 3 && item.getType() != 4 || App.isMember() || unlocked) {
            Activity activity = fragment.requireActivity();
            Intent intent = new Intent();
            // The preview gets the whole list plus the tapped adapter position. The fragment's
            // list and the adapter must therefore hold the same items in the same order, or the
            // wrong wallpaper opens.
            ArrayList list = fragment.wallpapers;
            Bundle bundle = new Bundle();
            bundle.putSerializable("preViewList", list);
            intent.putExtras(bundle);
            intent.putExtra("isLikedFragment", false);
            intent.setClass(activity, VideoPreviewActivity.class);
            intent.putExtra("preViewPosition", position);
            intent.setClass(activity, VideoPreviewActivity.class);
            activity.startActivity(intent);
        } else {
            // getActivity() is cast to BaseBillingActivity, so this path works only when the
            // fragment sits in such an activity.
            RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder((BaseBillingActivity) fragment.getActivity());
            // onConfirm starts the preview. onComplete both unlocks this wallpaper and previews
            // it.
            builder.onConfirm = new PreviewStarter(fragment, position);
            builder.rewardKey = "S_REWARD_WALLPAPER";
            builder.onComplete = new UnlockAndPreviewAction(fragment, item, position);
            builder.type = item.getType();
            builder.create().show();
        }
        // Both events are logged on every tap, whether the preview opened or the dialog was shown.
        EventTracker.logEvent("S_WALLPAPER_CLICK");
        EventTracker.logEventWithPair("Dynamic wallpaper", "click", item.getName());
    }

    @Override
    public final void call(Object o0) {
        // For this callback host must be a FestivalActivity, and the argument must be a String, or
        // a cast throws.
        FestivalActivity activity = (FestivalActivity) host;
        // The argument must be a String. It becomes the shown week price before the theme is
        // rebuilt.
        activity.weekKey = (String) o0;
        activity.applyTheme();
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        // Host must be the full-screen ad wrapper. Its activity, page, status and ad id fill the
        // revenue report.
        AdLoader2 ad = (FullAdmob) host;
        AdRevenueTracker.trackAdRevenue(value);
        // valueMicros counts millionths of the currency unit, so 1,500,000 micros becomes 1.5.
        double revenue = value.getValueMicros() / 1E06;
        new StringBuilder().append(StringDecoder2.decode(-31321048053244L)).append(revenue)
                .append(StringDecoder2.decode(-31419832301052L)).append(value.getCurrencyCode());
        AdPlatform platform = AdManager.getInstance().platform;
        if (platform != null) {
            platform.isDebug();
        }
        // Revenue is sent as its decimal string, for example "1.5". The platform name and type are
        // looked up from the ad's status.
        StatReporter.reportAdRevenue(ad.getActivity(), ad.getPage(), StringDecoder2.decode(-31492846745084L),
                PlatformName.getName(ad.getAdsStatus().name), PlatformType.getName(ad.getAdsStatus().type),
                ad.getAdid(), String.valueOf(revenue));
    }

    @Override
    public final void call() {
        switch (this.kind) {
            case 3:
                {
                    // Billing resumes on the dialog's activity before the try block, so that step
                    // runs even when the activity is destroyed.
                    RewardedAdDialog dialog = (RewardedAdDialog) host;
                    BaseBillingActivity activity = dialog.config.activity;
                    activity.onResumeBilling(activity);
                    try {
                        // A destroyed activity skips the log, the dismissal and onConfirm.
                        if (!dialog.activity.isDestroyed()) {
                            // The logged day count is capped. After 3 days since first launch it
                            // logs "3", and any count above 7 logs "8".
                            if (AppConfig.getDaysSinceFirstLaunch() > 7L) {
                                EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                            } else {
                                EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                            }
                            // A ringtone reward closes and unlocks after any purchase. A wallpaper
                            // reward does so only when App.isMember() is true, otherwise the
                            // dialog stays open.
                            if (dialog.config.rewardKey.equals("S_REWARD_RINGTONE")) {
                                dialog.dismissIfAlive();
                                // For the wallpaper dialog built in onItemClick, onConfirm is the
                                // PreviewStarter, so a purchase by a member goes straight to the
                                // preview.
                                Action0 action = dialog.config.onConfirm;
                                if (action != null) {
                                    action.call();
                                }
                            } else if (dialog.config.rewardKey.equals("S_REWARD_WALLPAPER") && App.isMember()) {
                                dialog.dismissIfAlive();
                                Action0 action = dialog.config.onConfirm;
                                if (action != null) {
                                    action.call();
                                }
                            }
                        }
                    } catch (Exception e) {}
                    break;
                }
            default:
                {
                    // The subscribe page reacts only while it is alive and the user is now a
                    // member. Otherwise this call does nothing.
                    SubscribeVideoPlan83BActivity activity = (SubscribeVideoPlan83BActivity) host;
                    if (!activity.isDestroyed() && App.isMember()) {
                        // Here the threshold count comes from SubscribeEventLogger, which is given
                        // the page name and "_PAYOK". A logged value below 8 still comes from
                        // AppConfig.
                        if (com.applovin.exoplayer2.m.SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), activity.pageName, "_PAYOK")
                                > 7L) {
                            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                        } else {
                            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                        }
                        // Member state is refreshed before the toast and returnToMain, so anything
                        // opened next sees the new state.
                        App.helper.getApp().refreshMemberState();
                        activity.showToast(activity.getResources().getString(R.string.subscribe_paid));
                        activity.returnToMain();
                    }
                    break;
                }
        }
    }

    /**
     * kind is read only by call(). onItemClick, call(Object) and onPaidEvent depend on host alone.
     */
    public PaymentAndAdEventHandler(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
