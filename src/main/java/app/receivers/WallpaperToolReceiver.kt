package app.receivers

import android.content.Context
import android.content.Intent
import app.ads5.FullTaskRunnable
import org.greenrobot.eventbus.EventBus
import callback2.ReceiverCallback
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.events.AUPEvent
import com.mx.evnelia.pro.uiutils.utils.BaseWallpaperToolUtils

class WallpaperToolReceiver : ReceiverCallback {
    override fun onReceive(context: Context?, intent: Intent?) {
        EventBus.getDefault().post(AUPEvent())
        // The event is posted on every broadcast; the task runs one second later, only while no
        // wallpaper tool view is showing.
        if (!BaseWallpaperToolUtils.isViewShowing()) {
            val task = FullTaskRunnable(
                context,
                0x1
            )
            App.mainHandler.removeCallbacks(task)
            App.mainHandler.postDelayed(task, 1000L)
        }
    }
}
