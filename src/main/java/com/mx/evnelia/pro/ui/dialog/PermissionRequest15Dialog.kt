/*
 * Shows a centered prompt that guides the user to allow notifications and then notification
 * listener access for this app, and reports the outcome. initViews reads the remote config and
 * finishes at once when listener access is already enabled and the grant checks allow it.
 * Otherwise the confirm button calls requestNotificationPermission, which picks the system
 * request, the app notification settings or the listener settings, and starts a guide activity
 * 1000 ms later. onResume rechecks the state, swaps the popup view for the enabled-state view and
 * counts denials. On success it posts a granted event and closes, while onDestroy posts a dismiss
 * event every time.
 */
package com.mx.evnelia.pro.ui.dialog

import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import app.config.AppConstants
import app.databinding.DialogPermissionBinding
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ui.common.BaseActivity
import org.greenrobot.eventbus.EventBus
import busevents.NotificationPermissionDismissEvent
import busevents.NotificationPermissionGrantedEvent

@Suppress("DEPRECATION")
class PermissionRequest15Dialog : BaseActivity() {
    /**
     * Set from the IS_CLICK_ENTER extra; true selects the ICON event names and false the POPUP
     * ones.
     */
    @JvmField
    var source: Boolean = false
    /**
     * Incremented in onResume while the enabled-state view shows and the grant checks still fail.
     * Once it exceeds remoteConfigCount, the app settings route gives way to the listener
     * settings.
     */
    @JvmField
    var permissionDenyCount: Int = 0
    /**
     * Set only on the app notification settings route, so onResume logs the grant events only
     * after that route.
     */
    @JvmField
    var navigateToSettings: Boolean = false
    /**
     * Gates the checks in onResume; set by the confirm button and by the delayed task that
     * onResume schedules, and never cleared.
     */
    @JvmField
    var onResumeCheckNeeded: Boolean = false
    @JvmField
    var remoteConfigEnabled: Boolean = false
    /**
     * Stays 0, with remoteConfigEnabled false, when the config has fewer than two values or its
     * first value is not an integer.
     */
    @JvmField
    var remoteConfigCount: Int = 0
    lateinit var binding: DialogPermissionBinding

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        // binding is lateinit and assigned only here, so every other use of it depends on this
        // having run first.
        binding = DialogPermissionBinding.inflate(getLayoutInflater())
        return binding.root
    }

    override fun setupLightContent() {
    }

    override fun initViews() {
        AppOpenAdUtils.adLoading = true
        source = intent.getBooleanExtra("IS_CLICK_ENTER", false)
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val i = displayMetrics.widthPixels
        val window = window
        val attributes = getWindow().getAttributes()
        // Width is 86% of the real screen width, truncated, so 1080 px gives 928. Height -2 is
        // WRAP_CONTENT and gravity 17 is CENTER.
        attributes.width = (i.toFloat() * 0.86f).toInt()
        attributes.height = -2
        window.setAttributes(attributes)
        window.setGravity(17)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            // The first comma-separated value enables the app settings fallback when positive
            val remotePermissionConfig: String = AppConstants.notification_permission_config
            val list = remotePermissionConfig.split(",")
            // For example, "3,x" gives a count of 3 and enabled true, "0,x" leaves it disabled,
            // and a lone "3" changes nothing. A non-integer throws, is caught, and the defaults
            // stay.
            if (list.size >= 2) {
                this.remoteConfigCount = list[0].toInt()
                this.remoteConfigEnabled = this.remoteConfigCount > 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.openSettingsButton.setOnClickListener { openNotificationListenerSettings() }
        binding.laterButton.setOnClickListener { finish() }
        binding.dismissButton.setOnClickListener { finish() }
        // Confirm asks for the notifications first; the next resume checks what was granted.
        binding.confirmButton.setOnClickListener {
            onResumeCheckNeeded = true
            requestNotificationPermission()
        }
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so below that both
        // checks are false. 0 is PERMISSION_GRANTED.
        val isHiddenPermissionCheck: Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == 0
        val isSystemPermissionCheck: Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
        // True when the permission is granted. Otherwise, with remote config on, it is true only
        // when permissionDenyCount exceeds remoteConfigCount (with a count of 2, a deny count of 3
        // gives true and 2 gives false). With remote config off, it is true only when no rationale
        // is due. It finishes the prompt only together with enabled listener access.
        val shouldEarlyReturn: Boolean =
            !(if (this.remoteConfigEnabled) !isHiddenPermissionCheck && this.permissionDenyCount <= this.remoteConfigCount else !isHiddenPermissionCheck && isSystemPermissionCheck)
        if (NotificationManagerCompat.getEnabledListenerPackages(this)
                .contains("com.mx.evnelia.pro") && shouldEarlyReturn
        ) {
            finish()
            return
        }
        EventTracker.logEvent("S_NA_SHOW")
        if (this.source) {
            EventTracker.logEvent("S_NA_SHOW1_ICON")
        } else {
            EventTracker.logEvent("S_NA_SHOW2_POPUP")
        }
    }

    /**
     * Below Android 13, or when the permission is already granted, this goes straight to the
     * listener settings. When a rationale is due and remote config is off, it does the same.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != 0
        ) {
            if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS") || this.remoteConfigEnabled) {
                EventTracker.logEventWithPair("permission", "notification", "request")
                EventTracker.logEvent("S_SHOW_NOTI")
                // With no rationale due, the system dialog is launched. The layout is hidden
                // meanwhile and made visible again in permissionLauncher's callback.
                if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    binding.root
                        .setVisibility(View.INVISIBLE)
                    this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else if (!this.remoteConfigEnabled || this.permissionDenyCount > this.remoteConfigCount) {
                    openNotificationListenerSettings()
                } else {
                    // Reached only with a rationale due, remote config on and denials within the
                    // limit. The flag lets onResume log the grant events afterwards.
                    this.navigateToSettings = true
                    try {
                        val settingsIntent = Intent()
                        settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                        startActivity(settingsIntent)
                        App.postOnMainDelayed(showGuide(NotificationPermission2Dialog::class.java), 1000)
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
            // The settings page starts only if an activity handles the action, but the guide is
            // posted either way.
            if (listenerSettingsIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(listenerSettingsIntent, 291)
            }
            App.postOnMainDelayed(showGuide(NotificationPermissionDialog::class.java), 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The guide over a settings page, started only while this prompt is alive. */
    private fun showGuide(guide: Class<*>) = Runnable {
        if (!isDestroyed) startActivity(Intent(this, guide))
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Clears the flag set in initViews. The dismiss event is posted on every destroy,
        // including after a grant, so subscribers receive it after
        // NotificationPermissionGrantedEvent.
        AppOpenAdUtils.adLoading = false
        EventBus.getDefault()
            .post(NotificationPermissionDismissEvent())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Scheduled on every resume, not only when onResumeCheckNeeded is set: a resume more than
        // 1000 ms later checks the state.
        App.postOnMainDelayed({ onResumeCheckNeeded = true }, 1000)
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
            // Logged only when the permission is granted after the app settings route.
            if (isHiddenPermissionCheck && this.navigateToSettings) {
                EventTracker.logEventWithPair("permission", "notification", "grant")
                EventTracker.logEvent("S_ALLOW_NOTI")
            }
            if (NotificationManagerCompat.getEnabledListenerPackages(this)
                    .contains("com.mx.evnelia.pro") && shouldEarlyReturn
            ) {
                if (this.source) {
                    EventTracker.logEvent("S_NA_OK1_ICON")
                } else {
                    EventTracker.logEvent("S_NA_OK2_POPUP")
                }
                EventTracker.logEvent("S_NA_OK")
                EventBus.getDefault()
                    .post(NotificationPermissionGrantedEvent())
                // Closes the prompt, which then reaches onDestroy and its dismiss event.
                onBackPressed()
            } else if (binding.enabledStateView
                    .getVisibility() == View.GONE
            ) {
                // The first checked resume that does not succeed swaps the popup view for the
                // enabled-state view. Later resumes leave the views as they are.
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
                        .setImageResource(R.mipmap.play_cover_01)
                }
            }
            // This runs after the swap, so the same resume that swaps can already count a denial.
            if (!shouldEarlyReturn && binding.enabledStateView
                    .getVisibility() == View.VISIBLE
            ) {
                this.permissionDenyCount++
            }
        }
    }

    override fun setupDarkContent() {
    }

    /**
     * Registered as a field so it exists before the activity starts, as registerForActivityResult
     * requires.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) {
            // Granted or not, the listener access is asked for next.
            EventTracker.logEventWithPair("permission", "notification", if (it) "grant" else "fail")
            binding.root.visibility = View.VISIBLE
            openNotificationListenerSettings()
        }

    companion object {
        const val REQUEST_DEFAULT: Int = 0
    }
}
