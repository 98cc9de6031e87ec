/*
 * Plays a local video file on a SurfaceView inside an inflated layout, with a mute toggle and a
 * replay overlay. The MediaPlayer is first built during init and is released in
 * onDetachedFromWindow. When the window becomes visible again and a videoFile is set,
 * onWindowVisibilityChanged builds a new player, loads the file, attaches the surface if it is
 * already valid, prepares the player and starts it. The surface callback attaches the display when
 * a surface is created after the player exists. isMute is shared between checkAudio and the mute
 * button, so playback starts at the volume chosen by the last toggle.
 */
package com.mx.evnelia.pro.adplatform.custom

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.utils.action.Action0
import app.ads3.DebugUtils
import app.strings2.StringDecoder2
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.JvmOverloads

class CustomAdMediaView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var surface: SurfaceView
    lateinit var replayContainer: View
    lateinit var btnReplay: View
    lateinit var btnMute: ImageView

    // Null until setMediaSource is called; while it is null, visibility changes neither start,
    // pause nor rebuild the player.
    var videoFile: File? = null
    var holder: SurfaceHolder? = null
    // Null between detach and the next visible state; every use goes through ?., so calls made in
    // between are skipped.
    var player: MediaPlayer? = null
    // Invoked after each playback completion, once the replay overlay has been handled.
    var completeListener: Action0? = null
    // Starts true, so playback is silent until the user taps the mute button.
    var isMute = true

    private val holderCallback = object : SurfaceHolder.Callback {
        override
        fun surfaceCreated(holder: SurfaceHolder) {
            // Attaches only if a player exists at that moment; otherwise onWindowVisibilityChanged
            // sets the display itself when the surface is valid.
            player?.setDisplay(holder)
        }

        override
        fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override
        fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    init {
        // Inflating with attachToRoot true is what lets the findViewById lookups below find views
        // inside this layout.
        LayoutInflater.from(context).inflate(R.layout.big_picture_entrance_media_view, this, true)

        btnMute = findViewById<ImageView>(R.id.btn_volume)!!
        replayContainer = findViewById<View>(R.id.replay_container)!!
        btnReplay = findViewById<View>(R.id.btn_replay)!!
        surface = findViewById<View>(R.id.holder_surface) as SurfaceView

        holder = surface.holder
        // Registered before any player exists, so a surface created later still reaches the player
        // through surfaceCreated.
        holder!!.addCallback(holderCallback)

        // Replay restarts the existing player from its completed state without reloading the file.
        btnReplay.setOnClickListener {
            player?.run {
                start()
            }
            replayContainer.visibility = View.GONE
        }
        // Runs last because its listeners use btnMute and replayContainer, which are assigned
        // above.
        initVideoPlayer()
    }

    private fun checkAudio() {
        if (isMute) {
            val audioManager = context.getSystemService(StringDecoder2.decode(-24182812407292L)) as AudioManager
            val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            player?.setVolume(0f, 0f)
            btnMute.setImageResource(R.mipmap.installer_volume)
        } else {
            val audioManager = context.getSystemService(StringDecoder2.decode(-24483460118012L)) as AudioManager
            // This maps the music stream level to a 0..1 gain. Level 5 gives 0.5. Level 15 gives
            // 1.5, which is above 1, so it is capped at 1.
            var streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 10.0f
            streamVolume = if (streamVolume > 1.0f) 1.0f else streamVolume
            DebugUtils.log(StringDecoder2.decode(-24784107828732L) + streamVolume)
            player?.setVolume(streamVolume, streamVolume)
            btnMute.setImageResource(R.mipmap.installer_volume_add_point)
        }
    }

    private fun initVideoPlayer() {
        player = MediaPlayer().apply {
            // Shows the replay overlay once playback has stopped; if isPlaying throws, the overlay
            // is still shown, and completeListener runs in both cases.
            setOnCompletionListener {
                try {
                    if (!it.isPlaying) {
                        replayContainer.visibility = View.VISIBLE
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    replayContainer.visibility = View.VISIBLE
                }
                completeListener?.call()
            }
        }

        // Flips isMute and uses the same level-to-gain rule as checkAudio, so a music stream level
        // of 5 unmutes at 0.5.
        btnMute.setOnClickListener(OnClickListener {
            if (isMute) {
                val audioManager = context.getSystemService(StringDecoder2.decode(-25041805866492L)) as AudioManager
                var streamVolume =
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 10.0f
                streamVolume = if (streamVolume > 1.0f) 1.0f else streamVolume
                player?.setVolume(streamVolume, streamVolume)
                isMute = false
                btnMute.setImageResource(R.mipmap.installer_volume_add_point)

            } else {
                val audioManager = context.getSystemService(StringDecoder2.decode(-25342453577212L)) as AudioManager
                val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                player?.setVolume(0f, 0f)
                isMute = true
                btnMute.setImageResource(R.mipmap.installer_volume)
            }
        })

    }

    // Nulling the player lets the next visible state build a fresh one instead of using a released
    // instance.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DebugUtils.log(StringDecoder2.decode(-24105502995964L))
        try {
            player?.run {
                stop()
                release()
            }
            player = null;
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        DebugUtils.log(StringDecoder2.decode(-23985243911676L) + visibility)
        // Without a videoFile nothing happens, not even a pause.
        videoFile?.let {
            if (visibility == View.VISIBLE) {
                // A null player means it was released on detach, so a new one is built and fully
                // loaded; checkAudio applies the current mute state before start.
                if (player == null) {
                    initVideoPlayer()
                    try {
                        player?.run {
                            reset()
                            FileInputStream(videoFile).use { fis -> setDataSource(fis.fd) }
                            if (holder?.surface?.isValid == true) {
                                setDisplay(holder)
                            }
                            prepare()
                            checkAudio()
                            start()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // An existing player resumes from where it was paused.
                    player?.start()
                }

                // The overlay is hidden on every transition to visible, whether the player was
                // rebuilt or resumed.
                replayContainer.visibility = View.GONE
            } else {
                // Any non-visible state, such as INVISIBLE or GONE, pauses playback.
                player?.pause()
            }
        }
    }

    // Stores the file so later rebuilds can reload it, then loads it into the current player if
    // one exists; exceptions from opening or preparing are only printed.
    fun setMediaSource(videoFile: File) {
        this.videoFile = videoFile
        try {
            player?.run {
                reset()
                // use closes the stream once setDataSource has returned.
                FileInputStream(videoFile).use { fis -> setDataSource(fis.fd) }
                prepare()
                setOnPreparedListener {
                    checkAudio()
                    it.start()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
