/*
 * Shows a full-screen preview of a charging-animation wallpaper and lets the user apply it. The
 * wallpaper arrives as an intent extra: initData uses it to colour the clock, date and battery
 * texts, blurs its preview image behind the video and starts the entry full-screen ad, while a
 * broadcast receiver keeps the time and battery readout current. onResume and onPause send
 * messages to a main-thread handler that either plays a cached or freshly downloaded MP4 in a
 * looping MediaPlayer or pauses it. Tapping apply passes a membership, unlock and reward check
 * before the wallpaper is saved as JSON in preferences and a sidebar event is posted on EventBus.
 */
package com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview

import app.ad.splash.AdController2
import app.ad.splash.AppOpenAdUtils
import app.analytics.EventTracker
import app.quasaria.VideoConvertCallback
import app.config.getAdPlan
import app.config.PrefsManager
import app.config.StatusLabels
import app.databinding.StatsBinding
import org.greenrobot.eventbus.EventBus
import app.misc.util.FadeOutTask
import app.misc.util.RingDownloader
import app.misc.util.ToastHelper
import app.misc.util.UiHelper
import busevents.ShowSidebarChargingEvent
import app.model2.FlagWrapperAlt
import app.permission.settings.OverlayPermissionContract
import app.handlers.UiActionCallback
import app.tasks.SwitchedTask
import app.tasks2.ActionRunnable
import app.tasks2.ConditionalAction
import app.ui.actions2.ClickHandler
import app.ui.actions2.PreparedPlayerListener
import app.ui.rewarded.RewardedAdDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.MainThreadRunnable
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.applovin.exoplayer2.dispatch.SharedCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dranorix.activity.CallbackDispatcher
import com.google.android.exoplayer2.MultiScreenCallbacks
import com.google.android.exoplayer2.RevenueResultRefreshCallbacks
import com.google.android.exoplayer2.DispatchingCallback
import com.google.gson.Gson
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView
import com.mx.evnelia.pro.statistics.utils.action.Action0
import com.mx.evnelia.pro.utils.splash.AD_POSITION
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta
import com.mx.evnelia.pro.utils.sponsor.RewardAdMeta
import com.mx.evnelia.pro.view.CustomTextView
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Preference key that applyChargingAnimation sets to true every time a wallpaper is applied;
 * nothing here sets it back to false.
 */
const val KEY_CHARGING_ANIMATION_SWITCH = "KEY_CHARGING_ANIMATION_SWITCH"

/**
 * Preview and apply screen for one charging-animation wallpaper, with its video player, ads and
 * permission launchers held as mutable fields.
 */
class ChargingAnimationPreviewActivity : BaseBillingActivity() {

    companion object {
        /** Read by the screen's callbacks when they first touch the class; nothing else. */
        const val DEFAULT_MODE = 0
    }

    /**
     * Created together with the activity, replaced by a fresh instance on each playPreview call,
     * and set to null in onDestroy, which makes later playPreview calls do nothing.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    lateinit var binding: StatsBinding
    var surfaceView: CustomSurfaceView? = null
    @JvmField
    var backgroundImage: ImageView? = null
    var backButton: ImageView? = null
    @JvmField
    var applyButton: CustomTextView? = null
    /**
     * Registered only after initData has found a wallpaper, so it may never be initialized.
     */
    lateinit var stateChangeReceiver: StateChangeReceiver
    /**
     * Read from the intent in initData; any finish before that leaves it null, and most methods
     * below use it with a non-null assertion.
     */
    var wallpaper: WallPaper? = null
    @JvmField
    var loadingBar: ProgressBar? = null
    @JvmField
    var contentLayout: RelativeLayout? = null
    var permissionDialog: Dialog? = null
    var fullAdMeta: FullAdMeta? = null
    @JvmField
    var rewardAdMeta: RewardAdMeta? = null

    @JvmField
    var fadeInAnimation: AlphaAnimation? = null
    @JvmField
    var fadeOutAnimation: AlphaAnimation? = null

    /**
     * Registered in initData with the overlay-permission contract; its result goes to a
     * DispatchingCallback bound to this activity.
     */
    var settingsLauncher: ActivityResultLauncher<Void?>? = null

    @Suppress("UNCHECKED_CAST")
    @RequiresApi(23)
    val batteryOptimizationLauncher = registerForActivityResult(
        object : ActivityResultContract<Unit, Boolean>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                // The ad flag is set before the system settings screen opens, and the launch event
                // is logged on every launch.
                AppOpenAdUtils.adLoading = true
                EventTracker.logEvent("S_BATTERY_SHOW")
                return Intent().apply {
                    val packageName = packageName
                    val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                    // When the app is already exempt, the returned Intent has no action and no
                    // data.
                    if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        data = Uri.parse("package:$packageName")
                    }
                }
            }

            // The result code is ignored; the result is the exemption state read back from
            // PowerManager after the screen closes.
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                return pm.isIgnoringBatteryOptimizations(packageName)
            }
        },
        RevenueResultRefreshCallbacks(this, 4) as ActivityResultCallback<Boolean>,
    )

    override fun getLayoutId() = 0

    override fun isSplashScreen() = true

    // Inflates the layout and makes sure every required child view is present.
    override fun getContentView(): View {
        // Each required child is checked in turn, and missingId always holds the ID being checked,
        // so the exception below names the first view that is absent.
        val view = layoutInflater.inflate(R.layout.charging_animation_preview_activity, null, false)
        var missingId = R.id.btn_apply_ca
        if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.btn_apply_ca) != null) {
            missingId = R.id.back
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.back) != null) {
                missingId = R.id.id_01cc
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.id_01cc) != null) {
                    val root = view as RelativeLayout
                    missingId = R.id.id_0514
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.id_0514) != null) {
                        missingId = R.id.text_view1
                        val textView1 = ViewBindings.findChildViewById<TextView>(view, R.id.text_view1)
                        if (textView1 != null) {
                            missingId = R.id.text_view2
                            val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.text_view2)
                            if (textView2 != null) {
                                missingId = R.id.text_view3
                                val textView3 = ViewBindings.findChildViewById<TextView>(view, R.id.text_view3)
                                if (textView3 != null) {
                                    missingId = R.id.time_text_0677
                                    val textView4 = ViewBindings.findChildViewById<TextView>(view, R.id.time_text_0677)
                                    if (textView4 != null) {
                                        missingId = R.id.content
                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.content) != null) {
                                            missingId = R.id.bg_charging_image
                                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.bg_charging_image) != null) {
                                                missingId = R.id.loading
                                                if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading) != null) {
                                                    missingId = R.id.surface_view
                                                    if (ViewBindings.findChildViewById<CustomSurfaceView>(view, R.id.surface_view) != null) {
                                                        // Only the root and the four text views go into the
                                                        // binding; the other checked views are looked up
                                                        // again by ID in initViews.
                                                        binding = StatsBinding(root, textView1, textView2, textView3, textView4)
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
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Registration here pairs with the unregister call in onDestroy, which the Subscribe
        // method below depends on.
        EventBus.getDefault().register(this)
        this.backButton = findViewById(R.id.back)
        this.surfaceView = findViewById(R.id.surface_view)
        this.loadingBar = findViewById(R.id.loading)
        this.contentLayout = findViewById(R.id.content)
        this.applyButton = findViewById(R.id.btn_apply_ca)
        this.backgroundImage = findViewById(R.id.bg_charging_image)
    }

    override fun initData() {
        // Both fade animations are built here, before the wallpaper check, so they exist even when
        // the screen finishes early.
        fadeInAnimation = UiHelper.createFadeAnimation(
            this,
            0.0f,
            1.0f,
        ) as AlphaAnimation

        fadeOutAnimation = UiHelper.createFadeAnimation(
            this,
            1.0f,
            0.0f,
        ) as AlphaAnimation

        @Suppress("UNCHECKED_CAST")
        settingsLauncher = registerForActivityResult(
            OverlayPermissionContract(),
            DispatchingCallback(this, 4) as ActivityResultCallback<Boolean>
        )
        // A missing or non-WallPaper extra ends the screen at once, before the receiver, ads and
        // click listeners are set up.
        this.wallpaper = intent.getSerializableExtra("wallpaper") as WallPaper?
        if (wallpaper == null) {
            ToastHelper.showToast("Wallpaper is null")
            finish()
            return
        }

        this.wallpaper?.let { wp ->
            wp.textColor?.let { textColor ->
                try {
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // for example a misspelled name. The catch below then leaves all three texts
                    // in their default colour, and setup goes on.
                    val textColorInt = Color.parseColor(textColor)
                    binding.footerText.setTextColor(textColorInt)
                    binding.subtitleText.setTextColor(textColorInt)
                    binding.titleText.setTextColor(textColorInt)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The preview image is loaded blurred into the background view, and that view is then
        // passed to the surface view.
        Glide.with(this)
            .load(wallpaper!!.preImage)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(this, 10, 2)))
            .into(backgroundImage!!)
        surfaceView!!.setVaguePart(backgroundImage)
        this.backButton!!.setOnClickListener(ClickHandler(this, 0))
        this.mediaPlayer!!.setVolume(0f, 0f)
        this.applyButton!!.setOnClickListener(gatekeeper.ClickHandler(this, 1))
        // The receiver refreshes the readout every minute through TIME_TICK and on every battery
        // or date change; the call just after fills the texts at once, without waiting for the
        // first broadcast.
        this.stateChangeReceiver = StateChangeReceiver()
        registerReceiver(this.stateChangeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }, 1)
        refreshTimeAndBattery()

        // The entry ad has nothing to run on close or failure.
        val callbackSource = SharedCallbacks.previewCallback
        // Both the entry ad and the loader below get the same close callback and the same shared
        // preview callback.
        fullAdMeta = FullAdMeta().apply {
            initMeta(
                "wallpaper_detail_enter_full",
                AD_POSITION.WALLPAPER_DETAILS_ENTER,
                UiActionCallback(callbackSource, 1),
                SharedCallbacks.previewCallback,
            )
        }

        // Two seconds on, the ad may show: at once if loaded, otherwise a later check clears the
        // flag again (the delay is the loading time less 2 s, never under 100 ms).
        handler.postDelayed({
            val meta = fullAdMeta!!
            meta.canShow = true
            if (meta.fullAd != null) {
                AdController2.showFullAd(this, meta)
            } else if (!meta.noAd) {
                // With getLoadingOverTime(0) at 5 the delay is 5 × 1000 − 2000 = 3000 ms; at 1 it
                // would be −1000 ms, so the floor of 100 ms applies.
                handler.postDelayed(
                    MainThreadRunnable(meta, 2),
                    Math.max(100L, AppOpenAdUtils.getLoadingOverTime(0) * 1000L - 2000L),
                )
            }
        }, 2000L)
        // Loading starts at once, so the 2-second check above sees fullAd already set when the ad
        // loads in under two seconds.
        AdController2.loadAndShowFullAd(
            this,
            fullAdMeta!!,
            SharedCallbacks.previewCallback,
            UiActionCallback(callbackSource, 1),
            true,
        )
    }

    /**
     * Only theme 0 and 1 change the button; any other value leaves it as it is. The inactive
     * state looks the same in both modes; only the active background differs.
     */
    fun updateApplyButton(isActive: Boolean, context: Context, applyButton: CustomTextView?) {
        // With theme 0 or 1, applyButton must not be null; isActive true shows the text_0095
        // label, false shows the applied label.
        when (theme) {
            0 -> {
                if (isActive) {
                    applyButton!!.setBackgroundResource(R.drawable.bg_charging_apply_light)
                    applyButton.text = context.resources.getString(R.string.text_0095)
                } else {
                    applyButton!!.setBackgroundResource(R.drawable.bg_applied_button)
                    applyButton.text = context.resources.getString(R.string.applied_button_text)
                }
            }
            1 -> {
                if (isActive) {
                    applyButton!!.setBackgroundResource(R.drawable.bg_charging_apply_dark)
                    applyButton.text = context.resources.getString(R.string.text_0095)
                } else {
                    applyButton!!.setBackgroundResource(R.drawable.bg_applied_button)
                    applyButton.text = context.resources.getString(R.string.applied_button_text)
                }
            }
            else -> {}
        }
    }

    /**
     * Unlock state is stored per wallpaper, under the key prefix followed by wallpagerId, so
     * unlocking one wallpaper leaves the others locked.
     */
    fun onApplyClicked() {
        val unlocked = PrefsManager.getInstance()
            .getBoolean("KEY_IS_WALLPAPER_UNLOCK" + wallpaper!!.wallpagerId, false)
        // Non-members with a locked wallpaper of non-zero type get the rewarded dialog; type 0
        // goes straight to runAfterReward. Members and unlocked wallpapers take the last branch
        // with a different action.
        if (!App.helper.isMember && !unlocked) {
            if (this.wallpaper!!.type != 0) {
                val builder = RewardedAdDialog.Builder(this)
                builder.onConfirm = ConditionalAction(this, 2)
                builder.onComplete = CallbackDispatcher(this, 3)
                builder.rewardKey = "S_REWARD_WALLPAPER"
                builder.type = this.wallpaper!!.type
                builder.create().show()
            } else {
                runAfterReward(MultiScreenCallbacks(this, 2))
            }
        } else {
            runAfterReward(ConditionalAction(this, 3))
        }
    }

    /**
     * Saving the wallpaper JSON here also changes later playback, since the handler compares this
     * stored wallpagerId with the shown one to compute isChanged.
     */
    fun applyChargingAnimation() {
        EventTracker.logEventWithPair("charging wallpaper", "apply", wallpaper!!.name)
        PrefsManager.getInstance().putString("CHARGING_ANIMATION_WALLPAPER", Gson().toJson(wallpaper))
        // The button switches to its applied look at once, whatever the theme mode of 0 or 1.
        updateApplyButton(false, this, applyButton)
        val setCa = binding.valueText
        setCa.visibility = View.VISIBLE
        setCa.alpha = 0f
        // The confirmation text fades in over 500 ms, and FadeOutTask is posted to run 2500 ms
        // after this call.
        setCa.animate().alpha(1f).setDuration(500)
        setCa.postDelayed(FadeOutTask(setCa), 2500)
        // The first-apply flag only ever changes from false to true; later applies leave it as it
        // is.
        if (!PrefsManager.getInstance().getBoolean("KEY_HAS_BEEN_APPLY_CHARGING_ANIMATION", false)) {
            PrefsManager.getInstance().putBoolean("KEY_HAS_BEEN_APPLY_CHARGING_ANIMATION", true)
        }
        PrefsManager.getInstance().putBoolean(KEY_CHARGING_ANIMATION_SWITCH, true)
        EventBus.getDefault().post(ShowSidebarChargingEvent())
    }

    /**
     * With any ad plan other than 1 the action runs at once and no reward ad is built.
     */
    fun runAfterReward(action: Action0) {
        if (getAdPlan() != 1) {
            action.call()
            return
        }

        // The action is wrapped as the reward callback both in the meta and in the loader call
        // below.
        rewardAdMeta = RewardAdMeta().apply {
            initMeta(
                "set_reward",
                AD_POSITION.NONE,
                UiActionCallback(action, 1),
                SharedCallbacks.previewCallback,
            )
        }
        // SwitchedTask is posted 2000 ms after the reward ad starts loading, while
        // loadAndShowRewardAd is called at once.
        handler.postDelayed(
            SwitchedTask(this, 2),
            2000L,
        )
        AdController2.loadAndShowRewardAd(
            this,
            rewardAdMeta,
            SharedCallbacks.previewCallback,
            UiActionCallback(action, 1),
        )
    }

    override fun setupDarkContent() {
        this.backButton!!.setImageResource(R.mipmap.ic_back_dark)
    }

    override fun setupLightContent() {
        this.backButton!!.setImageResource(R.mipmap.ic_back_light)
    }

    override fun onStop() {
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIgnoringBatteryOptimizationsDialogDestroyEvent(ignoringBatteryOptimizationsDialog: FlagWrapperAlt) {
        if (ignoringBatteryOptimizationsDialog.value) {
            batteryOptimizationLauncher.launch(Unit)
        } else {
            onApplyClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading bar is shown at every resume, and message 0 follows 1000 ms later;
        // playPreview hides the bar again only on its error paths.
        this.loadingBar!!.visibility = View.VISIBLE
        playbackHandler!!.sendEmptyMessageDelayed(0, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Message 1 is sent at once, so the handler pauses the player only if it is already
        // playing.
        playbackHandler!!.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is set to null only inside this branch, together with the player.
        if (this.mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            playbackHandler = null
        }
        onResumeBilling(this)
        // Without a wallpaper, initData finished before registering it.
        if (::stateChangeReceiver.isInitialized) {
            unregisterReceiver(this.stateChangeReceiver)
        }
        EventBus.getDefault().unregister(this)
        // Both release calls run even when the screen finished before these metas were created, so
        // they receive null then.
        AdController2.releaseRewardAd(rewardAdMeta)
        AdController2.releaseFullAd(fullAdMeta)
    }

    fun refreshTimeAndBattery() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.MONTH is zero-based (January is 0) and DAY_OF_WEEK starts at 1 for Sunday;
        // StatusLabels receives these raw values.
        val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val monthName = StatusLabels.monthName(month)
        val weekName = StatusLabels.weekdayName(weekDay)
        // For 9:05 the zero-padded parts give "09:05", and the 3rd of the month becomes "03" in
        // the date line of the form "<weekday>, <month> 03".
        val hourStr = String.format("%02d", hour)
        val minStr = String.format("%02d", minute)
        val timeStr = hourStr + ":" + minStr
        val dayStr = String.format("%02d", dayOfMonth)
        val dateStr = weekName + ", " + monthName + " " + dayStr
        binding.footerText.text = timeStr
        binding.subtitleText.text = dateStr
        // Registering a null receiver for BATTERY_CHANGED returns the last sticky battery
        // broadcast without subscribing to anything.
        val intent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val percent: Float? = intent?.let { batteryIntent ->
            val level = batteryIntent.getIntExtra("level", -1)
            // For level 57 and scale 100 the percentage is 5700 / 100 = 57.0, shown as "57%" after
            // toInt().
            val scale = batteryIntent.getIntExtra("scale", -1)
            (level * 100).toFloat() / scale
        }
        val batteryStr = StringBuilder().append(percent?.toInt()).append('%')
        binding.titleText.text = batteryStr.toString()
    }

    inner class StateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // Date, minute-tick and battery broadcasts all redraw the same three texts.
                Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_TICK, Intent.ACTION_BATTERY_CHANGED -> refreshTimeAndBattery()

                // Power disconnect is matched but does nothing here.
                Intent.ACTION_POWER_DISCONNECTED -> { }
            }
        }
    }

    // Message 0 loads (or downloads) and plays the preview video, message 1 pauses playback.
    var playbackHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val holder = surfaceView!!.holder
                    val directory = filesDir
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    // The cache file name joins the name and wallpagerId; for name "Neon" and id
                    // 12 it is Neon12.mp4 in filesDir, and the download below uses the same name.
                    val split = wallpaper!!.name + wallpaper!!.wallpagerId
                    val fileMp4 = File(directory, split + ".mp4")
                    // Stays true unless the saved charging wallpaper is this one.
                    val isChanged = Ref.BooleanRef()
                    isChanged.element = true
                    val previewGson = PrefsManager.getInstance().getString("CHARGING_ANIMATION_WALLPAPER", null)
                    if (previewGson != null) {
                        try {
                            // A stored value that Gson cannot parse is printed and ignored, which
                            // leaves isChanged true.
                            val now = Gson().fromJson(previewGson, WallPaper::class.java)
                            if (now.wallpagerId == wallpaper!!.wallpagerId) {
                                isChanged.element = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (fileMp4.exists()) {
                        playPreview(holder, fileMp4, isChanged.element)
                        fileMp4.path
                    } else {
                        // The downloader singleton is released before each new download; the
                        // callback gets the directory, base name, activity, surface holder and
                        // isChanged.
                        RingDownloader.getInstance().release()

                        RingDownloader.getInstance().downloadFile(
                            wallpaper!!.conImage,
                            directory.absolutePath,
                            String.format("%s%s", split, ".mp4"),
                            VideoConvertCallback(directory, split, this@ChargingAnimationPreviewActivity, holder, isChanged),
                        )
                    }
                }

                1 -> {
                    // ActionRunnable is queued to the UI thread before the pause, and both happen
                    // only while the player is playing.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        runOnUiThread(ActionRunnable(this@ChargingAnimationPreviewActivity, 1))
                        mediaPlayer!!.pause()
                    }
                }
            }
        }
    }

    /**
     * Does nothing once onDestroy has set mediaPlayer to null. The player is released and then
     * replaced by a new looping instance, and that new instance is handed to the surface view.
     */
    fun playPreview(holder: SurfaceHolder, fileMp4: File, isChanged: Boolean) {
        if (mediaPlayer != null) {
            try {
                // The old player is released before the new one is created.
                mediaPlayer!!.release()
                mediaPlayer = MediaPlayer()
                // The surface view gets the new player at once, so it never holds the released one.
                surfaceView!!.setmMediaPlayer(mediaPlayer)
                // Looping and the data source are set on the new player; an IOException hides the
                // loading bar and stops the method before display setup.
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.setDataSource(fileMp4.path)
            } catch (e: IOException) {
                e.printStackTrace()
                loadingBar!!.visibility = View.GONE
                return
            }

            try {
                mediaPlayer!!.setAudioStreamType(3)
                mediaPlayer!!.setDisplay(holder)
                mediaPlayer!!.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // Preparation is asynchronous; PreparedPlayerListener receives isChanged, and any
                // exception in this block only hides the loading bar.
                mediaPlayer!!.prepareAsync()
                mediaPlayer!!.setOnPreparedListener(PreparedPlayerListener(this, isChanged))
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                loadingBar!!.visibility = View.GONE
            }
        }
    }
}
