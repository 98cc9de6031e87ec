/*
 * Opens an alarm-dismiss screen from a non-activity caller. openAlarmClose picks one of two
 * activity classes by the endless flag and starts it on the application context, passing the alarm
 * and time as extras.
 */
package com.mx.evnelia.pro.services.alarm

import android.content.Context
import android.content.Intent
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ui.activity.alarm.AlarmCloseActivity
import com.mx.evnelia.pro.ui.activity.alarm.AlarmCloseDialogActivity

class ReminderHelper(context: Context) {
    fun openAlarmClose(time: String?, alarm: AlarmClock, endless: Boolean) {
        try {
            if (!endless) {
                // When endless is false, AlarmCloseActivity is launched. Otherwise
                // AlarmCloseDialogActivity is launched. Both receive the same extras under
                // "key_alarm" and "key_time", and a null time is passed through as is.
                val intent = Intent(App.helper.appContext, AlarmCloseActivity::class.java)
                intent.putExtra("key_alarm", alarm)
                intent.putExtra("key_time", time)
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                // application context, not on an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                App.helper.appContext.startActivity(intent)
            } else {
                val intent = Intent(App.helper.appContext, AlarmCloseDialogActivity::class.java)
                intent.putExtra("key_alarm", alarm)
                intent.putExtra("key_time", time)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                App.helper.appContext.startActivity(intent)
            }
        } catch (e: Exception) {
            // A launch failure is printed and swallowed, so the caller gets no signal that the
            // screen did not open.
            e.printStackTrace()
        }
    }

}
