/*
 * Opens a charging screen when the screen turns on or power is connected. launchAnimation returns
 * early when a process-name check and three UsageTracker and ScreenUtils conditions all hold, then
 * requires the charging-animation switch in preferences, then reads the sticky battery intent and
 * goes on only while charging or full. AppConstants.chargingAnimationType picks the activity: 0
 * opens ChargingAnimationBActivity and any other value opens ChargingAnimationActivity, both in a
 * new task.
 */
package com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.config.AppConstants
import app.config.PrefsManager
import app.ads4.UsageTracker
import app.strings2.StringDecoder
import com.github.dranorix.utils.ScreenUtils
import com.mx.evnelia.pro.App

class ChargingAnimationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON,
            Intent.ACTION_POWER_CONNECTED -> launchAnimation(context)
        }

    }

    fun launchAnimation(context: Context) {
        val pkg = App.helper.context

        // Compares this process's name, found by matching its pid among the running processes,
        // with a decoded string, and a failed or empty lookup uses a decoded fallback name
        // instead.
        val isTopAppTopActivity = StringDecoder.decode(6201173170481109677L).let {
            val top = try {
                val myPid = android.os.Process.myPid()
                val am = pkg.getSystemService(StringDecoder.decode(6201173136121371309L)) as ActivityManager
                am.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName
                    ?: StringDecoder.decode(6201172745279347373L)
            } catch (e: Exception) {
                StringDecoder.decode(6201172745279347373L)
            }
            StringDecoder.decode(6201090384986479277L) == top
        }
        // The animation is skipped only when all four conditions hold together, and a false one
        // lets the remaining checks run.
        if (isTopAppTopActivity
            && UsageTracker.isProUserSafe()
            && UsageTracker.shouldShowSense(StringDecoder.decode(6201090299087133357L))
            && ScreenUtils.isConfirm(App.helper.context)
        ) {
            return
        }
        if (!PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false)) {
            return
        }
        val registerReceiver =
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // A missing battery intent gives -1, which matches neither charging nor full, so nothing
        // starts.
        if ((registerReceiver?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                ?: -1) == BatteryManager.BATTERY_STATUS_CHARGING ||
            (registerReceiver?.getIntExtra(
                BatteryManager.EXTRA_STATUS, -1
            )
                ?: -1) == BatteryManager.BATTERY_STATUS_FULL
        ) {
            if (AppConstants.chargingAnimationType == 0) {
                try {
                    val intent = Intent(context, ChargingAnimationBActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val intent = Intent(context, ChargingAnimationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
