/*
 * Shows a full-screen charging screen above the lock screen, with a blurred preview image, the
 * time, the date, the battery percent and a muted looping video of a wallpaper that was saved as
 * JSON in preferences. initData parses the wallpaper and registers a receiver whose broadcasts
 * refresh the text, or close the screen once power is disconnected. onResume posts a delayed
 * message to handler4, which plays the cached .mp4 or starts a download whose callback gets the
 * surface holder, and onPause cancels that message and pauses playback. playVideo swaps in a fresh
 * looping MediaPlayer each time, and onDestroy releases it and unregisters the receiver and the
 * EventBus subscription.
 */
package com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation

import org.greenrobot.eventbus.EventBus

import app.background.tasks.DispatchTask
import app.config.PrefsManager
import app.config.StatusLabels
import app.databinding.PlayerOverlayBinding
import event.CloseChargingAnimationActivityEvent
import app.misc.util.RingDownloader
import app.misc.util.ToastHelper
import app.misc.util.UiHelper
import app.ui3.ChargingBAnimationListener
import app.wallpaper3.ChargingBVideoCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView
import com.mx.evnelia.pro.ui.common.BaseActivity
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChargingAnimationBActivity : BaseActivity() {
    // what 0: play the cached video or download it first, what 1: pause playback
    var handler4: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val holder = surfaceView!!.holder
                    // The activity's internal files directory holds the cached videos, and it is
                    // created if missing before any lookup or download into it.
                    val filesDir = filesDir
                    if (!filesDir.exists()) {
                        filesDir.mkdirs()
                    }
                    val name = wallPaper!!.name
                    // The cache name is the wallpaper name followed by its id, so name "Neon" with
                    // id 7 gives Neon7.mp4, and the download and later lookups meet on the same
                    // file.
                    val s = "$name${wallPaper!!.wallpagerId}"
                    val file = File(filesDir, s + ".mp4")
                    if (file.exists()) {
                        playVideo(holder, file)
                        file.path
                    } else {
                        // The shared downloader is released before the new download starts, and
                        // the callback is given the directory, the base name, this activity and
                        // the surface holder.
                        RingDownloader.getInstance().release()
                        RingDownloader.getInstance().downloadFile(
                            wallPaper!!.conImage,
                            filesDir.absolutePath,
                            String.format("%s%s", s, ".mp4"),
                            ChargingBVideoCallback(filesDir, s, this@ChargingAnimationBActivity, holder)
                        )
                    }
                }
                1 -> {
                    val player = mediaPlayer
                    // Only a player that is actually playing is paused, and the DispatchTask with
                    // code 2 is queued on the UI thread just before the pause.
                    if (player != null && player.isPlaying) {
                        runOnUiThread(DispatchTask(this@ChargingAnimationBActivity, 2))
                        mediaPlayer!!.pause()
                    }
                }
            }
        }
    }

    @JvmField
    var fadeAnimation: AlphaAnimation? = null
    /**
     * binding is set in getContentView, and initData and refreshTime read it, so getContentView
     * must run before them.
     */
    lateinit var binding: PlayerOverlayBinding
    var wallPaper: WallPaper? = null
    lateinit var stateChangeReceiver: StateChangeReceiver
    @JvmField
    var blurImage: ImageView? = null
    var surfaceView: CustomSurfaceView? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    @JvmField
    var progressBar: ProgressBar? = null


    override fun getContentView(): View {
        // These flags, together with setShowWhenLocked, let the window appear over the keyguard
        // and switch the screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        setShowWhenLocked(true)
        binding = PlayerOverlayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        // Paired with the unregister call in onDestroy, and it is needed for
        // onCloseChargingAnimationActivityEvent to receive close events.
        EventBus.getDefault().register(this)
        window.decorView.setBackgroundColor(Color.BLACK)
        surfaceView = findViewById(R.id.surfaceView)
        progressBar = findViewById(R.id.ivLoading)
        blurImage = findViewById(R.id.blurBcg)
    }

    override fun initData() {
        UiHelper.createFadeAnimation(this, 0.0f, 1.0f)
        fadeAnimation = UiHelper.createFadeAnimation(this, 1.0f, 0.0f) as AlphaAnimation
        // The wallpaper is read from the JSON saved under CHARGING_ANIMATION_WALLPAPER, and a
        // missing key or a parse failure leads to a toast and finish.
        val string = PrefsManager.getInstance().getString("CHARGING_ANIMATION_WALLPAPER", null)
        if (string != null) {
            try {
                wallPaper = Gson().fromJson(string, WallPaper::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.showToast("Wallpaper is null")
                finish()
            }
        }
        if (wallPaper == null) {
            ToastHelper.showToast("Wallpaper is null")
            finish()
            // The return keeps the rest of setup from running, because handler4 and the views
            // below dereference wallPaper with !!.
            return
        }
        // An unparsable textColor is only printed, so the layout's own text colors stay.
        wallPaper?.textColor?.let {
            try {
                val color = Color.parseColor(it)
                binding.footerText.setTextColor(color)
                binding.subtitleText.setTextColor(color)
                binding.titleText.setTextColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val requestManager = Glide.with(this)
        // The preview image is loaded blurred into blurImage, which is then handed to the surface
        // view.
        requestManager.load(wallPaper!!.getPreImage())
            .apply(RequestOptions.bitmapTransform(BlurTransformation(this, 10, 2)))
            .into(blurImage!!)
        surfaceView!!.setVaguePart(blurImage)
        mediaPlayer!!.setVolume(0.0f, 0.0f)
        stateChangeReceiver = StateChangeReceiver()
        // Time ticks and date or battery changes refresh the text, and a power disconnect finishes
        // the activity.
        registerReceiver(
            stateChangeReceiver,
            IntentFilter().apply {
                addAction(Intent.ACTION_DATE_CHANGED)
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            },
            Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
        )
        // The text is filled at once, since ACTION_TIME_TICK arrives only once a minute.
        refreshTime()
    }

    /**
     * The old player is released and replaced by a new looping one. Nothing happens once the player
     * is null, as it is after onDestroy. Setup errors are printed or silently dropped.
     */
    fun playVideo(holder: SurfaceHolder, file: File) {
        mediaPlayer?.let {
            try {
                // The previous player is released before a new one replaces it, so each call
                // leaves a single live player.
                it.release()
                mediaPlayer = MediaPlayer().apply {
                    isLooping = true
                }
                // The surface view gets the new player at once, so it never holds the released one.
                surfaceView!!.setmMediaPlayer(mediaPlayer)
                mediaPlayer!!.setDataSource(file.path)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer!!.setDisplay(holder)
                mediaPlayer!!.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // prepareAsync returns at once, and ChargingBAnimationListener receives the
                // prepared callback with this activity.
                mediaPlayer!!.prepareAsync()
                mediaPlayer!!.setOnPreparedListener(ChargingBAnimationListener(this))
            } catch (e: Exception) {
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun isSplashScreen(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return 0
    }

    override fun setupLightContent() {}

    override fun setupDarkContent() {}

    /**
     * Writes a 24-hour time, a weekday-month-day line and the battery percent. At 9:05 on day 3 it
     * gives "09:05" and "<weekday>, <month> 03", and level 45 with scale 100 gives 4500 / 100 =
     * 45.0, shown as "45%".
     */
    fun refreshTime() {
        val instance = Calendar.getInstance()
        instance.time = Date()
        val i = instance[Calendar.DAY_OF_WEEK]
        val i2 = instance[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH is zero-based, with January as 0, and it is passed to
        // StatusLabels.monthName unchanged.
        val i3 = instance[Calendar.MONTH]
        val i4 = instance[Calendar.HOUR_OF_DAY]
        val i5 = instance[Calendar.MINUTE]
        val MONTHS = StatusLabels.monthName(i3)
        val WEEK = StatusLabels.weekdayName(i)
        val format = String.format("%02d", *arrayOf<Any>(i4))
        val format2 = String.format("%02d", *arrayOf<Any>(i5))
        val format3 = "$format:$format2"
        val format4 = String.format("%02d", *arrayOf<Any>(i2))
        val format5 = "$WEEK, $MONTHS $format4"
        binding.footerText.setText(format3)
        binding.subtitleText.setText(format5)
        val registerReceiver =
            registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        var valueOf: Float? = null
        if (registerReceiver != null) {
            valueOf =
                (registerReceiver.getIntExtra("level", -1) * 100).toFloat() / registerReceiver.getIntExtra(
                    "scale",
                    -1
                )
        }
        binding.titleText.text = "${valueOf?.toInt()}%"
    }

    /**
     * Registered in initData and unregistered in onDestroy, it is guarded by isInitialized because
     * initData can finish early before creating it.
     */
    inner class StateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_POWER_DISCONNECTED -> {
                    finish()
                }
                Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_TICK, Intent.ACTION_BATTERY_CHANGED -> {
                    refreshTime()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseChargingAnimationActivityEvent(closeChargingAnimationActivityEvent: CloseChargingAnimationActivityEvent) {
        // The isDestroyed check keeps a late event from calling finish on a destroyed activity.
        if (!isDestroyed) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending load and pause messages are removed first, so a delayed load cannot reach a
        // player that is being released.
        handler4?.removeCallbacksAndMessages(null)
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
            handler4 = null
        }
        if (::stateChangeReceiver.isInitialized) {
            unregisterReceiver(stateChangeReceiver)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Any pending load message is dropped before the pause is posted; onResume posts it again.
        handler4!!.removeMessages(0)
        handler4!!.sendEmptyMessage(1)
    }

    override fun onResume() {
        super.onResume()
        progressBar!!.visibility = View.VISIBLE
        // The one-second delay posts the load message, which onPause cancels if the activity
        // leaves the foreground first.
        handler4!!.sendEmptyMessageDelayed(0, 1000L)
    }
}
