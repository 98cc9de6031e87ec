package com.google.android.exoplayer2

import android.app.Dialog
import android.os.PowerManager
import androidx.activity.result.ActivityResultCallback
import app.ad.splash.AppOpenAdUtils
import app.config.PrefsManager
import app.analytics.EventTracker
import app.quasaria.LaunchRequestLambda
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.statistics.utils.action.Action0
import com.mx.evnelia.pro.ui.dialog.PermissionIgnoringBatteryOptimizationsDialog
import ui.dialog.PermissionDialog2

/**
 * The permission results of the main screen (kind 3) and of the charging preview's overlay step
 * (any other kind). `kind` picks the branch in onActivityResult, and each branch casts `target` to
 * its own type. A target that does not match its kind throws ClassCastException. (Its other roles
 * are left out: Crashlytics' analytics connector and ExoPlayer's and BidMachine's media3 listener
 * events belonged to those libraries; the wallpaper-list click and the discount page's finish
 * served WallpaperListFragment and DiscountSubscribeBActivity, which stand nowhere in the tree,
 * and whose jobs StaticItemClickListener and the discount page's own callbacks do.)
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Boolean?> {

    override fun onActivityResult(o: Boolean?) {
        when (kind) {
            3 -> {
                val activity = target as MainActivity
                // The result is cast but not used. The full-screen prompt is dismissed whether or
                // not the permission was granted.
                o as Boolean
                MainActivity.checkFullScreenIntentAllowed(activity)
            }
            else -> {
                val activity = target as ChargingAnimationPreviewActivity
                val granted = o as Boolean
                // The flag that the overlay request raised is cleared before either branch runs,
                // so a later request can start after a grant or a denial.
                AppOpenAdUtils.adLoading = false
                if (granted) {
                    EventTracker.logEvent(
                        if (UserManager.getInstance().isProUser()) "S_OVERLAY_OK" else "S_OVERLAY_OK_NATURE"
                    )
                    val dialog: Dialog? = activity.permissionDialog
                    dialog?.dismiss()
                    activity.permissionDialog = null
                    val systemService = activity.getSystemService("power")
                    if (!(systemService as PowerManager).isIgnoringBatteryOptimizations(activity.packageName)) {
                        // The counter is read before it is incremented. With a stored 0 the system
                        // request is launched, with 1 the explanation dialog is shown, and from 2
                        // on the activity proceeds without asking.
                        val requestTimes = PrefsManager.getInstance()
                            .getInt("KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES", 0)
                        PrefsManager.getInstance().putInt(
                            "KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES",
                            PrefsManager.getInstance().getInt("KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES", 0) + 1
                        )
                        if (requestTimes == 1) {
                            PermissionIgnoringBatteryOptimizationsDialog(activity).show()
                        } else if (requestTimes < 2) {
                            activity.batteryOptimizationLauncher.launch(Unit)
                        } else {
                            activity.onApplyClicked()
                        }
                    } else {
                        activity.onApplyClicked()
                    }
                } else {
                    // One permission dialog is created and then reused across repeated denials;
                    // its button asks for the overlay permission again (LaunchRequestLambda).
                    if (activity.permissionDialog == null) {
                        val retry = LaunchRequestLambda(activity)
                        activity.permissionDialog = PermissionDialog2(activity, Action0 { retry() }, null)
                    }
                    val permissionDialog = activity.permissionDialog
                    permissionDialog?.show()
                }
            }
        }
    }
}
