/*
 * Shows a full-screen charging screen over the lock screen that loops a stored wallpaper's video
 * above a blurred preview image, with clock, date and battery labels. initData reads the wallpaper
 * as JSON from preferences, tints the labels, loads the blurred background and registers
 * StateChangeReceiver, whose time and battery broadcasts refresh the labels and whose
 * power-disconnect broadcast closes the screen. onResume posts message 0 to ChargingHandler after
 * one second, which plays the cached .mp4 or downloads it first, while onPause cancels that
 * message and sends message 1 to pause. A CloseChargingAnimationActivityEvent also closes the
 * screen, and onDestroy releases the handler messages, player, receiver and event bus
 * registration.
 */
package com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation

import alarmlist.MultiTaskRunnable
import org.greenrobot.eventbus.EventBus
import app.config.AppConstants
import app.config.PrefsManager
import app.config.StatusLabels
import app.databinding.PlayerOverlayBinding
import event.CloseChargingAnimationActivityEvent
import app.ui3.ChargingAnimationListener
import app.misc.util.RingDownloader
import app.misc.util.ToastHelper
import app.misc.util.UiHelper
import app.wallpaper3.ChargingVideoCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView
import com.mx.evnelia.pro.ui.common.BaseActivity
import com.mx.evnelia.pro.uiutils.utils.ActivityTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date

class ChargingAnimationActivity : BaseActivity() {

    @JvmField
    var fadeAnimation: AlphaAnimation? = null

    /**
     * Parsed from preferences in initData; later steps (blur image, cached file name, download
     * URL) read it with !!, so initData finishes the screen whenever it stays null.
     */
    @JvmField
    var wallPaper: WallPaper? = null

    @JvmField
    var blurBackground: ImageView? = null
    @JvmField
    var surfaceView: CustomSurfaceView? = null
    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * onDestroy checks isInitialized, because initData can return before this is assigned when the
     * wallpaper is missing.
     */
    lateinit var stateChangeReceiver: StateChangeReceiver

    lateinit var binding: PlayerOverlayBinding

    /**
     * initData mutes this first player, but playVideo releases it and puts a new MediaPlayer here;
     * onDestroy sets it to null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * Bound to the main looper, so its messages can touch views directly; onDestroy sets it to
     * null only when a player still existed.
     */
    @JvmField
    var playbackHandler: ChargingHandler? = ChargingHandler(Looper.getMainLooper())

    override fun getContentView(): View {
        window.addFlags(6815744)
        // Lets the activity appear above the keyguard.
        setShowWhenLocked(true)
        binding = PlayerOverlayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun isSplashScreen(): Boolean {
        return true
    }

    override fun setupLightContent() {
    }

    override fun setupDarkContent() {
    }

    override fun initViews() {
        // Paired with the unregister in onDestroy; onCloseChargingAnimationActivityEvent is the
        // subscriber this enables.
        EventBus.getDefault().register(this)
        window.decorView.setBackgroundColor(-16777216)
        surfaceView = findViewById<CustomSurfaceView>(R.id.surface_view)
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        blurBackground = findViewById<ImageView>(R.id.blur_background)
    }

    override fun initData() {
        // The fade-in result is discarded; only the fade-out below is kept.
        UiHelper.createFadeAnimation(this, 0.0f, 1.0f)
        fadeAnimation = UiHelper.createFadeAnimation(this, 1.0f, 0.0f) as AlphaAnimation
        // Null when nothing was stored, which skips parsing and reaches the null check below.
        val string: String? =
            PrefsManager.getInstance().getString("CHARGING_ANIMATION_WALLPAPER", null)
        if (string != null) {
            try {
                wallPaper = Gson().fromJson<WallPaper?>(string, WallPaper::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.showToast("Wallpaper is null")
                // finish() does not stop this method; wallPaper stays null, so the check below
                // runs next and returns.
                finish()
            }
        }
        if (wallPaper == null) {
            ToastHelper.showToast("Wallpaper is null")
            finish()
            return
        }
        val wallpaper: WallPaper? = wallPaper
        if (wallpaper != null) {
            val str: String? = wallpaper.textColor
            if (str != null) {
                // parseColor throws IllegalArgumentException for an unknown string; it is caught,
                // and the three labels keep their layout colors.
                try {
                    val parseColor: Int = Color.parseColor(str)
                    binding.footerText.setTextColor(parseColor)
                    binding.subtitleText.setTextColor(parseColor)
                    binding.titleText.setTextColor(parseColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val requestManager: RequestManager = Glide.with(this)
        val requestBuilder: RequestBuilder<Drawable> = requestManager.load(wallPaper!!.preImage)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(this, 10, 2)))
        requestBuilder.into(blurBackground!!)
        val customSurfaceView: CustomSurfaceView = surfaceView!!
        customSurfaceView.setVaguePart(blurBackground)
        // Only this first player is muted here; playVideo replaces it with a new one.
        mediaPlayer!!.setVolume(0.0f, 0.0f)
        val stateChangeReceiver = StateChangeReceiver()
        this.stateChangeReceiver = stateChangeReceiver
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.DATE_CHANGED")
        // TIME_TICK arrives each minute, so the clock label stays current while the screen is
        // open.
        intentFilter.addAction("android.intent.action.TIME_TICK")
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED")
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
        registerReceiver(stateChangeReceiver, intentFilter, 1)
        // Fills the labels at once instead of waiting for the first broadcast.
        updateTime()
    }

    /**
     * Called by message 0 when the cached file exists; does nothing when mediaPlayer is null, as
     * after onDestroy.
     */
    fun playVideo(surfaceHolder: SurfaceHolder, file: File) {
        val player: MediaPlayer? = mediaPlayer
        if (player != null) {
            try {
                // The previous player is released and replaced by a fresh looping one, so the clip
                // repeats until the screen closes. The surface view gets the new one at once, so it
                // never holds the released one.
                player.release()
                val newPlayer = MediaPlayer()
                mediaPlayer = newPlayer
                surfaceView!!.setmMediaPlayer(mediaPlayer)
                newPlayer.isLooping = true
                mediaPlayer!!.setDataSource(file.path)
            } catch (e: IOException) {
                e.printStackTrace()
                // onResume showed the progress bar, so each failure path hides it again.
                progressBar!!.setVisibility(View.GONE)
                return
            }
            // This block runs once the data source is set; a failure here hides the progress bar.
            try {
                mediaPlayer!!.setAudioStreamType(3)
                mediaPlayer!!.setDisplay(surfaceHolder)
                mediaPlayer!!.setVideoScalingMode(2)
                // prepareAsync returns at once; ChargingAnimationListener receives the prepared
                // callback later.
                mediaPlayer!!.prepareAsync()
                mediaPlayer!!.setOnPreparedListener(ChargingAnimationListener(this))
                // Returning true marks the error handled, so MediaPlayer does not also call an
                // OnCompletionListener.
                mediaPlayer!!.setOnErrorListener { _, _, _ ->
                    progressBar!!.setVisibility(View.GONE)
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                progressBar!!.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Builds "HH:mm", "weekday, month dd" and a battery percent: at 09:05 on the 3rd the labels
     * read "09:05" and "<weekday>, <month> 03".
     */
    fun updateTime() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(Date())
        val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
        val dayOfMonth: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so StatusLabels.monthName receives 0 to 11.
        val month: Int = calendar.get(Calendar.MONTH)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val monthName: String? = StatusLabels.monthName(month)
        val weekdayName: String? = StatusLabels.weekdayName(dayOfWeek)
        val hourText: String = String.format("%02d", hour)
        val minuteText: String = String.format("%02d", minute)
        val time: String = hourText + ":" + minuteText
        val dayText: String = String.format("%02d", dayOfMonth)
        val date: String = weekdayName + ", " + monthName + " " + dayText
        binding.footerText.setText(time)
        binding.subtitleText.setText(date)
        val batteryIntent: Intent? =
            registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        // With level 45 and scale 50 this gives 45*100 = 4500, divided as a float by 50, giving
        // 90.0 and the label "90%".
        val level: Float? = if (batteryIntent != null) {
            (batteryIntent.getIntExtra("level", -1) * 100).toFloat() /
                    batteryIntent.getIntExtra("scale", -1)
        } else {
            null
        }
        // When the intent is null, level is null and StringBuilder appends "null", so the label
        // reads "null%".
        val percent: String = StringBuilder().append(level?.toInt()).append('%').toString()
        binding.titleText.setText(percent)
    }

    /**
     * Delivered on the main thread; returns early if the activity is already destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseChargingAnimationActivityEvent(closeChargingAnimationActivityEvent: CloseChargingAnimationActivityEvent) {
        if (isDestroyed) {
            return
        }
        if (AppConstants.launchState != 0) {
            // Creates the shared tracker lazily, checking again inside the lock so two threads
            // cannot both create one.
            if (ActivityTracker.instance == null) {
                synchronized(ActivityTracker::class.java) {
                    if (ActivityTracker.instance == null) {
                        ActivityTracker.instance = ActivityTracker()
                    }
                }
            }
            val activityTracker: ActivityTracker = ActivityTracker.instance!!
            // When launchState is nonzero and no MainActivity is tracked, MainActivity is started
            // before this screen finishes.
            if (!activityTracker.hasMainActivity()) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = 872415232
                startActivity(intent)
            }
        }
        finish()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending play message, so leaving within the one-second delay never starts
        // playback after the pause.
        playbackHandler!!.removeMessages(0)
        playbackHandler!!.sendEmptyMessage(1)
    }

    /**
     * Power disconnect closes the screen; the three time and battery actions fall through to
     * updateTime, and any other action returns.
     */
    inner class StateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent?.getAction()
            if (action != null) {
                when (action) {
                    "android.intent.action.ACTION_POWER_DISCONNECTED" -> {
                        finish()
                        return
                    }
                    "android.intent.action.BATTERY_CHANGED",
                    "android.intent.action.TIME_TICK",
                    "android.intent.action.DATE_CHANGED" -> {
                    }
                    else -> return
                }
                updateTime()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        progressBar!!.setVisibility(View.VISIBLE)
        // The one-second delay gives the surface view time before message 0 reads its holder.
        playbackHandler!!.sendEmptyMessageDelayed(0, 1000L)
    }

    // Message 0 plays the cached video or downloads it first; message 1 pauses playback.
    inner class ChargingHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Message 0 keeps the video in filesDir, named after the wallpaper.
                    val surfaceHolder: SurfaceHolder = surfaceView!!.getHolder()
                    val file: File = filesDir
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val name: String? = wallPaper!!.name
                    val wallpagerId = wallPaper!!.wallpagerId
                    // For name "Ocean" and wallpagerId 12 the file is "Ocean12.mp4"; a null name
                    // gives "null12".
                    val fileName: String = name + wallpagerId
                    val file2 = File(file, fileName + ".mp4")
                    if (file2.exists()) {
                        playVideo(surfaceHolder, file2)
                        file2.getPath()
                    } else {
                        // The shared downloader is released before each new request;
                        // ChargingVideoCallback gets the directory, base name, activity and
                        // holder.
                        RingDownloader.getInstance().release()
                        RingDownloader.getInstance().downloadFile(
                            wallPaper!!.conImage,
                            file.absolutePath,
                            String.format("%s%s", fileName, ".mp4"),
                            ChargingVideoCallback(
                                file,
                                fileName,
                                this@ChargingAnimationActivity,
                                surfaceHolder
                            )
                        )
                    }
                }
                1 -> {
                    val player: MediaPlayer? = mediaPlayer
                    if (player != null) {
                        if (player.isPlaying) {
                            // The handler already runs on the main thread, so runOnUiThread runs
                            // this runnable immediately, before the pause.
                            runOnUiThread(MultiTaskRunnable(this@ChargingAnimationActivity, 4))
                            mediaPlayer!!.pause()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing messages first keeps a late message 0 or 1 from reaching the released player.
        playbackHandler?.removeCallbacksAndMessages(null)
        val player: MediaPlayer? = mediaPlayer
        if (player != null) {
            player.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
            playbackHandler = null
        }
        // Skipped when initData returned before registering, since unregistering an unknown
        // receiver throws.
        if (::stateChangeReceiver.isInitialized) {
            unregisterReceiver(stateChangeReceiver)
        }
        EventBus.getDefault().unregister(this)
    }
}
