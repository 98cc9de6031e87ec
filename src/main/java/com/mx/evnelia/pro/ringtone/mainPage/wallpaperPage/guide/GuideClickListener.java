/*
 * Routes a click by type and target. Type 1 closes an alarm screen after marking it registered and
 * posting a ring-check event. Type 2 opens the cancel-and-refund policy page from the subscribe
 * screen. Every other type runs a rewarded-ad unlock for non-members: it either shows a rewarded
 * ad already held by the dialog, or shows a loading dialog and starts a fresh load.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmCloseDialogActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;
import com.mx.evnelia.pro.ui.dialog.RewardAd.RewardAdLoadingDialog;
import com.mx.evnelia.pro.ui.dialog.UnlockCategoryDialog;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import alarmevents.RingCheckEvent;

import app.ad.splash.AppOpenAdUtils;

import org.greenrobot.eventbus.EventBus;

import app.listener.AdActionDispatcher;

import app.ads.model.AdDispatcher;

import reward.UnlockRewardCallback;

/**
 * One listener serves several screens. type picks the branch, and target must be the object that
 * branch casts to, or the click throws ClassCastException. (Type 0, the back arrow of
 * guide.PreviewActivity, a second copy that nothing starts, stays out with it.)
 */
public final class GuideClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Any value other than 1 or 2, including 0, falls to default and casts target to
        // UnlockCategoryDialog.
        switch (this.type) {
            case 1:
                AlarmCloseDialogActivity alarmActivity = (AlarmCloseDialogActivity) this.target;
                AlarmCloseDialogActivity.Companion companion = AlarmCloseDialogActivity.Companion;
                // The flag is set before the event is posted and the screen finishes, so
                // subscribers already see the activity as registered.
                alarmActivity.setRegistered(true);
                EventBus.getDefault().post(RingCheckEvent.INSTANCE);
                alarmActivity.finish();
                return;
            case 2:
                SubscribeVideoActivity subscribeActivity = (SubscribeVideoActivity) this.target;
                int i = SubscribeVideoActivity.ZERO;
                subscribeActivity.openUrl("https://policy.example/cancel-and-refund/");
                return;
            default:
                UnlockCategoryDialog dialog = (UnlockCategoryDialog) this.target;
                int i2 = UnlockCategoryDialog.FLAG_NONE;
                // For members the click does nothing.
                if (!App.helper.isMember()) {
                    // This runs before either path, so the app-open position is NONE whether a
                    // held ad is shown or a new load starts.
                    AppOpenAdUtils.adPosition = AD_POSITION.NONE;
                    BaseRewardedAdUtils baseRewardedAdUtils = dialog.rewardedAdUtils;
                    // A held ad is shown only when it exists and adCanceled is true. With an ad
                    // present but adCanceled false, a fresh load still runs.
                    if (baseRewardedAdUtils == null || !dialog.adCanceled) {
                        RewardAdLoadingDialog.Builder builder = new RewardAdLoadingDialog.Builder(dialog);
                        // The loading dialog's callback gets the dialog and action code 2.
                        builder.adCallback = new AdActionDispatcher(dialog, 2);
                        dialog.loadingDialog = new RewardAdLoadingDialog(builder.context, builder);
                        RewardAdLoadingDialog rewardAdLoadingDialog = dialog.loadingDialog;
                        if (rewardAdLoadingDialog != null) {
                            rewardAdLoadingDialog.show();
                        }
                        // The old ad is released before reloading, and adCanceled becomes true. A
                        // later click therefore shows rewardedAdUtils if it is non-null by then.
                        dialog.releaseAd();
                        dialog.adCanceled = true;
                        AdDispatcher adDispatcher = new AdDispatcher(dialog, "rewarded");
                        // The callback is attached before loadAds so that results from the load
                        // reach UnlockRewardCallback.
                        adDispatcher.callback = new UnlockRewardCallback(dialog);
                        adDispatcher.loadAds();
                        return;
                    }
                    baseRewardedAdUtils.show();
                    return;
                }
                return;
        }
    }

    /**
     * The target comes first and the type second, the reverse of the field order.
     */
    public GuideClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
