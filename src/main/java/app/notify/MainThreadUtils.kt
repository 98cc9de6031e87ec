package app.notify

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.content.Intent
import com.mx.evnelia.pro.services.alarm.AlarmService

// Execute task on main thread
object MainThreadUtils {
    /**
     * Posts to the main looper, so the work runs later on the main thread, never inline: it
     * (re)starts AlarmService, which checks the open alarms.
     */
    fun runOnMainThread(context: Context) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post { context.startForegroundService(Intent(context, AlarmService::class.java)) }
    }
}
