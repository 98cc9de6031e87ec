/*
 * Asks whether the user wants to give up a rewarded ad, and acts on another activity held in the
 * companion field currentActivity. Keep finishes the dialog without touching that activity. Give
 * up sets finishPending, and onDestroy then either dismisses an AppLovin fullscreen activity when
 * rewarded ads are enabled or requests a close on an ironSource ControllerActivity when
 * interstitials are enabled. onDestroy clears currentActivity and dismissed in every case. The
 * companion also holds at most one delayed check task on the main looper.
 */
package com.mx.evnelia.pro.adplatform.custom.rewarded

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import com.applovin.adview.AppLovinFullscreenActivity
import com.ironsource.sdk.controller.ControllerActivity

import app.core.AdManager

import org.apache.commons.R

/* 关闭激励视频活动 */
class CloseRewardedActivity : Activity() {
    private var giveUpButton: View? = null
    private var keepButton: View? = null
    /**
     * True only after Give up is clicked; onDestroy reads it to decide whether to close the ad
     * activity.
     */
    private var finishPending = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_platform_close_dialog)
        created = false
        giveUpButton = findViewById(R.id.btn_give_up)
        keepButton = findViewById(R.id.btn_keep)
        keepButton!!.setOnClickListener {
            finishPending = false
            finish()
            currentActivity = null
            dismissed = true
        }
        giveUpButton!!.setOnClickListener {
            finishPending = true
            finish()
        }
        // 设置窗口属性（防止 Activity 被当作全屏样式）
        val window = window!!
        val attrs = window.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attrs
    }

    override fun onDestroy() {
        if (finishPending) {
            val platform = AdManager.getInstance()
            val activity = currentActivity
            if (platform.isRewardedEnabled && activity is AppLovinFullscreenActivity) {
                activity.dismiss()
            } else if (platform.isInterstitialEnabled) {
                val controllerActivity = currentActivity
                if (controllerActivity is ControllerActivity) {
                    controllerActivity.onCloseRequested()
                }
            }
        }
        currentActivity = null
        dismissed = false
        super.onDestroy()
    }

    /**
     * This only replaces the field; the click listeners set in onCreate stay on the views that
     * were found there.
     */
    fun setBtnGiveUp(btnContinueWatching: View?) {
        this.giveUpButton = btnContinueWatching
    }

    fun setBtnKeep(btnKeepEarnings: View?) {
        this.keepButton = btnKeepEarnings
    }

    companion object {
        var dismissed = false
        var currentActivity: Activity? = null
        var created = false
        var pendingCheck: Runnable? = null
        var mainHandler = Handler(Looper.getMainLooper())

        /* 定时判断是否已经被关闭 */
        @JvmStatic
        fun scheduleCheck(tempCheckTask: Runnable) {
            // Any earlier task is removed first, so at most one check is pending; the new task
            // runs after 1000 ms on the main thread.
            if (pendingCheck != null) mainHandler.removeCallbacks(pendingCheck!!)
            pendingCheck = tempCheckTask
            mainHandler.postDelayed(pendingCheck!!, 1000)
        }
    }
}
