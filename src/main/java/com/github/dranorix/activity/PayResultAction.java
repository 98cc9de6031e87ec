/*
 * Callback whose call(Object) stores a month key on a FestivalActivity and reapplies its theme,
 * and whose call() reacts to a purchase result or a price refresh. For kind 2, the target is a
 * RewardedAdDialog: its billing activity is resumed, and for members purchase events are logged,
 * the dialog is dismissed, its confirm action runs, member state is refreshed and a toast is
 * shown. Any other kind refreshes the year price text of a PostNotificationRequest2Dialog.
 */
package com.github.dranorix.activity;

import com.github.dranorix.utils.action.MiddleAction1;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import app.ui.rewarded.RewardedAdDialog;

import app.analytics.EventTracker;

public final class PayResultAction implements MiddleAction1, Action0 {

    // selects which body of call() runs
    public final int kind;
    public final Object target;

    @Override
    public final void call(Object p0) {
        // Kind is ignored here; the target must be a FestivalActivity or the cast throws.
        FestivalActivity festivalActivity = (FestivalActivity) this.target;
        festivalActivity.monthKey = (String) p0;
        festivalActivity.applyTheme();
    }

    @Override
    public final void call() {
        switch (this.kind) {
            case 2: {
                RewardedAdDialog rewardedAdDialog = (RewardedAdDialog) this.target;
                BaseBillingActivity baseBillingActivity = rewardedAdDialog.config.activity;
                // onResumeBilling runs before the membership check and outside the try, so an
                // exception from it reaches the caller.
                baseBillingActivity.onResumeBilling(baseBillingActivity);
                try {
                    // A destroyed billing activity or a non-member user ends the handling here
                    // with nothing logged or shown.
                    if (!rewardedAdDialog.config.activity.isDestroyed() && App.isMember()) {
                        EventTracker.logEvent("S_SVIP_SUB_PAYOK");
                        EventTracker.logEvent("ringtone_pop_PURCHASE_PAYOK");
                        // Day counts above 7 are sent as "8": 10 days since first launch gives
                        // DAY=8, while 3 days gives DAY=3.
                        if (AppConfig.getDaysSinceFirstLaunch() > 7L) {
                            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                        } else {
                            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                        }
                        // The order is dismiss, confirm action, member refresh, toast. Any
                        // exception in these steps is swallowed, so the later steps are skipped
                        // silently.
                        rewardedAdDialog.dismissIfAlive();
                        Action0 action = rewardedAdDialog.config.onConfirm;
                        if (action != null) {
                            action.call();
                        }
                        App.helper.getApp().refreshMemberState();
                        rewardedAdDialog.showToast(rewardedAdDialog.getContext().getResources().getString(R.string.purchase_paid));
                    }
                } catch (Exception unused) {
                    // failures after the purchase are ignored
                }
                return;
            }
            default: {
                PostNotificationRequest2Dialog postNotificationRequest2Dialog = (PostNotificationRequest2Dialog) this.target;
                // The price text is set only while the dialog is alive, so a late callback doesn't
                // touch the views of a destroyed dialog.
                if (!postNotificationRequest2Dialog.isDestroyed()) {
                    postNotificationRequest2Dialog.binding.yearPriceText.setText(postNotificationRequest2Dialog.getTypePrice("priceByPage", "discount", true));
                }
                return;
            }
        }
    }

    public PayResultAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
