/*
 * Click handler whose behaviour is chosen by an integer type fixed at construction; the stored
 * target is cast to the dialog that matches that type. Type 0 only checks that a SelectDialog
 * target is non-null. Type 1 runs the notification-permission flow of a
 * PostNotificationRequest2Dialog: it logs analytics, then closes if permission is already granted,
 * otherwise either launches the system permission request or opens the app's notification
 * settings. Other types do nothing.
 */
package app.transport;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequest2Dialog;

import app.analytics.EventTracker;
import app.databinding.NotificationDialog2Binding;
import app.dialog.SelectDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements android.view.View.OnClickListener
{
    public final int type;

    /**
     * Held as Object, so its runtime class must match type, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object o, int type)
    {
        this.type = type;
        this.target = o;
    }

    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                Intrinsics.checkNotNullParameter((SelectDialog)this.target, "this$0");
                break;
            case 1:
                PostNotificationRequest2Dialog dialog = (PostNotificationRequest2Dialog)this.target;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.permissionRequested = true;
                // isClickEnter decides which of two analytics events records this click.
                if (dialog.isClickEnter) {
                    EventTracker.logEvent("S_NA_CLICK1_ICON");
                } else {
                    EventTracker.logEvent("S_NA_CLICK2_POPUP");
                }

                // POST_NOTIFICATIONS is a runtime permission only from API 33, and 0 is
                // PERMISSION_GRANTED. Below API 33 both this flag and the else-if condition are
                // false, so after logging nothing else happens.
                boolean permissionGranted = android.os.Build.VERSION.SDK_INT >= 33
                    && ContextCompat.checkSelfPermission(dialog, "android.permission.POST_NOTIFICATIONS") == 0;

                if (permissionGranted) {
                    dialog.onBackPressed();
                } else if (android.os.Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(dialog, "android.permission.POST_NOTIFICATIONS") != 0) {
                    // With no rationale advised, the system permission dialog is launched;
                    // otherwise the user is sent to the notification settings screen instead.
                    if (!dialog.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        EventTracker.logEventWithPair("permission", "notification", "request");
                        EventTracker.logEvent("S_SHOW_NOTI");
                        NotificationDialog2Binding binding = dialog.binding;
                        if (binding != null) {
                            // 4 is View.INVISIBLE, hiding the layout while the system dialog
                            // shows. A null binding throws Kotlin's uninitialized-property
                            // exception.
                            binding.rootLayout.setVisibility(4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        dialog.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    } else {
                        EventTracker.logEvent("S_SHOW_NOTI");
                        dialog.shouldReportGrant = true;

                        try {
                            android.content.Intent intent = new android.content.Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", dialog.getPackageName());
                            dialog.startActivity(intent);

                            // After 1000 ms the dialog's openPermissionRunnable runs on the main
                            // thread.
                            App.helper.postOnMainDelayed(dialog.openPermissionRunnable, 1000L);

                        } catch (Exception e) {
                            // If the settings screen cannot be started, the error is only printed
                            // and the flow stops there.
                            e.printStackTrace();
                        }
                    }

                }
                break;
            // The other types were a click handler of BidMachine's renderer, left to that library.

        }
    }
}
