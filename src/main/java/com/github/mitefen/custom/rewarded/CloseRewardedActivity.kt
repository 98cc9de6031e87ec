/*
 * Shows a confirmation screen with give-up and keep buttons that sits on top of a full-screen
 * rewarded ad. When the screen is destroyed, it can also close the ad activity held in the shared
 * currentActivity. The companion object holds process-wide state: isReady, isClosing, that ad
 * activity and a main-thread handler for delayed check tasks. onCreate resets isReady and gives
 * both buttons listeners built with this activity. onDestroy closes the AppLovin or IronSource ad
 * only when dismissOnDestroy is set, then always clears currentActivity and isClosing.
 */
package com.github.mitefen.custom.rewarded

import listeners.GiveUpClickListener
import listeners.KeepClickListener
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.applovin.adview.AppLovinFullscreenActivity
import com.ironsource.sdk.controller.ControllerActivity
import config.AppConfigHolder
import org.apache.commons.R

class CloseRewardedActivity : Activity() {

    var btnGiveUp: View? = null
    var btnKeep: View? = null
    /**
     * When true, onDestroy also closes the ad activity in currentActivity; it starts false, so a
     * plain finish leaves the ad open.
     */
    var dismissOnDestroy = false


    companion object {
        var isReady = false
        var isClosing = false
        var currentActivity: Activity? = null

        /**
         * Bound to the main looper, so scheduled check tasks run on the UI thread whichever thread
         * calls schedule.
         */
        var mainHandler: Handler = Handler(Looper.getMainLooper())

        var pendingCheckTask: Runnable? = null

        // Replaces any pending check task and runs the new one after one second.
        fun schedule(tempCheckTask: Runnable) {
            if (pendingCheckTask != null) {
                mainHandler.removeCallbacks(pendingCheckTask!!)
            }
            pendingCheckTask = tempCheckTask
            mainHandler.postDelayed(pendingCheckTask!!, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.close_rewarded)
        isReady = false
        btnGiveUp = findViewById(R.id.dialog_rewarded_btn_giveup)
        btnKeep = findViewById(R.id.dialog_rewarded_btn_back)

        btnKeep!!.setOnClickListener(KeepClickListener(this, 0))
        btnGiveUp!!.setOnClickListener(GiveUpClickListener(this, 0))

        // Makes the window full screen width with a height that follows the content; the changed
        // attributes must be assigned back to the window to take effect.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
    }

    override fun onDestroy() {
        // Closes the underlying full-screen ad activity of the active provider.
        if (dismissOnDestroy) {
            val provider = AppConfigHolder.instance.state
            val activity = currentActivity
            if (provider.isAppLovin && activity is AppLovinFullscreenActivity) {
                activity.dismiss()
            } else if (provider.isIronSource) {
                val ironSourceActivity = currentActivity
                if (ironSourceActivity is ControllerActivity) {
                    ironSourceActivity.onCloseRequested()
                }
            }
        }
        // Cleared on every destroy, whether or not an ad was closed, so a later screen never acts
        // on a stale ad activity.
        currentActivity = null
        isClosing = false

        super.onDestroy()
    }
}
