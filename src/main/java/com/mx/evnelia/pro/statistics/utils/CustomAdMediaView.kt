/*
 * Plays a local video file on a SurfaceView with a mute toggle and a replay overlay. The
 * MediaPlayer is created during construction, and the surface callback binds it to the surface
 * once that surface exists. setMediaSource stores the file and loads it into the current player.
 * Window visibility changes resume, pause or rebuild the player from the stored file, while
 * detaching releases it and clears the reference. isMute is shared by checkAudio and the mute
 * button, and playback completion shows the replay overlay and then notifies completeListener.
 */
package com.mx.evnelia.pro.statistics.utils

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
import app.strings2.StringTable
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.utils.action.Action0
import java.io.File
import java.io.FileInputStream

class CustomAdMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
 : RelativeLayout(context, attrs, defStyleAttr) {

    var btnMute: ImageView
    var replayContainer: View
    var btnReplay: View
    var surface: SurfaceView
    var holder: SurfaceHolder? = null

    /**
     * Called after each playback completion, once the replay overlay has been handled.
     */
    var completeListener: Action0? = null

    var player: MediaPlayer? = null
    /**
     * Starts as true, so the first prepared playback is silent until the mute button flips this
     * flag.
     */
    var isMute = true

    /**
     * Kept so a released player can be rebuilt from it. While it is null, visibility changes
     * neither start nor pause anything.
     */
    var videoFile: File? = null



    /**
     * Only surfaceCreated acts: it binds whichever player exists at that moment to the new
     * surface. The other two callbacks are empty.
     */
    private val holderCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            player?.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }


        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    /**
     * The child views only exist after inflation into this layout, and each !! throws if the
     * layout lacks that id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_video_ad_media, this, true)

        btnMute = findViewById<ImageView>(R.id.btnMute)!!
        replayContainer = findViewById<View>(R.id.replayContainer)!!
        btnReplay = findViewById<View>(R.id.btnReplay)!!
        surface = findViewById<SurfaceView>(R.id.surface)!!

        holder = surface.holder
        holder!!.addCallback(holderCallback)
        // Replay restarts the same completed player rather than reloading the file.
        btnReplay.setOnClickListener {
            player?.start()
            replayContainer.visibility = View.GONE
        }

        initVideoPlayer()
    }

    /**
     * Applies the current isMute value to the player without changing it. It runs from the
     * prepared listeners before playback starts.
     */
    private fun checkAudio() {
        if (isMute) {
            val am = context.getSystemService(StringTable.decode(-6257632623486L)) as AudioManager?
            val theVolume = am!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            player?.setVolume(0f,0f)
            btnMute.setImageResource(R.drawable.icons_mute_off)
        }else{
            val am =
                context.getSystemService(StringTable.decode(-6558280334206L)) as AudioManager?
            val theVolume = am!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Music stream volume scaled down; values above full scale are capped at 1
            var value = theVolume.toFloat()/10
            if (value>1){
                value = 1f
            }
            L.log(StringTable.decode(-6858928044926L) + value)
            player?.setVolume(value,value)
            btnMute.setImageResource(R.drawable.icons_mute_on)
        }
    }

    private fun initVideoPlayer(){
        player = MediaPlayer()
        // The overlay is shown when the player has stopped, and also when isPlaying throws. The
        // listener is notified in both cases.
        player!!.setOnCompletionListener {
            try {
                if (!it.isPlaying){
                    replayContainer.visibility = View.VISIBLE
                }
            }catch (e:Exception){
                e.printStackTrace()
                replayContainer.visibility = View.VISIBLE
            }
            completeListener?.call()

        }
        // Each click flips isMute and swaps the icon. When unmuting, the volume comes from the
        // music stream level at the moment of the click.
        btnMute.setOnClickListener {
            if (isMute){
                val am =
                    context.getSystemService(StringTable.decode(-7116626082686L)) as AudioManager?
                val theVolume = am!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Example: music volume 7 gives 0.7. Volume 15 gives 1.5, which is over 1, so it
                // is capped at 1.
                var value = theVolume.toFloat()/10
                if (value>1){
                    value = 1f
                }
                player?.setVolume(value,value)
                isMute = false
                btnMute.setImageResource(R.drawable.icons_mute_on)
            }else{
                val am = context.getSystemService(StringTable.decode(-7417273793406L)) as AudioManager?
                val theVolume = am!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                player?.setVolume(0f,0f)
                isMute = true
                btnMute.setImageResource(R.drawable.icons_mute_off)
            }
        }
    }

    /**
     * Clearing player here is what makes the next visible window rebuild it. If stop throws,
     * release is skipped and the reference stays set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        L.log(StringTable.decode(-6180323212158L))

        try {
            player?.stop()
            player?.release()
            player = null
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        L.log(StringTable.decode(-6060064127870L) + visibility)
        if (videoFile == null) return
        if (visibility == View.VISIBLE){
            // In the shown code, player only becomes null after onDetachedFromWindow. It is then
            // recreated, reloaded from videoFile and started once prepared.
            if (player == null) {
                initVideoPlayer()

                try {
                    FileInputStream(videoFile!!).use { fis ->
                        player?.reset()
                        player?.setDataSource(fis.fd)
                    }
                    // The listener is registered before prepare so that checkAudio and start
                    // follow preparation.
                    player?.setOnPreparedListener {
                        checkAudio()
                        it.start()
                    }
                    player?.prepare()
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }else{

                // An existing player resumes from where the last pause left it.
                player?.start()
            }
            replayContainer.visibility = View.GONE
        } else {
            // Hiding only pauses the player, which keeps its position for the next resume.
            player?.pause()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * videoFile is always stored, but the file is loaded only while a player exists. Otherwise the
     * next visible window loads it.
     */
    fun setMediaSource(filePath:File) {
        videoFile = filePath

        try {
            if (player != null){
                FileInputStream(filePath).use { fis ->
                    player?.reset()
                    player?.setDataSource(fis.fd)
                }

                player?.prepare()
                player?.setOnPreparedListener {
                    checkAudio()
                    it.start()
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
