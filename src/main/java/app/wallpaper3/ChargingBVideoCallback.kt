/*
 * Handles download results for the charging animation B screen. On success it moves the downloaded
 * file into the directory `file` as `fileName` plus ".mp4" and hands that file, with the holder,
 * to the activity's playVideo. On failure it posts a runnable to the activity's UI thread and
 * prints the trace.
 */
package app.wallpaper3

import android.util.Log
import android.view.SurfaceHolder
import com.applovin.exoplayer2.dispatch.DispatchRunnable
import app.misc.util.RingDownloader
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity
import java.io.File

class ChargingBVideoCallback(
    @JvmField val file: File,
    @JvmField val fileName: String,
    @JvmField val activity: ChargingAnimationBActivity,
    @JvmField val holder: SurfaceHolder
) : RingDownloader.DownloadCallback {
    override fun onSuccess(music: File) {
        // For example, a directory /x with fileName "a" gives /x/a.mp4; absoluteFile makes the
        // directory part absolute.
        val desFile = File(file.absoluteFile.toString() + '/' + fileName + ".mp4")
        music.renameTo(desFile)
        val path = desFile.path

        activity.playVideo(holder, desFile)
    }

    override fun onProgress(progress: Int) {
        Log.d("jdoe", "" + progress)
    }

    override fun onFailure2(e: Exception) {
        activity.runOnUiThread(DispatchRunnable(activity, 2))
        e.printStackTrace()
    }
}
