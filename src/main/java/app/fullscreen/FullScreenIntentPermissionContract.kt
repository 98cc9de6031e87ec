/*
 * Opens the system screen where the user grants this app full-screen intents and, on return,
 * reports whether NotificationManager now allows them. The Void input is ignored, and the package
 * URI always names App.appContext.
 */
package app.fullscreen

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.ringtone.mainPage.ResetFlagRunnable

class FullScreenIntentPermissionContract : ActivityResultContract<Void?, Boolean?>() {
    /**
     * One runnable instance is kept per contract, so repeated posts hand App.postDebounced the
     * same object.
     */
    private val resetFlag = ResetFlagRunnable()

    override fun createIntent(context: Context, input: Void?): Intent {
        val intent = Intent(android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
        intent.data = Uri.fromParts(
            "package",
            App.appContext.getPackageName(), null
        )
        return intent
    }


    /**
     * resultCode and intent are ignored; the answer comes only from canUseFullScreenIntent on API
     * 34 and above. Below 34 the result is always false and the reset is posted, while an
     * exception returns false without posting.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        try {
            // 兼容性检查
            if (Build.VERSION.SDK_INT >= 34) {
                val notificationManager =
                    App.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (notificationManager.canUseFullScreenIntent()) {
                    return true
                }
            }
            // When not granted, the app-open ad flag raised for the settings trip is cleared 5000 ms
            // later.
            App.postDebounced(resetFlag, 5000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
