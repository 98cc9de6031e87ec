/*
 * Finishes the wrapped activity when HomeKeyDetect reports a Home or recent-apps press, printing
 * rather than propagating any exception from finish; lock presses do nothing.
 */
package app.homekey

import com.mx.evnelia.pro.uiutils.Base10Activity
import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect

class HomeKeyListener(@JvmField val activity: Base10Activity) : HomeKeyDetect.OnHomeKeyListener {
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
