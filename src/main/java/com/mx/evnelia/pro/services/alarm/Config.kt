/*
 * Holds the alarm ring's playback state: a prepared flag and a tick counter for each instance,
 * plus one MediaPlayer shared by all instances through the companion, which stopPlayback stops,
 * releases and sets to null.
 */
package com.mx.evnelia.pro.services.alarm

import android.content.Context
import android.media.MediaPlayer

class Config(context: Context) {
    var isPrepared: Boolean = false
    var playCount = 0


    /**
     * 停止播放
     */
    fun stopPlayback() {
        try {
            isPrepared = false
            if (mediaPlayer != null) {
                // 释放资源
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            playCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared by every Config instance; a null value means nothing is playing.
         */
        var mediaPlayer: MediaPlayer? = null
    }
}
