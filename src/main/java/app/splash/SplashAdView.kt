package app.splash

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import ads.splash.SplashAdHelper
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R

/**
 * Covers the activity with the splash image for [timeout] seconds after an app-open ad, unless
 * SplashAdHelper.hideSplash hides it first.
 */
class SplashAdView(val activity: Activity, val timeout: Int) : Runnable {
    override fun run() {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = ImageView(activity)
        view.setBackgroundColor(Color.parseColor("#361F6B"))
        view.scaleType = ImageView.ScaleType.CENTER
        view.setImageResource(R.mipmap.ic_launcher)
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        SplashAdHelper.splashView = view
        App.postOnMainDelayed({ if (SplashAdHelper.splashView === view) SplashAdHelper.hideSplash() }, timeout * 1000L)
    }
}
