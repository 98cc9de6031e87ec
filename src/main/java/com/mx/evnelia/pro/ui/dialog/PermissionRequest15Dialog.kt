package com.mx.evnelia.pro.ui.dialog

import config.RemoteConfig
import callbacks.PermissionResultListener
import callbacks.ResumeCheckTask
import tasks.SettingsReturnTask
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.OooOOOO_2
import com.google.android.exoplayer2.ui.OooOo_2
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.ringtone.mainPage.OpenSettingsClickListener
import com.mx.evnelia.pro.ui.common.BaseActivity
import clicks.DismissClickListener
import checks.ListenerCheckTask
import databinding.DialogPermissionBinding
import state.AppRuntimeState
import analytics.AdEventTracker
import utils.StringUtils
import org.greenrobot.eventbus.EventBus
import events.DialogClosedEvent
import events.ListenerEnabledEvent

@Suppress("DEPRECATION")
class PermissionRequest15Dialog : BaseActivity() {
    @JvmField
    var source: Boolean = false
    @JvmField
    var permissionDenyCount: Int = 0
    @JvmField
    var navigateToSettings: Boolean = false
    @JvmField
    var onResumeCheckNeeded: Boolean = false
    @JvmField
    var remoteConfigEnabled: Boolean = false
    @JvmField
    var remoteConfigCount: Int = 0
    lateinit var binding: DialogPermissionBinding

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        binding = DialogPermissionBinding.inflate(getLayoutInflater())
        return binding.root
    }

    override fun setupLightContent() {
    }

    override fun initViews() {
        AppRuntimeState.isPermissionDialogShowing = true
        source = intent.getBooleanExtra("IS_CLICK_ENTER", false)
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val i = displayMetrics.widthPixels
        val window = window
        val attributes = getWindow().getAttributes()
        // 86% of the real screen width, e.g. 1080 px gives 928 after truncation. -2 is
        // WRAP_CONTENT.
        attributes.width = (i.toFloat() * 0.86f).toInt()
        attributes.height = -2
        window.setAttributes(attributes)
        // 17 is Gravity.CENTER.
        window.setGravity(17)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            // The first comma-separated value enables the app settings fallback when positive
            val remotePermissionConfig: String = RemoteConfig.notification_permission_config
            val list = StringUtils.split(remotePermissionConfig, arrayOf<String>(","))
            if (list.size >= 2) {
                this.remoteConfigCount = list[0].toInt()
                this.remoteConfigEnabled = this.remoteConfigCount > 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.openSettingsButton.setOnClickListener(
            OpenSettingsClickListener(
                this, 3
            )
        )
        binding.laterButton.setOnClickListener(
            OooOOOO_2(
                this, 2
            )
        )
        binding.dismissButton.setOnClickListener(
            DismissClickListener(
                this, 2
            )
        )
        binding.confirmButton.setOnClickListener(
            OooOo_2(
                this, 3
            )
        )
        val isHiddenPermissionCheck: Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == 0
        val isSystemPermissionCheck: Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
        // True means the listener alone is enough to close. With the remote fallback on, the
        // dialog stays while notifications are not granted and permissionDenyCount is at most
        // remoteConfigCount. With it off, it stays while not granted and a rationale would show.
        // Below API 33 both checks are false, so with the fallback off this is always true.
        val shouldEarlyReturn: Boolean =
            !(if (this.remoteConfigEnabled) !isHiddenPermissionCheck && this.permissionDenyCount <= this.remoteConfigCount else !isHiddenPermissionCheck && isSystemPermissionCheck)
        if (NotificationManagerCompat.getEnabledListenerPackages(this)
                .contains("com.mx.evnelia.pro") && shouldEarlyReturn
        ) {
            // finish() does not stop this method, so the show events below are still tracked.
            finish()
        }
        AdEventTracker.track("S_NA_SHOW")
        if (this.source) {
            AdEventTracker.track("S_NA_SHOW1_ICON")
        } else {
            AdEventTracker.track("S_NA_SHOW2_POPUP")
        }
    }

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != 0
        ) {
            if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS") || this.remoteConfigEnabled) {
                AdEventTracker.trackWithParams("permission", "notification", "request")
                AdEventTracker.track("S_SHOW_NOTI")
                if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    // The dialog is hidden while the system permission prompt is on screen.
                    binding.root
                        .setVisibility(View.INVISIBLE)
                    this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else if (!this.remoteConfigEnabled || this.permissionDenyCount > this.remoteConfigCount) {
                    openNotificationListenerSettings()
                } else {
                    // Lets onResume record a grant only after returning from the app notification
                    // settings.
                    this.navigateToSettings = true
                    try {
                        val settingsIntent = Intent()
                        settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                        startActivity(settingsIntent)
                        App.postOnMainDelayed(SettingsReturnTask(this, 4), 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                openNotificationListenerSettings()
            }
        } else {
            openNotificationListenerSettings()
        }
    }

    fun openNotificationListenerSettings() {
        try {
            val listenerSettingsIntent = Intent()
            listenerSettingsIntent.action = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
            // Starts settings only if some activity handles the intent, but the follow-up check is
            // scheduled either way.
            if (listenerSettingsIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(listenerSettingsIntent, 291)
            }
            App.postOnMainDelayed(ListenerCheckTask(this, 3), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Cleared before the event is posted, so receivers see the dialog as no longer showing.
        AppRuntimeState.isPermissionDialogShowing = false
        EventBus.getDefault()
            .post(DialogClosedEvent())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Scheduled on every resume, not only when onResumeCheckNeeded is set.
        App.postOnMainDelayed(ResumeCheckTask(this, 3), 1000)
        if (this.onResumeCheckNeeded) {
            val isHiddenPermissionCheck: Boolean =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.POST_NOTIFICATIONS"
                        ) == 0
            val isSystemPermissionCheck: Boolean =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
            val shouldEarlyReturn: Boolean =
                !(if (this.remoteConfigEnabled) !isHiddenPermissionCheck && this.permissionDenyCount <= this.remoteConfigCount else !isHiddenPermissionCheck && isSystemPermissionCheck)
            if (isHiddenPermissionCheck && this.navigateToSettings) {
                AdEventTracker.trackWithParams("permission", "notification", "grant")
                AdEventTracker.track("S_ALLOW_NOTI")
            }
            if (NotificationManagerCompat.getEnabledListenerPackages(this)
                    .contains("com.mx.evnelia.pro") && shouldEarlyReturn
            ) {
                if (this.source) {
                    AdEventTracker.track("S_NA_OK1_ICON")
                } else {
                    AdEventTracker.track("S_NA_OK2_POPUP")
                }
                AdEventTracker.track("S_NA_OK")
                EventBus.getDefault()
                    .post(ListenerEnabledEvent())
                // Closes the dialog after reporting that the listener is enabled.
                onBackPressed()
            } else if (binding.enabledStateView
                    .getVisibility() == View.GONE
            ) {
                // Switches from the popup view to the enabled state once, only while the enabled
                // view is still hidden.
                if (binding.popupStateView
                        .getVisibility() == View.VISIBLE
                ) {
                    binding.popupStateView
                        .setVisibility(View.GONE)
                    binding.enabledStateView
                        .setVisibility(View.VISIBLE)
                    binding.hintView
                        .setVisibility(View.GONE)
                    binding.stateImage
                        .setVisibility(View.VISIBLE)
                    binding.stateImage
                        .setImageResource(2131689630)
                }
            }
            if (!shouldEarlyReturn && binding.enabledStateView
                    .getVisibility() == View.VISIBLE
            ) {
                // Counts returns where the enabled state is shown but the dialog may not close,
                // which moves the remoteConfigCount limit closer.
                this.permissionDenyCount++
            }
        }
    }

    override fun setupDarkContent() {
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the result API requires.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultListener(this, 5)
        )

    companion object {
        const val REQUEST_DEFAULT: Int = 0
    }
}
