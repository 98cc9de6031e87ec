/*
 * Handles clicks on a subscribe button in the rewarded-ad dialog. Members are ignored. Every other
 * click logs an S_SUB_CLICK event, then opens the subscribe page, calls the dialog's
 * onSubscribeClicked, or starts a billing connection. The dialog, its builder and the billing
 * activity come from the constructor and are only read.
 */
package app.ads;

import android.view.View;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import app.analytics.EventTracker;
import app.config.AppConstants;
import app.config.SubscribeHelper;
import app.config.PrefsManager;
import app.gif.AppInstallerResolver;
import app.ui.rewarded.RewardedAdDialog;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.Objects;

public final class SubscribeClickListener implements View.OnClickListener {
    public final BaseBillingActivity activity;
    public final RewardedAdDialog controller;
    public final RewardedAdDialog.Builder placement;

    public SubscribeClickListener(RewardedAdDialog rewardedAdDialog, RewardedAdDialog.Builder builder, BaseBillingActivity baseBillingActivity) {
        this.controller = rewardedAdDialog;
        this.placement = builder;
        this.activity = baseBillingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardedAdDialog controller = this.controller;
        RewardedAdDialog.Builder placement = this.placement;
        BaseBillingActivity activity = this.activity;
        // A null controller throws here, before anything else runs.
        Objects.requireNonNull(controller);
        if (App.isMember()) {
            return;
        }
        // The DAY value is capped: a result above 7 is sent as "8"; otherwise the days since first
        // launch are sent.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), placement.rewardKey, "_VIP") > 7L) {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        boolean notDeepUser = !PrefsManager.getInstance().getBoolean("IS_AD_DEEP_USER", false);
        // The subscribe page opens when isProUser() is false, or when offset is 1 and the
        // IS_AD_DEEP_USER preference is false; other reward keys end the click without action.
        if (!UserManager.getInstance().isProUser() || (AppConstants.offset == 1 && notDeepUser)) {
            if (placement.rewardKey.equals("S_REWARD_RINGTONE")) {
                SubscribeHelper.launchSubscribePage(activity, false, "ringtone_pop_ringtone");
                return;
            } else if (!placement.rewardKey.equals("S_REWARD_WALLPAPER")) {
                return;
            } else {
                SubscribeHelper.launchSubscribePage(activity, false, "ringtone_pop_wallpapaer");
                return;
            }
        }
        // Reached only when isProUser() is true and the subscribe-page condition failed.
        if (activity.billingConnected) {
            controller.onSubscribeClicked();
            return;
        }
        // This only starts the connection, passing a no-op resume action, and shows a
        // toast.
        activity.connectBilling("ringtone_pop", "b1", activity, AppInstallerResolver.INSTANCE_C, controller.paymentHandler, controller.payResultAction);
        controller.showToast("Billing System is busy, Please wait a moment.");
    }
}
