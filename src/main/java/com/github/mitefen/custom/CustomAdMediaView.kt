/*
 * Plays a local video file in a SurfaceView with a mute toggle and a replay overlay, starting
 * muted. One MediaPlayer is created at construction and shown on the surface once the holder
 * reports creation. setMediaSource loads the file, and checkAudio applies the shared isMute flag
 * before playback starts. Window visibility pauses and resumes playback. Detaching stops, releases
 * and nulls the player, and a later visible state with a file set builds, prepares and starts a
 * new one.
 */
package com.github.mitefen.custom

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

import com.common.statistics.utils.action.Action0
import com.mx.evnelia.pro.App

import java.io.File
import java.io.FileInputStream

import kotlin.jvm.JvmOverloads

import config.AppConfigHolder

import strings.EncodedStrings

class CustomAdMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var surface: SurfaceView
    var holder: SurfaceHolder? = null
    var player: MediaPlayer? = null
    var btnMute: ImageView
    var videoFile: File? = null
    var isMute = true
    var completeListener: Action0? = null
    var replayContainer: View
    var btnReplay: View

    /**
     * Only surface creation does anything: it hands the holder to whatever player exists at that
     * moment. Size changes and destruction are ignored.
     */
    private val holderCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            player?.setDisplay(holder)
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) = Unit

        override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
    }

    /**
     * 静默播放广告视频
     * */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_feed_ad_media, this, true)
        btnMute = this.findViewById(R.id.btnMute)
        replayContainer = this.findViewById(R.id.replayContainer)
        btnReplay = this.findViewById(R.id.btnReplay)
        surface = this.findViewById(R.id.surface)
        holder = surface.holder
        holder!!.addCallback(holderCallback)

        // Calling start on a completed player plays it again from the beginning, so replay needs
        // no seek. The overlay is hidden straight away.
        btnReplay.setOnClickListener {
            player?.start()
            replayContainer.visibility = View.GONE
        }
        // Called last so that btnMute and replayContainer are already bound when its listeners are
        // attached.
        initVideoPlayer()
    }

    /**
     * Builds a fresh player and sets its completion and mute listeners. Runs once from init and
     * again whenever a visibility change finds the player released.
     */
    private fun initVideoPlayer() {
        player = MediaPlayer()
        player?.setOnCompletionListener {
            try {
                // The overlay appears only if the player reports it is not playing. If isPlaying
                // throws, the overlay is shown anyway, and completeListener runs in both cases.
                if (it.isPlaying.not()){
                    replayContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                replayContainer.visibility = View.VISIBLE
            }
            completeListener?.call()
        }

        btnMute.setOnClickListener {
            if (isMute) {
                // 关闭静音
                val audio = getContext().getSystemService(EncodedStrings.decode(5478265534227271648L)) as AudioManager
                // Maps the stream volume to a player scale by dividing by 10, so a volume of 5
                // gives 0.5. Anything above 10, such as 12 giving 1.2, is capped at 1.
                var max = audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 10
                if (max > 1) {
                    max = 1f
                }
                player?.setVolume(max, max)
                isMute = false
                btnMute.setImageResource(R.drawable.iv_unmute)
            } else {
                // 开启静音
                val audio = getContext().getSystemService(EncodedStrings.decode(5478265233579560928L)) as AudioManager
                val max = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Muting sets both channels to zero whatever the system volume is.
                player?.setVolume(0f, 0f)
                isMute = true
                btnMute.setImageResource(R.drawable.iv_mute)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
    /**
     * After this the player is null, so replay and mute clicks reach it only through safe calls,
     * which do nothing until a visible state rebuilds it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        EncodedStrings.decode(5478266470530142176L)
        if (AppConfigHolder.instance.logger != null) {
            App.instance
        }
        try {
            player?.let { it.stop(); it.release() }
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        "${EncodedStrings.decode(5478266590789226464L)}$visibility"
        if (AppConfigHolder.instance.logger != null) {
            App.instance
        }
        // With no file stored there is nothing to reload or resume, so visibility changes are
        // ignored until setMediaSource runs.
        if (videoFile == null) {
            return
        }
        if (visibility == View.VISIBLE) {
            // A null player here means detach released it. The new one is loaded from videoFile,
            // prepared synchronously, given the current mute state and started, and any failure is
            // printed and swallowed.
            if (player == null) {
                initVideoPlayer()
                player?.let {
                    try {
                        // The use block closes the stream after setDataSource returns and before
                        // prepare is called.
                        FileInputStream(videoFile).use { stream ->
                            it.reset()
                            it.setDataSource(stream.fd)
                        }
                        it.prepare()
                        checkAudio()
                        it.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // An existing player resumes from where it was paused.
                player?.start()
            }
            // Any return to visible hides the replay overlay, even when the video had already
            // finished.
            replayContainer.visibility = View.GONE
        } else {
            // Any state other than VISIBLE pauses the player and keeps its position.
            player?.pause()
        }
    }

    fun setMediaSource(videoFile: File) {
        // The file is stored before loading is tried, so a later visible state can still reload it
        // if loading here throws.
        this.videoFile = videoFile
        try {
            player?.apply {
                FileInputStream(videoFile).use { stream ->
                    reset()
                    setDataSource(stream.fd)
                }
                prepare()
                setOnPreparedListener {
                    checkAudio()
                    it.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查静音
     */
    private fun checkAudio() {
        // Applies isMute to the player's volume and the icon without changing the flag, so a
        // rebuilt player keeps the user's last choice.
        if (isMute) {
            // 开启静音
            val audio = getContext().getSystemService(EncodedStrings.decode(5478266393220730848L)) as AudioManager
            val max = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            player?.setVolume(0f, 0f)
            btnMute.setImageResource(R.drawable.iv_mute)
        } else {
            //关闭静音
            val audio = getContext().getSystemService(EncodedStrings.decode(5478266092573020128L)) as AudioManager
            var max = audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / 10
            if (max > 1) {
                max = 1f
            }
            "${EncodedStrings.decode(5478265791925309408L)}$max"
            if (AppConfigHolder.instance.logger != null) {
                App.instance
            }
            player?.setVolume(max, max)
            btnMute.setImageResource(R.drawable.iv_unmute)
        }
    }
}
