package app.splash

import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity
import org.apache.commons.utils.KeyUtils

/**
 * Leaving the splash with Home or Recents finishes it; a screen lock leaves it running.
 */
class SplashHomeKeyListener(val activity: SplashActivity) : KeyUtils.OnHomeKeyListener {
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
