/*
 * Runs as a full-screen activity with a transparent background that asks for the notification
 * permission and also starts a billing subscription flow. initViews sizes the window, starts the
 * subscription with permissionCheckCallable and notificationCallback, and wires the three buttons.
 * It finishes at once on API 33 and above when POST_NOTIFICATIONS is already granted. onResume
 * re-arms billing and, once permissionRequested is true, checks the grant, logs it, posts
 * NotificationPermissionGrantedEvent and closes. AppOpenAdUtils.adLoading stays true from
 * initViews until onDestroy, which also posts NotificationPermissionDismissEvent and resumes
 * billing.
 */
package com.mx.evnelia.pro.ui.dialog

import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import com.github.dranorix.activity.ActivityLaunchClickListener
import com.github.dranorix.activity.FestivalCallback
import com.github.dranorix.activity.PayResultAction
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.events.SubEvent
import app.databinding.NotificationDialog2Binding
import busevents.NotificationPermissionGrantedEvent
import busevents.NotificationPermissionDismissEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.transport.DialogClickListener
import app.transport.DialogCloseListener

class PostNotificationRequest2Dialog : BaseBillingActivity() {
    /**
     * 启动来源
     */
    @JvmField
    var source: String? = null

    /**
     * Read from the IS_CLICK_ENTER extra in initViews, false when absent; it picks the ICON or
     * POPUP variant of both the show and the OK events.
     */
    @JvmField
    var isClickEnter = false


    /**
     * Gates the whole grant check in onResume; while it is false, a resume only cancels the
     * runnable and schedules the billing reconnect.
     */
    @JvmField
    var permissionRequested = false
    /**
     * Only adds the grant and S_ALLOW_NOTI events; the OK events, the granted event and closing
     * depend on the permission alone.
     */
    @JvmField
    var shouldReportGrant = false

    // The permission state is re-checked in onResume
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The boolean result is not read; the callback only makes the root layout visible
            // again.
            binding.rootLayout.visibility = View.VISIBLE
        }

    @JvmField
    val permissionCheckCallable: PayResultAction = PayResultAction(this, DEFAULT_FLAG)

    companion object {
        const val DEFAULT_FLAG = 3
    }

    @JvmField
    val notificationCallback: FestivalCallback = FestivalCallback(this, DEFAULT_FLAG)

    /**
     * Kept as one instance so that cancelDelayed in onResume refers to the same Runnable object
     * that any earlier post used.
     */
    @JvmField
    val openPermissionRunnable = OpenPermissionRunnable()

    lateinit var binding: NotificationDialog2Binding

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        // binding is first assigned here, so nothing that reads it, such as initViews, the
        // launcher callback or onSubEventListener, may run before getContentView.
        binding = NotificationDialog2Binding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initData() {
    }


    override fun initViews() {

        AppOpenAdUtils.adLoading = true
        isClickEnter = intent.getBooleanExtra("IS_CLICK_ENTER", false)
        val win = window
        val lp = win.getAttributes()

        val windowManager: WindowManager = getWindow().getWindowManager()
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val screenWidth: Int = metrics.widthPixels
        // Multiplying by 1.0f and truncating leaves the width unchanged, for example 1080 px stays
        // 1080; getRealMetrics measures the full display, including system bar areas.
        lp.width = (screenWidth * 1.0f).toInt()
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        win.attributes = lp
        win.setGravity(Gravity.CENTER)
        win.setBackgroundDrawableResource(android.R.color.transparent)

        // Members lose the badge at start; onSubEventListener repeats this check whenever a
        // SubEvent arrives later.
        if (App.helper.isMember) {
            binding.premiumBadge.visibility = View.GONE
        }

        // Stored so that the reconnect in onResume passes the same source string as this first
        // call.
        source = "notification"
        startSubscribe(
            "notification",
            "a1",
            this,
            permissionCheckCallable,
            notificationCallback
        )

        permissionCheckCallable.call()

        binding.settingsButton.setOnClickListener(ActivityLaunchClickListener(this, 2))
        binding.cancelButton.setOnClickListener(DialogCloseListener(this, 1))
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 1))
        // Below API 33 the screen stays open here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Returning here skips the show events below; the button listeners set above are
            // already attached, but the screen closes.
            finish()
            return
        }

        EventTracker.logEvent("S_NA_SHOW")
        if (isClickEnter) {
            EventTracker.logEvent("S_NA_SHOW1_ICON")
        } else {
            EventTracker.logEvent("S_NA_SHOW2_POPUP")
        }

    }

    override fun onDestroy() {
        AppOpenAdUtils.adLoading = false
        // Posted on every destroy, including the early finish in initViews.
        EventBus.getDefault().post(NotificationPermissionDismissEvent())
        super.onDestroy()
        try {
            // Runs after super.onDestroy; any exception is printed and kept from leaving
            // onDestroy.
            onResumeBilling(this)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        App.helper.cancelDelayed(openPermissionRunnable)
        // Billing reconnects 1000 ms after resume when the connection was lost (as after a
        // purchase page), with the same callbacks as in initViews.
        App.helper.postDebounced({
            if (!billingConnected) {
                startSubscribe(
                    source,
                    "a1",
                    this,
                    permissionCheckCallable,
                    notificationCallback
                )
            }
        }, 1000)

        if (permissionRequested) {
            // Below API 33 there is no runtime notification permission, so hasPermission is true
            // without a check and the first checked resume closes the screen.
            val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission && shouldReportGrant) {
                EventTracker.logEventWithPair(
                    "permission",
                    "notification",
                    "grant"
                )
                EventTracker.logEvent("S_ALLOW_NOTI")
            }
            if (hasPermission) {
                if (isClickEnter) {
                    EventTracker.logEvent("S_NA_OK1_ICON")
                } else {
                    EventTracker.logEvent("S_NA_OK2_POPUP")
                }
                EventTracker.logEvent("S_NA_OK")
                EventBus.getDefault().post(NotificationPermissionGrantedEvent())
                onBackPressed()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubEventListener(event: SubEvent?) {
        // Guards against a SubEvent delivered after destroy, when binding's views belong to a
        // finished screen.
        if (isDestroyed) {
            return
        }
        if (App.helper.isMember) {
            binding.premiumBadge.visibility = View.GONE
        }
    }
    inner class OpenPermissionRunnable : Runnable {
        override fun run() {
            // The target screen is opened only if this activity still exists when the runnable
            // runs.
            if (isDestroyed) {
                return
            }
            startActivity(
                Intent(
                    this@PostNotificationRequest2Dialog,
                    NotificationPermission2Dialog::class.java
                )
            )
        }
    }

    override fun setupDarkContent() {
    }

    override fun setupLightContent() {
    }
}
