package app.splash

import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity
import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect

/**
 * Leaving the splash with Home or Recents finishes it; a screen lock leaves it running.
 */
class SplashHomeKeyListener(val activity: SplashActivity) : HomeKeyDetect.OnHomeKeyListener {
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

    }
}
