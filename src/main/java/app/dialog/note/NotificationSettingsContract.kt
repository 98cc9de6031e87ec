package app.dialog.note

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import app.ad.splash.AppOpenAdUtils
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.ringtone.mainPage.ResetFlagRunnable

/**
 * Opens this app's notification settings page. The page gives no grant result, so callers read the
 * permission again on return; the app-open ad is held off for the trip to settings.
 */
class NotificationSettingsContract : ActivityResultContract<Void?, Int>() {
    private val resetFlag = ResetFlagRunnable()

    override fun createIntent(context: Context, input: Void?): Intent {
        AppOpenAdUtils.adLoading = true
        return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        App.postDebounced(resetFlag, 500L)
        return resultCode
    }
}
