package app.splash

import android.view.View
import app.ad.splash.AppOpenAdUtils
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity
import com.mx.evnelia.pro.utils.splash.AD_POSITION

class SplashAdRunnable(val activity: SplashActivity) : Runnable {
    override fun run() {
        // This runs later than it was posted, so a destroyed activity is left untouched.
        if (!activity.isDestroyed) {
            activity.loadingLayout.visibility = View.GONE
            val openAdMeta = activity.openAdMeta
            openAdMeta.container?.visibility = View.VISIBLE
            AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN
            activity.openAdMeta.openUtils.show()
        }
    }

}
