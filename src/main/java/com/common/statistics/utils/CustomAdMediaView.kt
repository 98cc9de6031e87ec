/*
 * Plays a local video file on a SurfaceView, with mute and replay controls overlaid. init inflates
 * the layout, registers the surface callback and creates a MediaPlayer. setMediaSource then
 * records the file and prepares the player from a file descriptor. Window visibility drives the
 * player: hiding the window pauses playback, and showing it either resumes the player or rebuilds
 * it after onDetachedFromWindow has released it. When playback completes, the replay control
 * appears and completeListener is called. The isMute flag decides the volume, which both the mute
 * button and checkAudio derive from the music stream level.
 */
package com.common.statistics.utils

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

import com.common.statistics.R
import com.common.statistics.utils.action.Action0

import java.io.File
import java.io.FileInputStream

import strings.StringDecryptor

class CustomAdMediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    var player: MediaPlayer? = null
    var videoFile: File? = null
    /**
     * The default is muted; MobfoxFullActivity sets this to false before calling setMediaSource.
     */
    var isMute = true
    var btnMute: ImageView
    var btnReplay: View
    var replayContainer: View
    var holder: SurfaceHolder? = null
    var surface: SurfaceView
    /**
     * Called every time playback completes, replays included.
     */
    var completeListener: Action0? = null

    // must be initialized before the init block registers it
    private val holderCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        // Connects the new surface to whatever player exists at that moment, so the video has
        // somewhere to render; a null player is skipped.
        override fun surfaceCreated(holder: SurfaceHolder) {
            player?.setDisplay(holder)
        }

        override fun surfaceChanged(
            holder: SurfaceHolder, format: Int, width: Int, height: Int
        ) {

        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_ad_media, this, true)
        btnMute = findViewById(R.id.btn_mute)
        replayContainer = findViewById(R.id.btn_replay_layout)
        btnReplay = findViewById(R.id.btn_replay)
        surface = findViewById(R.id.video_surface)
        holder = surface.holder
        holder!!.addCallback(holderCallback)
        // Replay restarts the completed player and hides the replay overlay.
        btnReplay.setOnClickListener(OnClickListener { v: View? -> player?.start(); replayContainer.visibility = GONE })
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        player = MediaPlayer()
        player!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                try {
                    // The replay overlay is shown only when the player is not playing; if the
                    // check throws, it is shown anyway.
                    if (!mp!!.isPlaying) {
                        replayContainer!!.visibility = VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    replayContainer!!.visibility = VISIBLE
                }
                if (completeListener != null) {
                    completeListener!!.call()
                }
            }
        })
        // Each tap switches isMute and sets the volume and icon to match.
        btnMute.setOnClickListener {
            if (isMute) {
                val manager = context.getSystemService(StringDecryptor.decrypt(-8404253812749L)) as AudioManager
                // Player volume is the music stream volume divided by 10. For example, 5 gives 0.5
                // and 10 gives 1.0, while anything above 10 is capped at 1.
                var amplitude = manager.getStreamVolume(AudioManager.STREAM_MUSIC) / 10f
                if (amplitude > 1) amplitude = 1f
                player?.setVolume(amplitude, amplitude)
                isMute = false
                btnMute.setImageResource(R.drawable.unmute_ico)
            } else {
                // The system service is cast to AudioManager, the same as in the unmute branch.
                val manager = context.getSystemService(StringDecryptor.decrypt(-8704901523469L)) as AudioManager
                manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                player?.setVolume(0f, 0f)
                isMute = true
                btnMute.setImageResource(R.drawable.mute_ico)
            }
        }
    }

    /**
     * Applies the current isMute state without changing it; both start paths call this before
     * playback starts.
     */
    private fun checkAudio() {
        if (isMute) {
            val manager = context.getSystemService(StringDecryptor.decrypt(-7545260353549L)) as AudioManager
            manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            player?.setVolume(0f, 0f)
            btnMute.setImageResource(R.drawable.mute_ico)
        } else {
            val manager = context.getSystemService(StringDecryptor.decrypt(-7845908064269L)) as AudioManager
            var amplitude = manager.getStreamVolume(AudioManager.STREAM_MUSIC) / 10f
            if (amplitude > 1) amplitude = 1f
            // Logs the computed volume, for example 0.7 for a stream level of 7.
            L.log(StringDecryptor.decrypt(-8146555774989L) + amplitude)
            player?.setVolume(amplitude, amplitude)
            btnMute.setImageResource(R.drawable.unmute_ico)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The player is released and set to null, so the next time the window becomes visible a new
     * one is built.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        L.log(StringDecryptor.decrypt(-7467950942221L))
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        L.log(StringDecryptor.decrypt(-7347691857933L) + visibility)
        // Without a recorded file there is nothing to resume or rebuild, so visibility changes are
        // ignored.
        if (videoFile == null) return
        if (visibility == VISIBLE) {
            if (player == null) {
                // A re-created player is prepared and started here, with the current mute state.
                initVideoPlayer()

                if (player != null) {
                    try {
                        // The stream serves only to obtain a descriptor for setDataSource and is
                        // closed when the use block ends.
                        FileInputStream(videoFile).use { fis ->
                            val fd = fis.fd
                            player!!.reset()
                            player!!.setDataSource(fd)
                        }
                        // prepare() blocks until the player is ready, so audio can be set up and
                        // playback started right away.
                        player!!.prepare()
                        checkAudio()
                        player!!.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // An existing player resumes from where it was paused.
                player!!.start()
            }
            // The replay overlay is hidden whenever the window becomes visible.
            replayContainer!!.visibility = GONE
        } else {
            // Any visibility other than VISIBLE pauses playback.
            player?.pause()
        }
    }

    /**
     * The file is recorded even when the player is null, so a later visibility change can rebuild
     * the player with it.
     */
    fun setMediaSource(videoFile: File) {
        this.videoFile = videoFile
        if (player != null) {
            try {
                FileInputStream(videoFile).use { fis ->
                    val fd = fis.fd
                    player!!.reset()
                    player!!.setDataSource(fd)
                }
                player!!.prepare()
                player!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer?) {
                        checkAudio()
                        mp!!.start()
                    }
                })
            } catch (e: Exception) {
                // On failure the error is only logged; the view keeps the file reference but has
                // no prepared source.
                e.printStackTrace()
            }
        }
    }
}
