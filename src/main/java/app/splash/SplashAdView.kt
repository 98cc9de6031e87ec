package app.splash

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import ads.splash.SplashAdHelper
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R

/**
 * The splash that SplashAdHelper.showSplashAd puts over the entry screen when the app comes back
 * from an ad: the launcher icon on the screen's background, kept as SplashAdHelper.splashView and
 * hidden after timeoutSeconds (or earlier by SplashAdHelper.hideSplash).
 */
class SplashAdView(private val activity: Activity, private val timeoutSeconds: Int) : Runnable {
    override fun run() {
        if (activity.isDestroyed || activity.isFinishing) return
        val view = ImageView(activity)
        view.setImageResource(R.mipmap.ic_launcher)
        view.scaleType = ImageView.ScaleType.CENTER
        view.setBackgroundColor(activity.resources.getColor(android.R.color.background_light, null))
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        SplashAdHelper.splashView = view
        App.postOnMainDelayed({ SplashAdHelper.hideSplash() }, timeoutSeconds * 1000L)
    }
}
