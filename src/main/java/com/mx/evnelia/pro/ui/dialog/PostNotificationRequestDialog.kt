/*
 * Shows an activity styled as a centered dialog that asks the user to allow notifications on
 * Android 13 and later. getContentView builds the binding, and initViews sizes the window, fills
 * the texts from a config string and wires the buttons. initViews also closes the activity at once
 * if the permission is already held. The ask button either opens the system prompt through
 * permissionLauncher or, when a rationale is due, opens the app's notification settings and
 * schedules settingsRunnable. Once permissionCheckPending is set, onResume re-reads the permission
 * and, on a grant, posts an event and leaves. onDestroy always posts a dismiss event and clears
 * AppOpenAdUtils.adLoading.
 */
package com.mx.evnelia.pro.ui.dialog

import org.greenrobot.eventbus.EventBus

import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ui.common.BaseActivity
import app.config.AppConstants
import app.databinding.LottieLayoutBinding
import busevents.NotificationPermissionDismissEvent
import busevents.NotificationPermissionGrantedEvent

class PostNotificationRequestDialog : BaseActivity() {

    companion object {
        /**
         * getLayoutId returns this zero, while the real view is inflated in getContentView.
         */
        private const val FLAG_NONE = 0
    }

    /**
     * Assigned only inside getContentView, so initViews, the click handlers, the launcher callback
     * and onResume all depend on getContentView having run first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LottieLayoutBinding
    /** Opened from the notification icon (IS_CLICK_ENTER) rather than as a popup. */
    @JvmField
    var isClickEnter = false
    /** Set once the user taps the ask-permission button (NewContentClickListener kind 1). */
    @JvmField
    var clicked = false
    /**
     * Set only by the runnable that onResume hands to App.helper.postDebounced with a delay of
     * 1000, so the first onResume after launch skips the permission check; once it has run,
     * nothing resets it, and later resumes always check.
     */
    private var permissionCheckPending = false
    /**
     * Set only on the settings-screen path of requestNotificationPermission; onResume logs the
     * extra "grant" and S_ALLOW_NOTI events only when it is true, so a grant through the system
     * prompt does not log them.
     */
    private var openedSettings = false
        override fun getContentView(): View {
            // Each lookup first stores its ID in id, and a failed check skips every later
            // assignment, so the exception at the end names the first missing view.
            val view = layoutInflater.inflate(R.layout.post_notification_request_dialog, null, false)
            var id = R.id.message_text
            val titleText = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleText != null) {
                id = R.id.value_text
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitleText != null) {
                    id = R.id.time_text
                    val valueText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (valueText != null) {
                        id = R.id.label_text_0171
                        val hintText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (hintText != null) {
                            id = R.id.notification_icon
                            val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (icon != null) {
                                id = R.id.left_layout
                                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                if (contentLayout != null) {
                                    id = R.id.notification_animation
                                    val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                    if (animationView != null) {
                                        id = R.id.right_layout
                                        val footerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                        if (footerLayout != null) {
                                            id = R.id.first_text
                                            val labelText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (labelText != null) {
                                                id = R.id.allow_text
                                                val statusText = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (statusText != null) {
                                                    id = R.id.week_text
                                                    val actionText = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (actionText != null) {
                                                        id = R.id.id_067b
                                                        val extraText = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (extraText != null) {
                                                            // The cast expects the layout root to be a
                                                            // RelativeLayout; any other root throws
                                                            // ClassCastException here.
                                                            val root = view as RelativeLayout
                                                            binding = LottieLayoutBinding(
                                                                root, titleText, subtitleText, valueText, hintText,
                                                                icon, contentLayout, animationView, footerLayout,
                                                                labelText, statusText, actionText, extraText
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, with id still holding that lookup's
            // resource ID.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    override fun getLayoutId(): Int = FLAG_NONE
        /**
         * androidx requires registerForActivityResult to be called before the activity is STARTED,
         * hence the property initializer. The result callback shows the root view again, hidden
         * while the prompt was up; onResume reads the permission state directly.
         */
        private val permissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { binding.rootLayout.visibility = View.VISIBLE }

        /**
         * Kept as a single instance so that onResume can cancel this exact runnable through
         * cancelDelayed. The isDestroyed check stops it from starting
         * NotificationPermission2Dialog after this activity is gone.
         */
        private val settingsRunnable = object : Runnable {
            override fun run() {
                if (isDestroyed) return
                startActivity(Intent(this@PostNotificationRequestDialog, NotificationPermission2Dialog::class.java))
            }
        }

        override fun initViews() {
            // Raised here and cleared in onDestroy, so the flag spans this activity's whole life,
            // including the early finish when the permission is already held.
            AppOpenAdUtils.adLoading = true
            isClickEnter = intent.getBooleanExtra("IS_CLICK_ENTER", false)
            val dm = DisplayMetrics()
            // Real metrics cover the full display, including system bar areas. For a 1080 px wide
            // screen, the window becomes (1080 * 0.86f).toInt() = 928 px wide.
            window.windowManager.defaultDisplay.getRealMetrics(dm)
            val w = dm.widthPixels;
            val v = window
            val p = v.attributes
            p.width = (w * 0.86f).toInt();
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            v.setAttributes(p);
            v.setGravity(Gravity.CENTER)
            v.setBackgroundDrawableResource(android.R.color.transparent)

            // Only the first ';' segment is read, and it must split into at least eight '|'
            // fields, assigned in order to the action, label, title, value, extra, status, hint
            // and subtitle texts. For "a|b|c|d|e|f|g|h", actionText gets "a" and subtitleText gets
            // "h". Fewer fields throw IndexOutOfBoundsException, which the catch handles.
            try {
                val config = AppConstants.notificationDialogTextConfig
                val parts = config.split(";")
                val actionOnly = parts[0]
                val fields = actionOnly.split("|")
                binding.actionText.text = fields[0]
                binding.labelText.text = fields[1]
                binding.titleText.text = fields[2]
                binding.valueText.text = fields[3]
                binding.extraText.text = fields[4]
                binding.statusText.text = fields[5]
                binding.hintText.text = fields[6]
                binding.subtitleText.text = fields[7]
            }catch (e:Exception){
                // The fallback rewrites all eight texts, so fields already set from a short config
                // are overwritten; if the default string also has fewer than eight fields, the
                // exception escapes initViews.
                val config = AppConstants.defaultNotificationDialogTextConfig
                val parts = config.split(";")
                val actionOnly = parts[0]
                val fields = actionOnly.split("|")
                binding.actionText.text = fields[0]
                binding.labelText.text = fields[1]
                binding.titleText.text = fields[2]
                binding.valueText.text = fields[3]
                binding.extraText.text = fields[4]
                binding.statusText.text = fields[5]
                binding.hintText.text = fields[6]
                binding.subtitleText.text = fields[7]
                e.printStackTrace()
            }
            // Three of the texts close the dialog, and only titleText asks for the permission.
            binding.valueText.setOnClickListener {
                finish()
            }
            binding.titleText.setOnClickListener{
                requestNotificationPermission()
            }
            binding.subtitleText.setOnClickListener {
                finish()
            }
            binding.hintText.setOnClickListener {
                finish()
            }
            // Below API 33 this is always false, so older devices always get the dialog shown and
            // logged, while requestNotificationPermission does nothing on them.
            val hasNotificationPermission =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
            // onDestroy still posts NotificationPermissionDismissEvent for this early exit.
            if (hasNotificationPermission) {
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

        /**
         * Acts only on API 33+ when the permission is missing. When no rationale is due, as before
         * the first request, the root is hidden and the system prompt is launched. When a
         * rationale is due, the app's notification settings screen opens instead and
         * settingsRunnable is scheduled.
         */
        fun requestNotificationPermission() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val hasPermission =
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED
                if (!hasPermission) {
                    val shouldShowRationale =
                        shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)
                    if (!shouldShowRationale) {
                        EventTracker.logEventWithPair("permission", "notification", "request")
                        EventTracker.logEvent("S_SHOW_NOTI")
                        // Hidden so that only the system prompt is seen; the launcher callback
                        // makes it visible again whatever the result.
                        binding.rootLayout.visibility = View.INVISIBLE
                        permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        EventTracker.logEvent("S_SHOW_NOTI")
                        openedSettings = true
                        try {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            startActivity(intent)
                            // Scheduled only after startActivity succeeds; a failed launch skips
                            // it but still leaves openedSettings true.
                            App.helper.postDebounced(settingsRunnable, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }

        }

    override fun onDestroy() {
        AppOpenAdUtils.adLoading = false
        // Posted on every destroy, whichever way the activity closes, including the early finish
        // in initViews.
        EventBus.getDefault().post(NotificationPermissionDismissEvent())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val app = App.helper
        // Cancels a pending settingsRunnable, so coming back from settings before it ran does not
        // open NotificationPermission2Dialog.
        app.cancelDelayed(settingsRunnable)
        // Re-posted on every resume; after the first run, permissionCheckPending stays true for
        // the rest of this activity's life.
        app.postDebounced(Runnable {
            permissionCheckPending = true
        }, 1000)
        if (permissionCheckPending) {
            val granted =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED

            if (granted && openedSettings) {
                EventTracker.logEventWithPair("permission", "notification", "grant")
                EventTracker.logEvent("S_ALLOW_NOTI")
            }
            // On a grant, the success events and NotificationPermissionGrantedEvent go out before
            // onBackPressed, and return skips the layout switch below.
            if (granted) {
                if (isClickEnter) {
                    EventTracker.logEvent("S_NA_OK1_ICON")
                } else {
                    EventTracker.logEvent("S_NA_OK2_POPUP")
                }
                EventTracker.logEvent("S_NA_OK")
                EventBus.getDefault().post(NotificationPermissionGrantedEvent())
                onBackPressed()
                return
            }
            // When the permission is still missing, a layout showing footerLayout with
            // contentLayout gone is swapped to contentLayout, with the static icon in place of the
            // animation; any other visibility state is left unchanged.
            if(binding.contentLayout.visibility==View.GONE){
                if(binding.footerLayout.visibility == View.VISIBLE){
                    binding.footerLayout.visibility=View.GONE
                    binding.contentLayout.visibility=View.VISIBLE
                    binding.animationView.visibility=View.GONE
                    binding.icon.visibility=View.VISIBLE
                    binding.icon.setImageResource(R.mipmap.ic_post_notification_icon)
                }
            }
        }
    }

    override fun initData() {
    }

    override fun setupLightContent() {
    }

    override fun setupDarkContent() {
    }


}
