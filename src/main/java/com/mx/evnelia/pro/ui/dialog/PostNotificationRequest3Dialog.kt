/*
 * Shows a full-width activity anchored to the bottom of the screen that asks for the notification
 * permission, with its texts taken from a config string. getContentView builds the binding by hand
 * from the inflated layout. initViews fills and wires the views, and finishes at once when API 33
 * and above already has the permission. requestNotificationPermission either launches the system
 * prompt or opens the app's notification settings and schedules openPermissionRunnable. onResume
 * cancels that runnable and arms permissionRequested after a delay; on later resumes it either
 * reports the grant and closes, or swaps the right layout for the left one.
 */
package com.mx.evnelia.pro.ui.dialog

import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ui.common.BaseActivity
import app.config.AppConstants
import app.databinding.ItemRowBinding
import busevents.NotificationPermissionGrantedEvent
import busevents.NotificationPermissionDismissEvent
import app.model.ClickHandler
import app.view.ActivityClickListener
import app.view.DialogClickListener

class PostNotificationRequest3Dialog : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * In this class it is set only in the settings branch of requestNotificationPermission, so the
     * grant and S_ALLOW_NOTI events are logged only for grants reached through settings; the
     * system prompt route logs just the OK events.
     */
    var permissionPending = false

    /**
     * Posted with 1000 from requestNotificationPermission and cancelled in onResume, so it opens
     * NotificationPermission2Dialog only if this activity has not come back in front meanwhile,
     * and never after destroy.
     */
    inner class OpenPermissionRunnable : Runnable {
        override fun run() {
            if (isDestroyed) {
                return
            }
            startActivity(
                Intent(
                    this@PostNotificationRequest3Dialog,
                    NotificationPermission2Dialog::class.java
                )
            )
        }
    }

    // The permission state is re-checked in onResume
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Ignores the granted flag and only undoes the INVISIBLE state set just before the
            // prompt was launched.
            binding.rootLayout.visibility = View.VISIBLE
        }

    lateinit var binding: ItemRowBinding

    val openPermissionRunnable = OpenPermissionRunnable()

    /**
     * Taken from the IS_CLICK_ENTER extra, false if absent; it selects the ICON or POPUP variant
     * of the show and OK events.
     */
    var isClickEnter = false


    /**
     * In this class it becomes true only through the delayed task posted in onResume, so the
     * resume that happens on opening never runs the check.
     */
    var permissionRequested = false

    override fun getContentView(): View {
        // Inflated without a parent, so the root is returned detached and must be a RelativeLayout
        // for the cast below.
        val view = layoutInflater.inflate(R.layout.post_notification_request3_dialog, null, false)
        // Every child view is required; the first missing one is reported by its id
        var missingId = R.id.message_text
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.message_text)
        // missingId is moved forward before each lookup, so when one returns null it already holds
        // that view's id; a missing left_layout, for example, makes the message end in
        // left_layout's resource name.
        if (titleText != null) {
            // The close icon's id comes from another package's R class, not from this app's.
            missingId = com.ironsource.sdk.mediation.R.id.btnClose
            val icon = ViewBindings.findChildViewById<ImageView>(view, com.ironsource.sdk.mediation.R.id.btnClose)
            if (icon != null) {
                missingId = R.id.value_text
                val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.value_text)
                if (valueText != null) {
                    missingId = R.id.time_text
                    val hintText = ViewBindings.findChildViewById<TextView>(view, R.id.time_text)
                    if (hintText != null) {
                        missingId = R.id.label_text_0171
                        val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.label_text_0171)
                        if (labelText != null) {
                            missingId = R.id.id_0323
                            // These two images are checked for presence but are not passed to
                            // ItemRowBinding.
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.id_0323) != null) {
                                missingId = R.id.id_0324
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.id_0324) != null) {
                                    missingId = R.id.left_layout
                                    val leftLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.left_layout)
                                    if (leftLayout != null) {
                                        missingId = R.id.right_layout
                                        val rightLayout =
                                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.right_layout)
                                        if (rightLayout != null) {
                                            missingId = R.id.first_text
                                            val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.first_text)
                                            if (firstText != null) {
                                                missingId = R.id.allow_text
                                                val secondText =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.allow_text)
                                                if (secondText != null) {
                                                    missingId = R.id.week_text
                                                    val thirdText =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.week_text)
                                                    if (thirdText != null) {
                                                        missingId = R.id.id_067b
                                                        val fourthText =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.id_067b)
                                                        if (fourthText != null) {
                                                            val root = view as RelativeLayout
                                                            // Of the thirteen lookups, eleven views plus the
                                                            // root make up the binding, in the constructor's
                                                            // positional order.
                                                            binding = ItemRowBinding(
                                                                root,
                                                                titleText,
                                                                icon,
                                                                valueText,
                                                                hintText,
                                                                labelText,
                                                                leftLayout,
                                                                rightLayout,
                                                                firstText,
                                                                secondText,
                                                                thirdText,
                                                                fourthText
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
        }
        // getResourceName gives the package:type/entry form of the id; reaching this line means at
        // least one lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {

        AppOpenAdUtils.adLoading = true
        isClickEnter = intent.getBooleanExtra("IS_CLICK_ENTER", false);
        val win = window
        val lp = win.getAttributes()

        val windowManager: WindowManager = getWindow().getWindowManager()
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val screenWidth: Int = metrics.widthPixels
        lp.width = (screenWidth * 1.0f).toInt()
        // Height wraps the content and gravity is BOTTOM, so the screen sits along the bottom
        // edge, as wide as the real display.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        win.setGravity(Gravity.BOTTOM)
        win.setBackgroundDrawableResource(android.R.color.transparent)
        try {
            // The config must hold at least two ';' sections, the second with eight '|' entries;
            // for 'x;a|b|c|d|e|f|g|h', thirdText gets a, firstText b, titleText c and valueText h.
            val config: String = AppConstants.notificationDialogTextConfig
            val sections = config.split(";")
            val strings = sections[1].split("|")
            binding.thirdText.text = strings[0]
            binding.firstText.text = strings[1]
            binding.titleText.text = strings[2]
            binding.hintText.text = strings[3]
            binding.fourthText.text = strings[4]
            binding.secondText.text = strings[5]
            binding.labelText.text = strings[6]
            binding.valueText.text = strings[7]
        } catch (exception: Exception) {
            val config: String = AppConstants.defaultNotificationDialogTextConfig
            val sections = config.split(";")
            val strings = sections[1].split("|")
            binding.thirdText.text = strings[0]
            binding.firstText.text = strings[1]
            binding.titleText.text = strings[2]
            binding.hintText.text = strings[3]
            binding.fourthText.text = strings[4]
            binding.secondText.text = strings[5]
            binding.labelText.text = strings[6]
            binding.valueText.text = strings[7]
            exception.printStackTrace()
        }
        // The icon and the value and label texts share one listener class with code 3; the hint
        // and title use different classes with code 4.
        binding.icon.setOnClickListener(ActivityClickListener(this, 3))
        binding.hintText.setOnClickListener(DialogClickListener(this, 4))
        binding.titleText.setOnClickListener(ClickHandler(this, 4))
        // Like the close icon, the two remaining texts close the dialog.
        binding.valueText.setOnClickListener(ActivityClickListener(this, 3))
        binding.labelText.setOnClickListener(ActivityClickListener(this, 3))
        // Returns right after finish(), so the show events below are not logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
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

    fun requestNotificationPermission() {
        // Nothing is requested below API 33 or when the permission is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again, and true after a plain denial, which leads to the
        // settings page instead.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            EventTracker.logEventWithPair(
                "permission",
                "notification",
                "request"
            )
            EventTracker.logEvent("S_SHOW_NOTI")
            // INVISIBLE keeps the layout's space while the system prompt is on top; the launcher
            // callback makes it visible again.
            binding.rootLayout.visibility = View.INVISIBLE
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            EventTracker.logEvent("S_SHOW_NOTI")
            permissionPending = true
            try {
                val appNotificationSettingsIntent =
                    Intent()
                appNotificationSettingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                // This key is the value of Settings.EXTRA_APP_PACKAGE, which tells the settings
                // page which app to show.
                appNotificationSettingsIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
                startActivity(appNotificationSettingsIntent)
                // Posted only after startActivity succeeds; if it throws, the exception is printed
                // and no runnable is scheduled, though permissionPending stays true.
                App.helper.postDebounced(openPermissionRunnable, 1000)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun setupDarkContent() {
    }

    override fun setupLightContent() {
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Clears the flag set in initViews and posts the dismiss event on every destroy, including
        // the early finish when the permission is already granted.
        AppOpenAdUtils.adLoading = false
        EventBus.getDefault().post(NotificationPermissionDismissEvent())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Cancels any pending openPermissionRunnable as soon as this activity is back in front.
        App.helper.cancelDelayed(openPermissionRunnable)
        // A resume more than 1000 ms after this one checks the permission, as in
        // PostNotificationRequestDialog.
        App.helper.postDebounced({
            permissionRequested = true
        }, 1000)
        if (permissionRequested) {
            // Below API 33 isGranted is always false, so on those versions the screen does not
            // close here and only the layout swap below can happen.
            val isGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

            if (isGranted && permissionPending) {
                EventTracker.logEventWithPair(
                    "permission",
                    "notification",
                    "grant"
                )
                EventTracker.logEvent("S_ALLOW_NOTI")
            }
            if (isGranted) {
                if (isClickEnter) {
                    EventTracker.logEvent("S_NA_OK1_ICON")
                } else {
                    EventTracker.logEvent("S_NA_OK2_POPUP")
                }
                EventTracker.logEvent("S_NA_OK")
                EventBus.getDefault().post(NotificationPermissionGrantedEvent())
                // Closes after the granted event is posted; the return skips the layout swap.
                onBackPressed()
                return
            }
            // The swap runs only when the left layout is hidden and the right one is shown;
            // afterwards the left one is visible, so later resumes leave both as they are.
            if (binding.leftLayout.visibility == View.GONE) {
                if (binding.rightLayout.visibility == View.VISIBLE) {
                    binding.rightLayout.visibility = View.GONE
                    binding.leftLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
