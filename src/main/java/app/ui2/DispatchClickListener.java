/*
 * Routes one click to one of three actions chosen by the int given at construction, casting the
 * stored target to the type that kind expects, so a mismatched pair fails with ClassCastException
 * only when clicked. In the screen-call case the click either saves the shown video's path to
 * preferences and refreshes the button, or launches the permission request. Kinds other than 0, 1
 * and 2 do nothing.
 */
package app.ui2;

import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;


import java.util.Objects;

import app.analytics.EventTracker;
import app.config.PrefsManager;
import app.dialog.SelectDialog;
import app.misc.util.PermissionUtils;
import app.misc.util.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import app.ui.rewarded.RewardedAdDialog;

/**
 * The kind selects the action and the target type: 0 applies the screen-call video, 1 checks the
 * first radio button, 2 closes the rewarded-ad dialog. (Its role in BidMachine's rendering views
 * belonged to that SDK and is left to it.)
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public DispatchClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            ScreenCallContentActivity screenCallActivity = (ScreenCallContentActivity) this.target;
            String[] strArr = ScreenCallContentActivity.REQUIRED_PERMISSIONS;
            Objects.requireNonNull(screenCallActivity);
            // Both the runtime permissions and overlay drawing must be granted; if either is
            // missing, control drops to the permission launch below.
            if (PermissionUtils.hasAllPermissions(screenCallActivity, ScreenCallContentActivity.REQUIRED_PERMISSIONS) && Settings.canDrawOverlays(screenCallActivity)) {
                // Only a path that differs from the stored one (empty when none is stored) is
                // logged, saved and toasted. Applying the video already stored returns silently.
                if (!PrefsManager.getInstance().getString("screen_call_video_path", "").equals(screenCallActivity.videoPath)) {
                    EventTracker.logEventWithPair("screen_call", "apply", screenCallActivity.wallPaper.getName());
                    PrefsManager.getInstance().putString("screen_call_video_path", screenCallActivity.videoPath);
                    // Passes false, the same flag ScreenCallPreparedListener computes when the
                    // stored path equals the shown video.
                    screenCallActivity.updateButtonStyle(false, screenCallActivity, screenCallActivity.setContent);
                    ToastHelper.showCustomToast(screenCallActivity, "Set Successfully", true);
                    return;
                }
                return;
            }
            screenCallActivity.permissionLauncher.launch(ScreenCallContentActivity.REQUIRED_PERMISSIONS);
            return;
            case 1:
            SelectDialog selectDialog = (SelectDialog) this.target;
            int i = SelectDialog.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(selectDialog, "this$0");
            CompoundButton compoundButton = selectDialog.radio1;
            // An unset radio1 fails through Intrinsics.throwUninitializedPropertyAccessException; the throw null keeps
            // this path from going on.
            if (compoundButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radio1");
                throw null;
            }
            compoundButton.setChecked(true);
            return;
            case 2:
            RewardedAdDialog rewardedAdDialog = (RewardedAdDialog) this.target;
            // The ad is destroyed before the dialog is dismissed, so both steps run on every close
            // click.
            rewardedAdDialog.destroyAd();
            rewardedAdDialog.dismissIfAlive();
            return;
        }
    }
}
