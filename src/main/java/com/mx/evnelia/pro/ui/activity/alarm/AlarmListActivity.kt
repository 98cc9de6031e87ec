/*
 * Shows the stored alarm clocks in a list and lets the user switch each one on or off, open it for
 * editing, or add a new one. Alarms are read from the database into the alarms list, which is
 * handed to the adapter. Tapping a switch first checks notification permission and, on the first
 * two tries, overlay permission; while a permission screen is open, the alarm waits in
 * pendingAlarm. Each permission result callback toggles the waiting alarm only if the permission
 * is now held, then clears it. Alarm changes made elsewhere arrive as EventBus events and replace
 * the matching alarm by id; initViews opens that subscription and onDestroy closes it.
 */
package com.mx.evnelia.pro.ui.activity.alarm

import alarmlist.AlarmResultListener
import app.analytics.EventTracker
import app.config.AppStatus
import app.config.PrefsManager
import app.config.StatusBarUtils
import app.config.PressScaleListener
import app.data.DaoManager
import app.databinding.GroupListBinding
import app.dialog.note.AlarmClockAdapter
import app.dialog.note.NotificationSettingsContract
import org.greenrobot.eventbus.EventBus
import app.fullscreen.FullScreenIntentPermissionContract
import app.listeners3.AddOrSubscribeClickListener
import app.listeners3.TipsDismissClickListener
import app.model2.AlarmClockHolder
import app.notify.MainThreadUtils
import app.permission.settings.OverlayPermissionToastContract
import app.ui.actions.DispatchAction
import app.ui.events.ClickHandler
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.AlarmClock
import com.mx.evnelia.pro.ui.common.BaseActivity
import ui.dialog.PermissionDialog2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmListActivity : BaseActivity() {

    /**
     * Assigned in getContentView, so that call must run before initViews or anything else reads
     * binding.
     */
    lateinit var binding: GroupListBinding
    lateinit var adapter: AlarmClockAdapter
    /**
     * Holds the alarm whose switch tap is waiting on a permission screen. It is cleared only when
     * the permission comes back granted; otherwise it stays until the next tap overwrites it.
     */
    var pendingAlarm: AlarmClock? = null
    var fullScreenDialog: PermissionDialog2? = null

    /**
     * Filled once from the DAO in initViews and passed to the adapter; onMessageEvent replaces
     * entries in it by id.
     */
    var alarms = arrayListOf<AlarmClock>()

    companion object {
        const val defaultState = 0

        @JvmStatic
        fun dismissFullScreenDialogIfAllowed(activity: AlarmListActivity) {
            // Before API 34 this does nothing. On API 34 and later, the dialog is dismissed only
            // once full-screen intents are allowed; if the user came back without granting, the
            // dialog stays open.
            if (Build.VERSION.SDK_INT >= 34 && (
                        App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        ).canUseFullScreenIntent()
            ) {
                // 记录 fsi 权限通过
                EventTracker.logEvent("S_FSI_OK")
                activity.fullScreenDialog?.dismiss()
            }
        }
    }

    /**
     * Launchers are registered as property initializers, which run while the activity is being
     * constructed, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    val fullScreenSettingsLauncher = registerForActivityResult(
        FullScreenIntentPermissionContract()
    ) {
        dismissFullScreenDialogIfAllowed(this@AlarmListActivity)
    }

    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // After a grant from the runtime dialog, the alarm is toggled directly, without
                // going through the overlay check in the adapter's switch callback.
                pendingAlarm?.let { onAlarmSwitchToggled(it) }
                pendingAlarm = null
            }
        }

    val notificationSettingsLauncher =
        registerForActivityResult(NotificationSettingsContract()) {
            // The settings screen returns no grant result, so the permission is checked again when
            // the user comes back.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pendingAlarm?.let { onAlarmSwitchToggled(it) }
                pendingAlarm = null
            }
        }
    val overlayPermissionLauncher =
        registerForActivityResult(OverlayPermissionToastContract()) {
            // The overlay result is also read from the system state rather than from the returned
            // value.
            if (Settings.canDrawOverlays(this@AlarmListActivity)) {
                pendingAlarm?.let { onAlarmSwitchToggled(it) }
                pendingAlarm = null
            }
        }


    val exactAlarmSettingsLauncher = registerForActivityResult(
        OverlayPermissionToastContract()
    ) {
    }
    // The add screen's result (added, deleted or updated alarm) is applied to the list.
    val addAlarmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlarmResultListener(this))

    /**
     * Only a RESULT_OK return is logged; the list itself is not changed here.
     */
    val editAlarmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                EventTracker.logEvent("S_ALARM_EDIT")
            }
        }

    override fun initData() {

    }

    fun initListener() {

    }

    fun initObserver() {

    }

    override fun setupLightContent() {
    }

    override fun setupDarkContent() {
    }

    override fun getLayoutId(): Int {
        return 0
    }

    fun isFullScreen(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return GroupListBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun initViews() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while the activity is alive.
        EventBus.getDefault().register(this)
        EventTracker.logEvent("S_ALARM_ENTER")
        val typeface =
            Typeface.createFromAsset(assets, "font/sansitaswashed_regular.ttf")
        binding.footerText.typeface = typeface
        val dao = DaoManager.getInstance().daoSession.alarmClockDao
        alarms.addAll(dao.queryBuilder().list())
        val layoutParams = binding.divider3.layoutParams
        // The divider is resized to the status bar height so the content below it starts under the
        // status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        binding.divider3.layoutParams = layoutParams
        binding.imageBottom.setOnClickListener(
            ClickHandler(
                this, 2
            )
        )

        // The first lambda opens an alarm for editing, passing it as the "key_alarm" extra. The
        // second lambda handles switch taps and decides which permission, if any, to ask for
        // first.
        adapter = AlarmClockAdapter(alarms, { item ->
            val intent = Intent(this, AlarmAddActivity::class.java)
            intent.putExtra("key_alarm", item)
            // The update (8242) comes back through the list's result listener.
            addAlarmLauncher.launch(intent)
        }, {
            val hasOverlay = Settings.canDrawOverlays(this)

            val hasPermission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                } else {
                    // Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so this
                    // path treats it as held.
                    true
                }
            if (!hasPermission) {
                pendingAlarm = it
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.POST_NOTIFICATIONS
                    )
                // With no rationale flag, the system dialog is requested. With the flag set, the
                // user is sent to the notification settings screen instead, and a failed launch is
                // only logged.
                if (!shouldShowRationale) {
                    EventTracker.logEvent("S_SHOW_NOTI")
                    EventTracker.logEventWithPair("permission", "notification", "request")
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    EventTracker.logEvent("S_SHOW_NOTI")
                    try {
                        notificationSettingsLauncher.launch(null)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // The counter goes up on every switch tap that already has notification
                // permission, whether or not an overlay request follows.
                val count =
                    PrefsManager.getInstance().getInt("REQUEST_OVER_TIME", 0)
                PrefsManager.getInstance().putInt("REQUEST_OVER_TIME", count + 1)

                // Example: stored counts 0 and 1 (the first two such taps) may open the overlay
                // screen if overlay permission is missing. From count 2 onward, the alarm is
                // toggled straight away.
                if (count < 2) {
                    if (!hasOverlay) {
                        pendingAlarm = it
                        overlayPermissionLauncher.launch(null)
                    } else {
                        onAlarmSwitchToggled(it)
                    }
                } else {
                    onAlarmSwitchToggled(it)
                }
            }

        })
        adapter.setEmptyView(R.layout.recycler_empty_view)
        binding.alarmViews.layoutManager = LinearLayoutManager(this)
        binding.alarmViews.adapter = adapter

        adapter.setFooterView(
            LayoutInflater.from(this).inflate(R.layout.layout_alarm_footer, binding.alarmViews, false)
        )


        binding.imageTop.setOnTouchListener(PressScaleListener())
        binding.imageTop.setOnClickListener(
            AddOrSubscribeClickListener(this, 0)
        )
        binding.captionText.setOnClickListener(
            TipsDismissClickListener(this)
        )

        // Once the tips have been clicked, the flag keeps the group hidden; until then, each visit
        // logs that the group was shown.
        val hasClick = PrefsManager.getInstance().getBoolean("key_has_click_tips", false)
        if (hasClick) {
            binding.group.visibility = View.GONE
        } else {
            EventTracker.logEvent("S_FULL_PER_SHOW")
        }

        /**
         * 未授予全屏通知权限时弹出 dialog
         */
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The dialog is kept in fullScreenDialog so dismissFullScreenDialogIfAllowed can
                // close it after the settings screen returns. Any exception from this check is
                // ignored, and then no dialog is shown.
                if (!nm.canUseFullScreenIntent() && AppStatus.isWithinQuota(1)) {
                    fullScreenDialog = PermissionDialog2(
                        this@AlarmListActivity,
                        DispatchAction(
                            this@AlarmListActivity,
                            1
                        ),
                        null
                    ).also { it.show() }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The in-memory alarm is changed first, its row is refreshed using its position in
     * adapter.data, and then the same object is written through the DAO. The logged event follows
     * the new state.
     */
    fun onAlarmSwitchToggled(alarmClock: AlarmClock) {
        val newStatus = !alarmClock.open
        alarmClock.open = newStatus
        adapter.notifyItemChanged(adapter.data.indexOf(alarmClock))
        DaoManager.getInstance().daoSession.alarmClockDao.update(alarmClock)
        val context = App.context
        MainThreadUtils.runOnMainThread(context)
        if (newStatus) {
            EventTracker.logEvent("S_ALARM_ON")
        } else {
            EventTracker.logEvent("S_ALARM_OFF")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so replacing a list entry and notifying the adapter both happen on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AlarmClockHolder) {
        val clock = event.clock
        // 终于这儿还是要根据id 更新一下数据.
        clock?.let { done ->
            var index = -1
            // The loop does not stop early, so if several alarms share an id, the last match is
            // the one replaced.
            alarms.forEach {
                if (it.id == done.id) {
                    index = alarms.indexOf(it)
                }
            }
            // The alarm is replaced only if its id was found; an unknown id leaves the list
            // unchanged.
            if (index != -1) {
                alarms[index] = done
            }
            adapter.notifyItemChanged(index)
        }
    }

}
