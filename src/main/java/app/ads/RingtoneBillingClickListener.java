/*
 * Handles clicks on the VIP button of the rewarded-ad dialog. After skipping members and logging
 * the reward key with a "_VIP" suffix, it goes to the subscribe page, a festival subscription, the
 * dialog's regular subscribe flow, or a billing connection attempt. The path depends on pro
 * status, the offset flag, the IS_AD_DEEP_USER preference, whether billing is connected, and the
 * reward key.
 */
package app.ads;

import android.view.View;

import app.analytics.EventTracker;
import app.config.AppConstants;
import app.config.SubscribeHelper;
import app.util4.FestivalUtils;
import app.gif.AppInstallerResolver;
import app.gif.PermissionResultHandler;
import app.config.PrefsManager;
import app.ui.rewarded.RewardedAdDialog;

import com.github.dranorix.beans.ResponseFestival;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.Objects;

public final class RingtoneBillingClickListener implements View.OnClickListener {
    public final BaseBillingActivity activity;
    public final RewardedAdDialog controller;
    public final RewardedAdDialog.Builder placement;

    public RingtoneBillingClickListener(RewardedAdDialog rewardedAdDialog, RewardedAdDialog.Builder builder, BaseBillingActivity baseBillingActivity) {
        this.controller = rewardedAdDialog;
        this.placement = builder;
        this.activity = baseBillingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RewardedAdDialog controller = this.controller;
        RewardedAdDialog.Builder placement = this.placement;
        BaseBillingActivity activity = this.activity;
        Objects.requireNonNull(controller);
        if (App.isMember()) {
            return;
        }
        EventTracker.logEvent(placement.rewardKey + "_VIP");
        boolean notDeepUser = !PrefsManager.getInstance().getBoolean("IS_AD_DEEP_USER", false);
        // The subscribe page opens when isProUser() is false, or when offset is 1 and the
        // preference is false; reward keys other than the two listed end the click here.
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
        if (activity.billingConnected) {
            // With billing connected, only the ringtone and wallpaper keys act; any other key does
            // nothing.
            if (placement.rewardKey.equals("S_REWARD_RINGTONE")) {
                ResponseFestival festival = FestivalUtils.findCurrentFestival();
                // When a current festival is found, startCustomSubscribe runs with that festival's
                // year id; otherwise the dialog's onSubscribeClicked runs.
                if (festival != null) {
                    activity.startCustomSubscribe(activity, festival.getFestivalYearId(), PermissionResultHandler.INSTANCE_A, controller.paymentHandler);
                } else {
                    controller.onSubscribeClicked();
                }
            } else if (placement.rewardKey.equals("S_REWARD_WALLPAPER")) {
                ResponseFestival festival2 = FestivalUtils.findCurrentFestival();
                if (festival2 != null) {
                    // The wallpaper path differs from the ringtone path only in the third argument
                    // passed.
                    activity.startCustomSubscribe(activity, festival2.getFestivalYearId(), AppInstallerResolver.INSTANCE_A, controller.paymentHandler);
                } else {
                    controller.onSubscribeClicked();
                }
            }
        } else {
            // Without a billing connection, the click only starts the connection and shows the
            // toast; no subscribe flow runs.
            activity.connectBilling("ringtone_pop", "b1", activity, AppInstallerResolver.INSTANCE_B, controller.paymentHandler, controller.payResultAction);
            controller.showToast("Billing System is busy, Please wait a moment.");
        }
    }
}
