package app.dialog.note

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens this app's notification settings page. The page gives no grant result, so callers read the
 * permission again on return.
 */
class NotificationSettingsContract : ActivityResultContract<Void?, Any?>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = resultCode
}
