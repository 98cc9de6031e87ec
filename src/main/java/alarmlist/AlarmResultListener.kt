package alarmlist

import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.keepalive.VoidCallback
import com.common.livelibs.services.LocalService
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.renlarix.sdk.omid.viewtree.ViewTreeInspector
import com.renlarix.sdk.vast.VastAdRenderer
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ui.activity.alarm.AlarmListActivity
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil

/**
 * Each callback casts delegate to its own type, so an instance works only for the callback
 * matching what it was built with.
 */
class AlarmResultListener (@JvmField val delegate: Any) : VoidCallback,
    SuccessContinuation<Any?, ConfigFetchHandler.FetchResponse>,
    ViewTreeInspector.ObstructionsChangeListener,
    ActivityResultCallback<ActivityResult?>, ListenerSet.Event<Player.Listener?>,
    MediaCodecUtil.ScoreProvider<MediaCodecInfo> {

    override fun call() {
        val service: LocalService = delegate as LocalService
        service.isRunning = true
        // Marked running first, then the runnable is posted with 0 to the main thread one second
        // later.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(service, 0), 1000)
    }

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
                        activity.adapter!!.notifyItemInserted(activity.alarms.size)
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

    override fun getScore(poll: MediaCodecInfo): Int {
        return MediaCodecUtil.OooO0Oo(delegate as Format, poll)
    }

    override fun invoke(t: Player.Listener?) {
        io.bidmachine.media3.exoplayer.o00000O_2.OooO0OO_2.OooO0o0(delegate as List<*>, t)
    }

    override fun onChanged(obstructions: List<*>?) {
        VastAdRenderer.OooO0o(delegate as VastAdRenderer, obstructions)
    }

    override fun then(input: Any?): Task<ConfigFetchHandler.FetchResponse> {
        return Tasks.forResult(
            delegate as ConfigFetchHandler.FetchResponse)
    }
}
