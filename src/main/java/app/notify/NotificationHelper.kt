/*
 * Holds a single cached alarm Config and shows or removes the service notification. On Android 12
 * (API 31) and later it posts an ongoing, high-priority service notification built from
 * ForegroundNotifier's channel, icon and texts; on older versions it cancels that notification
 * instead. Both paths use notification id 1, so the cancel removes exactly what the post showed.
 * Any exception from the notification manager is swallowed.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.keepalive.ForegroundNotifier
import com.mx.evnelia.pro.services.alarm.Config

fun Context.createConfig(): Config = Config(applicationContext)

/** The forms the alarm code calls: one Config shared by the service's ticks, and the reset. */
object NotificationHelper {
    private var config: Config? = null

    // The first call creates and stores the Config, and later calls return that same instance
    // whatever context they pass.
    fun getConfig(context: Context): Config = config ?: context.createConfig().also { config = it }

    fun showServiceNotification(context: Context) = context.showServiceNotification()
}

fun Context.showServiceNotification() {
    if (31 <= Build.VERSION.SDK_INT) {
        val notification =
            NotificationCompat.Builder(
                this,
                ForegroundNotifier.channelId,
            ).setOngoing(true)
                .setSmallIcon(ForegroundNotifier.notificationIcon)
                .setContentTitle(ForegroundNotifier.notificationTitle)
                .setContentText(ForegroundNotifier.notificationText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            // Posting again with id 1 replaces any earlier notification rather than adding a
            // second one.
            notificationManager.notify(1, notification)
        } catch (e: Exception) {
        }
    } else {
        // Below Android 12 the notification is removed instead
        try {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1)
        } catch (e: Exception) {
        }
    }
}
