package alarmlist

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity

/**
 * The alarm list's result from the add screen: delegate is the AlarmListActivity. (Its roles for
 * the keep-alive service, Firebase Remote Config, the VAST renderer and ExoPlayer belong to those
 * libraries and are left out.)
 */
class AlarmResultListener (@JvmField val delegate: Any) : ActivityResultCallback<ActivityResult?> {

    override fun onActivityResult(result: ActivityResult?) {
        val activity = delegate as AlarmListActivity
        val mDefaultState = AlarmListActivity.defaultState
        try {
            if (result != null) {
                if(activity.adapter != null){
                    // A missing extra or wrong type throws, and the catch below swallows it, so
                    // the list stays as it was.
                    val clock = result.data!!.getSerializableExtra("key_alarm") as AlarmClock
                    // result codes: 8241 added, 8240 deleted, 8242 updated
                    if (result.resultCode == 8241) {
                        activity.alarms.add(clock)
                        activity.adapter!!.notifyItemInserted(activity.alarms.size - 1)
                    } else if (result.resultCode == 8240) {
                        // The position is read before removing, because removal shifts later
                        // items.
                        val delItem: Int = activity.alarms.indexOf(clock)
                        activity.alarms.remove(clock)
                        activity.adapter!!.notifyItemRemoved(delItem)
                    } else if (result.resultCode == 8242) {
                        var idAlarm = -1
                        // Matched by id; if several alarms share the id, the last one found is
                        // replaced.
                        for (o1 in activity.alarms) {
                            if (o1.id == clock.id) {
                                idAlarm = activity.alarms.indexOf(o1)
                            }
                        }
                        if (idAlarm != -1) {
                            activity.alarms[idAlarm] = clock
                        }
                        activity.adapter!!.notifyItemChanged(idAlarm)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
