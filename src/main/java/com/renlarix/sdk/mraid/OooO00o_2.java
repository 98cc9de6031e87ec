/*
 * Click listener that branches on an int kind fixed at construction and casts its stored target to
 * the type that branch expects. Kind 1 finishes a NewContentActivity. Every other kind handles a
 * click in PostNotificationRequestDialog: it marks the dialog clicked, logs events chosen by the
 * dialog's enter flag, then either closes the dialog when notifications are already allowed or
 * requests the permission.
 */
package com.renlarix.sdk.mraid;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NewContentActivity;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequestDialog;

import app.analytics.EventTracker;

public final class OooO00o_2 implements View.OnClickListener {
    public final int OooO00o;
    /**
     * The target's runtime type must match the kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object OooO0OO;

    public OooO00o_2(Object target, int kind) {
        this.OooO00o = kind;
        this.OooO0OO = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The kind passed at construction selects which handler runs.
        switch (this.OooO00o) {
            // Case 0 was a click handler of the RenlaRix SDK's MRAID renderer, left to that SDK.
            case 1:
                Activity activity = (NewContentActivity) this.OooO0OO;
                activity.finish();
                return;
            default:
                PostNotificationRequestDialog postNotificationRequestDialog = (PostNotificationRequestDialog) this.OooO0OO;
                // Set on every pass through this branch, before either closing the dialog or
                // requesting the permission.
                postNotificationRequestDialog.clicked = true;
                if (postNotificationRequestDialog.enter) {
                    // Which event is logged depends on enter: true logs the icon event, false logs
                    // the popup event.
                    EventTracker.logEvent("S_NA_CLICK1_ICON");
                } else {
                    EventTracker.logEvent("S_NA_CLICK2_POPUP");
                }
                // Logged on every click in this branch, after one of the two entry-specific
                // events.
                EventTracker.logEvent("S_NA_CLICK");
                // Close when notifications are already allowed on Android 13 and later.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(postNotificationRequestDialog, "android.permission.POST_NOTIFICATIONS") == 0) {
                    // Returning through onBackPressed is the close path when no permission request
                    // is needed.
                    postNotificationRequestDialog.onBackPressed();
                } else {
                    // Reached below Android 13 as well, where the SDK_INT check is false, not only
                    // when the permission is missing.
                    postNotificationRequestDialog.requestNotificationPermission();
                }
                return;
        }
    }
}
