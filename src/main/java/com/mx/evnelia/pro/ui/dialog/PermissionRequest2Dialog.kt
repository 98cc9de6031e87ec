/*
 * Presents an activity styled as a dialog. It asks the user to turn on notification listener
 * access and also shows a subscription offer with the yearly price. initViews raises the ad flag,
 * sizes the window, starts billing and parses the attempt limit from AppConstants. It then closes
 * at once if listener access is on and the permission rule is met. When shouldCheckOnResume is
 * set, onResume applies the same rule again. If the rule is met, onResume logs the grant and posts
 * NotificationPermissionGrantedEvent. If not, it counts one more attempt. onDestroy lowers the ad
 * flag and always posts NotificationPermissionDismissEvent.
 */
package com.mx.evnelia.pro.ui.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import app.config.AppConstants
import app.databinding.NotificationDialog2Binding
import gatekeeper.ClickHandler
import app.media.ActionClickListener
import busevents.NotificationPermissionDismissEvent
import busevents.NotificationPermissionGrantedEvent
import com.google.android.exoplayer2.MultiScreenCallbacks
import com.google.android.exoplayer2.SubscribeCallbacks
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.events.SubEvent
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.DeferredActionRunnable
import com.mx.evnelia.pro.statistics.utils.action.Action0
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PermissionRequest2Dialog : BaseBillingActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: NotificationDialog2Binding

    @JvmField
    var isClickEnter = false

    @JvmField
    var shouldCheckOnResume = false
    @JvmField
    var wasRequested = false

    @JvmField
    var maxAttempts: Int = 0

    @JvmField
    var configEnabled: Boolean = false

    @JvmField
    var attemptCount: Int = -1

    @JvmField
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            MultiScreenCallbacks(this, 7) as ActivityResultCallback<Boolean>
        )

    override fun setupLightContent() {
    }

    override fun setupDarkContent() {
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        binding = NotificationDialog2Binding.inflate(layoutInflater)
        return binding.root
    }

    @JvmField
    var source: String? = null
    /** Billing's answer: the yearly price is shown on the offer. */
    @JvmField
    val onGranted = Action0 {
        // The isDestroyed check keeps a late billing reply from writing into views of a destroyed
        // activity.
        if (!isDestroyed) binding.yearPriceText.text = getTypePrice("priceByPage", "discount", true)
    }
    @JvmField
    val onDenied = SubscribeCallbacks(this, 5)

    override fun initViews() {
        // Set first so that even the early finish() path below has it raised. onDestroy clears it
        // on every exit.
        AppOpenAdUtils.adLoading = true

        isClickEnter = intent.getBooleanExtra("IS_CLICK_ENTER", false)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getRealMetrics(dm)
        val widthPixels = dm.widthPixels
        val window = this.window
        val layoutParams = window.attributes;
        // Multiplying by 1.0f keeps the full width, and the height is MATCH_PARENT, so the window
        // covers the screen.
        layoutParams.width = (widthPixels * 1.0f).toInt()
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // onSubEventListener hides the badge again if membership changes while the dialog is open.
        if (App.helper.isMember) {
            binding.premiumBadge.visibility = View.GONE
        }

        val intentSource = "notification"
        source = intentSource
        startSubscribe(source, "a1", this, onGranted, onDenied)
        // Called directly as well, so the price text is filled from getTypePrice right away
        // instead of waiting for billing.
        onGranted.call()

        binding.settingsButton.setOnClickListener(ClickHandler(this, 6))

        try {
            val rawConfig = AppConstants.notification_permission_config
            // For example, "3,x" gives maxAttempts 3 and configEnabled true, while "0,x" leaves
            // configEnabled false. A non-numeric first field throws NumberFormatException, which
            // is caught, and both values keep their defaults.
            val parts = rawConfig.split(",")
            if (parts.size >= 2) {
                maxAttempts = parts[0].toInt()
                configEnabled = maxAttempts > 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.cancelButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener(ActionClickListener(this, 1))
        val tag: Boolean =
            if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }
        val flag: Boolean =
            if (Build.VERSION.SDK_INT >= 33) {
                this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                false
            }

        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial. Below API 33, the rule therefore reduces to !false = true without
        // config. With config it is false at the start, because -1 > maxAttempts never holds when
        // maxAttempts > 0.
        val shouldOpenPermissionsGranted: Boolean =
            if (configEnabled) {
                tag || attemptCount > maxAttempts
            } else {
                tag || !flag
            }

        // Close right away when listener access is already on and nothing is left to ask for
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains("com.mx.evnelia.pro") && shouldOpenPermissionsGranted) {
            finish()
            return
        }

        // Reached only when the dialog stays open, since initViews returns after finish() above.
        EventTracker.logEvent("S_NA_SHOW")
        // Only one of the two variant events is logged, next to the shared S_NA_SHOW.
        if(isClickEnter) {
            EventTracker.logEvent("S_NA_SHOW1_ICON")
        } else {
            EventTracker.logEvent("S_NA_SHOW2_POPUP")

        }
    }

    /**
     * Opens the system notification listener settings with request code 291, but only when an
     * activity resolves the intent. In either case it schedules DeferredActionRunnable(this, 1) on
     * the main thread 1000 ms later. Any exception is printed and ignored.
     */
    fun openNotificationSettings() {
        try {
            val intent: Intent =
                Intent().apply {
                    action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
                }
            if (intent.resolveActivity(this.packageManager) != null) {
                startActivityForResult(intent, 291)
            }
            App.helper.postOnMainDelayed(DeferredActionRunnable(this, 1), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        AppOpenAdUtils.adLoading = false

        // Posted on every destroy, before super.onDestroy. The success path in onResume therefore
        // produces NotificationPermissionGrantedEvent followed by this dismiss event.
        EventBus.getDefault().post(NotificationPermissionDismissEvent())
        super.onDestroy()
        try {
            // As in onDestroy's other billing screens, any failure of onResumeBilling is printed
            // and not rethrown.
            onResumeBilling(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
    }


    override fun onResume() {
        super.onResume()
        // Posted 1000 ms after every resume, whether or not shouldCheckOnResume is set: billing
        // reconnects when the connection was lost.
        App.helper.postOnMainDelayed({
            if (!billingConnected) startSubscribe(source, "a1", this, onGranted, onDenied)
        }, 1000)
        if (shouldCheckOnResume) {
            // This repeats the grant, rationale and config rule from initViews, but uses the
            // attemptCount as it stands at this resume.
            val canOpenPermissions =
                if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    false
                }
            val shouldShowRationale =
                if (Build.VERSION.SDK_INT >= 33) {
                    this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    false
                }
            val shouldOpenPermissionsGranted =
                if (configEnabled) {
                    canOpenPermissions || attemptCount > maxAttempts
                } else {
                    canOpenPermissions || !shouldShowRationale
                }
            // Logs the grant whether or not listener access is on, and only when a request was
            // made.
            if (canOpenPermissions && wasRequested) {
                EventTracker.logEventWithPair(
                    "permission",
                    "notification",
                    "grant"
                )

                EventTracker.logEvent("S_ALLOW_NOTI")
            }
            // Applies the same close rule as initViews. On success it logs the event, posts
            // NotificationPermissionGrantedEvent, and leaves through onBackPressed.
            if (NotificationManagerCompat.getEnabledListenerPackages(this).contains("com.mx.evnelia.pro") && shouldOpenPermissionsGranted) {
                if(isClickEnter) {
                    EventTracker.logEvent("S_NA_OK1_ICON")
                } else {
                    EventTracker.logEvent("S_NA_OK2_POPUP")

                }

                EventTracker.logEvent("S_NA_OK")

                EventBus.getDefault().post(NotificationPermissionGrantedEvent())

                onBackPressed()
            }
            // Counted only while the rule fails. A successful check leaves attemptCount unchanged
            // even after onBackPressed.
            if (!shouldOpenPermissionsGranted) {
                attemptCount += 1
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubEventListener(subEvent: SubEvent?) {
        // A late event after destruction is ignored, so the binding is never touched once the
        // activity is gone.
        if (isDestroyed) return
        if (App.helper.isMember) {
            binding.premiumBadge.visibility = View.GONE
        }
    }
}
