/*
 * Handles a click for one of two host screens, chosen by type. Type 0 treats the activity as a
 * discount subscription dialog: it starts a yearly or monthly purchase and logs click events. Any
 * other type treats it as the notification-permission dialog. That branch then closes the dialog,
 * shows the system POST_NOTIFICATIONS prompt, or sends the user to notification settings, based on
 * the grant state, the rationale flag, listener access and the dialog's attempt counters.
 */
package app.media;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.DeferredActionRunnable;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeDialog;
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog;

import app.databinding.NotificationDialog2Binding;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Cast in onClick to the subclass that type selects, so a mismatched pair throws
     * ClassCastException only when clicked.
     */
    public final BaseBillingActivity activity;
    /**
     * Only 0 is special; every other value, negative ones included, runs the permission branch.
     */
    public final int type;

    public ActionClickListener(BaseBillingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                DiscountSubscribeDialog activity = (DiscountSubscribeDialog) this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only the secondary type buys the yearly product; any other current type falls
                // back to monthly.
                if (activity.getCurrentType() == activity.getSecondaryType()) {
                    activity.startSubscribeWithSource("yearSub", activity, activity.getDiscountTag());
                } else {
                    activity.startSubscribeWithSource("monthSub", activity, activity.getDiscountTag());
                }

                // areEqual tolerates a null source, which then logs "null_CLICK"; a source of
                // "settings" logs "settings_CLICK", and S_SUB_CLICK follows in every case.
                if (Intrinsics.areEqual(activity.source, "start_page")) {
                    EventTracker.logEvent("S_START_SUB_CLICK");
                } else {
                    EventTracker.logEvent(activity.source + "_CLICK");
                }
                EventTracker.logEvent("S_SUB_CLICK");
                break;
            default:
                PermissionRequest2Dialog activityy = (PermissionRequest2Dialog) this.activity;
                Intrinsics.checkNotNullParameter(activityy, "this$0");
                // Set on every click, before any branch runs, including branches that leave the
                // screen.
                activityy.shouldCheckOnResume = true;
                if (activityy.isClickEnter) {
                    EventTracker.logEvent("S_NA_CLICK1_ICON");
                } else {
                    EventTracker.logEvent("S_NA_CLICK2_POPUP");
                }
                // Below API 33 both flags stay false, so canClose reduces to the attempt check or
                // to true.
                int sdkInt = Build.VERSION.SDK_INT;
                boolean granted = sdkInt >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(activityy, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                boolean showRationale = sdkInt >= Build.VERSION_CODES.TIRAMISU
                        && activityy.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
                // Whether the notification permission side no longer needs the user's attention
                boolean canClose = activityy.configEnabled
                        ? granted || activityy.attemptCount > activityy.maxAttempts
                        : granted || !showRationale;
                // Closing needs both listener access and canClose, e.g. configEnabled, not
                // granted, attemptCount 4, maxAttempts 3 gives canClose true; attemptCount 3 would
                // not.
                if (NotificationManagerCompat.getEnabledListenerPackages(activityy).contains("com.mx.evnelia.pro")
                        && canClose) {
                    activityy.onBackPressed();
                } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(activityy, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Reached only on API 33+ without the grant; a shown rationale with config
                    // disabled goes straight to settings.
                    if (activityy.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                            && !activityy.configEnabled) {
                        activityy.openNotificationSettings();
                    } else {
                        EventTracker.logEventWithPair("permission", "notification", "request");
                        EventTracker.logEvent("S_SHOW_NOTI");
                        // With no rationale pending, the system prompt is used; the root layout is
                        // hidden (4 is View.INVISIBLE) first.
                        if (!activityy.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                            NotificationDialog2Binding localNotificationBinding = activityy.binding;
                            if (localNotificationBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localNotificationBinding.rootLayout.setVisibility(4);
                            activityy.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        } else if (activityy.configEnabled && activityy.attemptCount <= activityy.maxAttempts) {
                            // Set before startActivity, so it stays true even if starting the
                            // settings page throws.
                            activityy.wasRequested = true;
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", activityy.getPackageName());
                                activityy.startActivity(intent);
                                // Shows the permission guide over the settings 1000 ms later.
                                // Failures to start the activity are printed and swallowed.
                                App.helper.postOnMainDelayed(new DeferredActionRunnable(activityy, 1), 1000L);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            // Config disabled or attempts used up: uses the dialog's own settings
                            // route.
                            activityy.openNotificationSettings();
                        }
                    }
                } else {
                    // Also covers API 32 and below, and API 33+ with the permission already
                    // granted but no listener access.
                    activityy.openNotificationSettings();
                }
                break;
        }
    }
}
