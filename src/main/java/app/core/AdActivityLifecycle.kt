package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads3.AdUtils
import com.applovin.adview.AppLovinFullscreenActivity
import com.ironsource.sdk.controller.ControllerActivity
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import gatekeeper.ClickHandler

class AdActivityLifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        val adPlatform = AdManager.getInstance().platform

        if (adPlatform != null && adPlatform.isReady() && AdManager.getInstance().isRewardedEnabled &&
            activity is AppLovinFullscreenActivity) {
            val pendingCheck = CloseRewardedActivity.pendingCheck
            if (pendingCheck != null) {
                CloseRewardedActivity.mainHandler.removeCallbacks(pendingCheck)
            }
            CloseRewardedActivity.pendingCheck = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val adPlatform = AdManager.getInstance().platform

        if (adPlatform != null && adPlatform.isReady()) {
            if (!AdManager.getInstance().isRewardedEnabled || activity !is AppLovinFullscreenActivity) {
                if (AdManager.getInstance().isInterstitialEnabled) {
                    val isAppActivity = activity is ControllerActivity
                    return
                }
                return
            }

            CloseRewardedActivity.scheduleCheck(SkipButtonHider(activity))

            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<FrameLayout>(android.R.id.content)!!
            val skipIndicator = contentView.findViewById<TextView?>(AdManager.getInstance().skipButtonId)
            if (skipIndicator == null) {
                try {
                    val skipTextView = TextView(activity)
                    skipTextView.id = AdManager.getInstance().skipButtonId
                    skipTextView.text = "Skip"
                    skipTextView.setTextColor(-0x1)
                    skipTextView.setOnClickListener(ClickHandler(activity, 0))

                    val lp = FrameLayout.LayoutParams(-2, -2)
                    lp.gravity = 5
                    val margin = AdUtils.dpToPx(activity, 20)
                    skipTextView.setPadding(margin, margin, margin, margin)
                    contentView.addView(skipTextView, lp)

                    if (!CloseRewardedActivity.dismissed) {
                        skipTextView.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
