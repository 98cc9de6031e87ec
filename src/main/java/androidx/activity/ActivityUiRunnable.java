/*
 * Runs one deferred UI action on a stored target. The kind value picks both the action and the
 * type the target is cast to. Kind 1 clears the show flag on a preview activity's reward ad data,
 * and kind 2 shows a failure toast on any activity. Kind 3 runs one step of the notification
 * permission check on a permission activity. If the permission is granted it updates the card and
 * status; if not, it launches the system prompt or, after two prompts, opens the notification
 * settings and posts a follow-up runnable.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta;


import app.databinding.ItemCardBinding;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按动作编号执行对应的延迟任务。
 */
public final class ActivityUiRunnable implements Runnable {
    public final int kind;
    /**
     * Held strongly, so a posted instance keeps its activity reachable until the instance itself
     * is dropped.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ChargingAnimationPreviewActivity activity = (ChargingAnimationPreviewActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RewardAdMeta meta = activity.rewardAdMeta;
                // Throws if the reward data was never set, so the flag is only cleared on an
                // existing object.
                Intrinsics.checkNotNull(meta);
                meta.canShow = false;
                return;
            case 2:
                ToastHelper.showCustomToast((Activity) this.target, "Set failed", false);
                return;
            case 3:
                PermissionRequestTestActivity activity2 = (PermissionRequestTestActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Does nothing once the activity is being torn down or has started its own exit,
                // so no view or launcher is touched on a closing screen.
                if (!activity2.isDestroyed() && !activity2.isFinishing() && !activity2.isExiting) {
                    if (PermissionRequestTestActivity.permissionHelper.isNotificationPermissionGranted()) {
                        activity2.stopRotation();
                        ItemCardBinding cardBinding = activity2.binding;
                        if (cardBinding != null) {
                            // Restores the saved colour and shows the check icon, then raises
                            // permissionState before refreshStatus so the refresh sees the new
                            // count.
                            cardBinding.valueText.setTextColor(activity2.savedColor);
                            ItemCardBinding cardBinding2 = activity2.binding;
                            if (cardBinding2 != null) {
                                cardBinding2.iconRight.setImageResource(R.drawable.ic_check_permission);
                                activity2.permissionState += 1;
                                activity2.refreshStatus();
                                return;
                            }
                            // Both binding branches end in this helper, which throws, so an unset
                            // binding aborts the step instead of skipping it.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EventTracker.logEvent("S_SHOW_NOTI");
                    EventTracker.logEventWithPair("permission", "notification", "request");
                    // Counts system prompts. With 0 or 1 stored, the value is raised to 1 or 2 and
                    // the prompt is shown; once it reads 2, every later pass goes to the settings
                    // screen instead.
                    int i = PrefsManager.getInstance().getInt("KEY_REFUSE_POST_NOTIFICATION_TIMES", 0);
                    if (i < 2) {
                        PrefsManager.getInstance().putInt("KEY_REFUSE_POST_NOTIFICATION_TIMES", i + 1);
                        activity2.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        return;
                    }
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", "com.mx.evnelia.pro");
                        // Opens the per-app notification settings page, then posts
                        // notificationRunnable 500 ms later; a failure to build or launch the
                        // intent is printed and the step ends.
                        activity2.settingsLauncher.launch(intent);
                        App.helper.postOnMainDelayed(activity2.notificationRunnable, 500);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    /**
     * The value of kind selects the case, and target must have that case's type. A mismatch fails
     * with ClassCastException in run, not here. Any kind outside 1 to 3 does nothing.
     */
    public ActivityUiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
