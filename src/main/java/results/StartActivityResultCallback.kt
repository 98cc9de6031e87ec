package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity
import permission.PermissionResultCallback

/** Back from the app's notification settings: the step goes on as after the prompt. */
class StartActivityResultCallback(val activity: PermissionRequestTestActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        PermissionResultCallback(activity)
            .onActivityResult(PermissionRequestTestActivity.isNotificationPermissionGranted())
    }
}
