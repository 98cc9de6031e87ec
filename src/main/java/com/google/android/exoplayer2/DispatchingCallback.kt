package com.google.android.exoplayer2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import action.PermissionRetryAction
import breadcrumb.BreadcrumbHandler
import callbacks.ActivityCallback
import app.config.PrefsManager
import connector.CacheItem
import crash.ConnectorListener
import crash.ListenerHolder
import deferred.ComponentProvider
import deferred.DeferredValue
import dialog.PermissionDialog
import eventlog.BlockingEventLogger
import eventlog.BreadcrumbReceiver
import eventlog.OriginEventLogger
import permission.PermissionFlags
import request.LaunchRequest
import result.ResultCallback
import app.ui.rewarded.RewardedAdDialog
import app.tasks3.UnlockPreviewAction
import app.tasks3.OpenPreviewAction
import app.analytics.EventTracker
import wallpaperlist.WallpaperListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity as WallpaperPreviewActivity
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeBActivity
import com.mx.evnelia.pro.ui.dialog.PermissionIgnoringBatteryOptimizationsDialog
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet
import java.util.Objects
import java.util.concurrent.TimeUnit
import time.Strings
import adapters.ItemClickListener

/**
 * One object serves several callback interfaces. `kind` picks the branch in invoke and
 * onActivityResult, and each branch casts `target` to its own type. A target that does not match
 * its kind throws ClassCastException.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : ResultCallback.Callback, DeferredValue.Handler, ActivityResultCallback<Any?>, ItemClickListener, ActivityCallback,
    ListenerSet.Event<Any?> {

    override fun handle(provider: ComponentProvider) {
        val holder = target as ListenerHolder
        Objects.requireNonNull(holder)
        val logger = Strings.logger
        logger.logDebug("AnalyticsConnector now available.")
        val connector = provider.get() as CacheItem
        val originLogger = OriginEventLogger(connector)
        val listener = ConnectorListener()
        // Registration returns null when the origin already has a listener. Only in that case is
        // the "crash" origin tried as a fallback.
        var handle = connector.registerListener("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null as Throwable?
                )
            }
            handle = connector.registerListener("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null as Throwable?
                )
            }
        }
        if (handle != null) {
            logger.logDebug("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbReceiver()
            val unit = TimeUnit.MILLISECONDS
            val blockingLogger = BlockingEventLogger(originLogger)
            // Moving the pending handlers into the new receiver and swapping the holder's receiver
            // and logger happen under one lock on the holder, so no handler queued before the swap
            // is left out.
            synchronized(holder) {
                val l = holder.pendingHandlers as ArrayList<BreadcrumbHandler>
                val iterator = l.iterator()
                while (iterator.hasNext()) {
                    val handler = iterator.next()
                    receiver.registerHandler(handler)
                }
                listener.eventReceiver = receiver
                listener.eventLogger = blockingLogger
                holder.eventReceiver = receiver
                holder.eventLogger = blockingLogger
            }
        } else {
            // Both origins were taken, so the holder keeps its earlier receiver and logger.
            logger.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 forwards the play-when-ready flag and the playback state. Kind 1 reports
                // removed DRM keys. Any other kind treats the target as a player state.
                val playbackInfo = target as PlaybackInfo
                (o as Player.OooO0O0_2).onPlayerStateChanged(
                    playbackInfo.playWhenReady,
                    playbackInfo.playbackState
                )
            }
            1 -> (o as AnalyticsListener).onDrmKeysRemoved()
            else -> io.bidmachine.media3.common.SimpleBasePlayer.Oooo00o(
                target as SimpleBasePlayer.State,
                o as io.bidmachine.media3.common.Player.Listener
            )
        }
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            3 -> {
                val activity = target as MainActivity
                // The result is cast but not used. The full-screen prompt is dismissed whether or
                // not the permission was granted.
                o as Boolean
                MainActivity.checkFullScreenIntentAllowed(activity)
            }
            else -> {
                val activity = target as ChargingAnimationPreviewActivity
                val granted = o as Boolean
                // The flag is cleared before either branch runs, so a later request can start
                // after a grant or a denial.
                PermissionFlags.isRequesting = false
                if (granted) {
                    EventTracker.logEvent(
                        if (UserManager.getInstance().isProUser()) "S_OVERLAY_OK" else "S_OVERLAY_OK_NATURE"
                    )
                    val dialog: Dialog? = activity.permissionDialog
                    dialog?.dismiss()
                    activity.permissionDialog = null
                    val systemService = activity.getSystemService("power")
                    if (!(systemService as PowerManager).isIgnoringBatteryOptimizations(activity.packageName)) {
                        // The counter is read before it is incremented. With a stored 0 the system
                        // request is launched, with 1 the explanation dialog is shown, and from 2
                        // on the activity proceeds without asking.
                        val requestTimes = PrefsManager.getInstance()
                            .getInt("KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES", 0)
                        PrefsManager.getInstance().putInt(
                            "KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES",
                            PrefsManager.getInstance().getInt("KEY_REQUEST_IGNORE_BATTERY_OPTIMIZATION_TIMES", 0) + 1
                        )
                        if (requestTimes == 1) {
                            PermissionIgnoringBatteryOptimizationsDialog(activity).show()
                        } else if (requestTimes < 2) {
                            activity.batteryOptimizationLauncher.launch(LaunchRequest.DEFAULT)
                        } else {
                            activity.onPermissionsReady()
                        }
                    } else {
                        activity.onPermissionsReady()
                    }
                } else {
                    // One permission dialog is created and then reused across repeated denials.
                    if (activity.permissionDialog == null) {
                        activity.permissionDialog = PermissionDialog(activity, PermissionRetryAction(activity))
                    }
                    val permissionDialog = activity.permissionDialog
                    permissionDialog?.show()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, i: Int) {
        val fragment = target as WallpaperListFragment
        Objects.requireNonNull(fragment)
        val wallpagerInfo = adapter.getItem(i) as WallPaper
        val unlockTag =
            "KEY_IS_WALLPAPER_UNLOCK" + wallpagerInfo.wallpagerId
        val isUnlock = PrefsManager.getInstance().getBoolean(unlockTag, false)
        // Types 3 and 4 need unlocking unless billing is unlocked or the per-wallpaper flag, keyed
        // by prefix plus wallpaper id, is true.
        if (wallpagerInfo.type == 3 || wallpagerInfo.type == 4) {
            if (!App.isMember && !isUnlock) {
                // 未解锁，弹出解锁弹框
                val builder = RewardedAdDialog.Builder(fragment.activity as BaseBillingActivity?)
                // Confirming opens the preview. Completing the reward runs the unlock action for
                // this item.
                builder.onConfirm = OpenPreviewAction(fragment, i)
                builder.rewardKey = "S_REWARD_WALLPAPER"
                builder.onComplete = UnlockPreviewAction(fragment, wallpagerInfo, i)
                builder.type = wallpagerInfo.type
                builder.create().show()
            } else {
                // 直接预览
                val activity = fragment.requireActivity()
                // The preview receives the fragment's whole list and the tapped position, not just
                // the single item.
                val intent = Intent()
                val data = fragment.wallpapers
                val bundle = Bundle().apply {
                    putSerializable("preViewList", data)
                }
                intent.putExtras(bundle)
                intent.putExtra(
                    "isLikedFragment",
                    false
                )
                intent.putExtra(
                    "preViewPosition",
                    i
                )
                intent.setClass(activity, WallpaperPreviewActivity::class.java)
                activity.startActivity(intent)
            }
        } else {
            // 其他类型，直接预览
            val activity = fragment.requireActivity()
            val intent = Intent()
            val data = fragment.wallpapers
            val bundle = Bundle().apply {
                putSerializable("preViewList", data)
            }
            intent.putExtras(bundle)
            intent.putExtra(
                "isLikedFragment",
                false
            )
            intent.putExtra(
                "preViewPosition",
                i
            )
            intent.setClass(activity, WallpaperPreviewActivity::class.java)
            activity.startActivity(intent)
        }
        // Click events are logged for every tap, including taps that only open the unlock dialog.
        EventTracker.logEvent("S_WALLPAPER_CLICK")
        EventTracker.logEventWithPair("normal_page", "click", wallpagerInfo.name)
    }

    override fun run() {
        // run() ignores `kind` and always treats the target as the discount screen.
        DiscountSubscribeBActivity.finishIfNoPurchaseClicked(target as DiscountSubscribeBActivity)
    }
}
