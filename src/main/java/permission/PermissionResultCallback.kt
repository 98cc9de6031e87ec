package permission

import androidx.activity.result.ActivityResultCallback
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity

/**
 * The onboarding's answer from the notification prompt: the spinner stops, a grant shows the
 * check, and the step moves on to its result (state 1), which refreshStatus shows.
 */
class PermissionResultCallback(val activity: PermissionRequestTestActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (activity.isDestroyed || activity.isFinishing || activity.isExiting) return
        activity.stopRotation()
        if (result) {
            activity.binding.valueText.setTextColor(activity.savedColor)
            activity.binding.iconRight.setImageResource(com.mx.evnelia.pro.R.drawable.ic_check_permission)
        }
        activity.permissionState += 1
        activity.refreshStatus()
    }
}
