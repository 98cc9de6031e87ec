/*
 * Routes a View click to one of several screen-specific actions, chosen by the integer kind and
 * applied to target. Each branch casts target to the type it expects, so the caller must pair
 * every kind with a matching target when building the listener. A wrong pairing is only found at
 * click time, as a ClassCastException. Kinds 0 to 5 each have their own branch, and every other
 * value falls through to the subscription-dialog branch.
 */
package gatekeeper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.applovin.adview.AppLovinFullscreenActivity
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.NewContentActivity
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RingtonesFragment
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeDialog
import com.mx.evnelia.pro.ui.dialog.PermissionIgnoringBatteryOptimizationsDialog
import com.mx.evnelia.pro.ui.dialog.PermissionRequest2Dialog
import app.config.PrefsManager
import app.core.AdManager
import app.dialog.note.NoteEditDialog
import app.misc.util.ToastHelper
import java.util.Objects

class ClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 opens CloseRewardedActivity in a new task. When rewarded ads are enabled, the
            // current activity is first stored in CloseRewardedActivity.currentActivity.
            0 -> {
                val activity = target as Activity
                if (AdManager.getInstance().isRewardedEnabled) {
                    // This cast needs target to be an AppLovinFullscreenActivity, but only while
                    // rewarded ads are enabled.
                    CloseRewardedActivity.currentActivity = activity as AppLovinFullscreenActivity?
                }
                val intent = Intent(activity, CloseRewardedActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }

            // Kind 1 applies the charging animation only after overlay permission is granted and
            // battery optimization is handled. Without overlay permission it launches the settings
            // launcher instead.
            1 -> {
                val activity = target as ChargingAnimationPreviewActivity
                if (Settings.canDrawOverlays(activity)) {
                    val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                    if (powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                        activity.onApplyClicked()
                    } else {
                        // ignoreCount holds the stored count from before this click, and the
                        // stored value is then raised by one. Example: count 0 launches the system
                        // request, 1 shows the explanation dialog, and 2 or more applies anyway.
                        val ignoreCount = PrefsManager.getInstance()
                            .getInt("KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES", 0)
                        PrefsManager.getInstance().putInt(
                            "KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES",
                            PrefsManager.getInstance()
                                .getInt("KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES", 0) + 1
                        )
                        if (ignoreCount == 1) {
                            PermissionIgnoringBatteryOptimizationsDialog(activity).show()
                        } else if (ignoreCount < 2) {
                            activity.batteryOptimizationLauncher.launch(Unit)
                        } else {
                            activity.onApplyClicked()
                        }
                    }
                } else if (!Settings.canDrawOverlays(activity)) {
                    activity.settingsLauncher!!.launch(null)
                }
            }

            // Kind 2 throws if the fragment is not attached, because fragment.activity is forced
            // non-null.
            2 -> {
                val fragment = target as RingtonesFragment
                Objects.requireNonNull(fragment)
                NewContentActivity.Starter.start(fragment.activity!!)
            }

            // Kind 3 scrolls the category page back to the top.
            3 -> {
                val activity = target as CategoryContentActivity
                activity.nestedScrollView.smoothScrollTo(0, 0)
            }

            // Kind 4 replaces the search input text with a fixed string resource.
            4 -> {
                val dialog = target as NoteEditDialog
                dialog.binding.searchInput.setText(App.context.resources.getString(R.string.text_0243))
            }

            // Kind 5 selects secondaryType and redraws the options. The first and fourth icons are
            // shown, the second and third are hidden, and the first divider gets the opaque colour
            // while the second gets the translucent one.
            5 -> {
                val dialog = target as DiscountSubscribeDialog
                dialog.currentType = dialog.secondaryType
                dialog.binding.fourthIcon.setVisibility(View.VISIBLE)
                dialog.binding.thirdIcon.setVisibility(View.INVISIBLE)
                dialog.binding.secondIcon.setVisibility(View.INVISIBLE)
                dialog.binding.firstIcon.setVisibility(View.VISIBLE)
                dialog.binding.secondDivider.setBackgroundColor(Color.parseColor("#4df5f5f5"))
                dialog.binding.firstDivider.setBackgroundColor(Color.parseColor("#fff5f5f5"))
            }

            else -> {
                // Any kind other than 0 to 5 lands here, so target must be a
                // PermissionRequest2Dialog.
                val dialog = target as PermissionRequest2Dialog
                // If billingConnected is false, the code calls startSubscribe with "b1" and the
                // dialog's callbacks, then shows the busy toast. Otherwise it calls
                // startSubscribeWithSource with "yearSub".
                if (!dialog.billingConnected) {
                    dialog.startSubscribe(
                        dialog.source,
                        "b1",
                        dialog,
                        dialog.onGranted,
                        dialog.onDenied
                    )
                    ToastHelper.showToast("Billing System is busy, Please wait a moment.")
                } else {
                    dialog.startSubscribeWithSource(
                        "yearSub",
                        dialog,
                        "discount"
                    )
                }
            }
        }
    }
}
