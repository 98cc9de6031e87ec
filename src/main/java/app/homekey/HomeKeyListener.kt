package app.homekey

import com.mx.evnelia.pro.uiutils.Base10Activity
import org.apache.commons.utils.KeyUtils

/**
 * Finishes the activity when the user presses Home or opens recents; lock presses do nothing.
 */
class HomeKeyListener(@JvmField val activity: Base10Activity) : KeyUtils.OnHomeKeyListener {
    override fun onHome() {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRecentApps() {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLock() {
        // 按下锁屏键
    }
}
