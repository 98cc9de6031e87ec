/*
 * Receives download results for the charging animation preview. On success the downloaded file is
 * renamed to fileName plus .mp4 inside outputDir and handed to the activity's playPreview with the
 * surface holder and the current value of doneFlag. Progress is only logged.
 */
package app.quasaria

import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import app.misc.util.RingDownloader
import app.misc.util.ToastHelper
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity
import java.io.File
import kotlin.jvm.internal.Ref

internal class VideoConvertCallback(
    private val outputDir: File,
    private val fileName: String,
    private val activity: ChargingAnimationPreviewActivity,
    private val holder: SurfaceHolder,
    private val doneFlag: Ref.BooleanRef
) : RingDownloader.DownloadCallback {
    override fun onFailure2(e: Exception) {
        // As on the charging screens: the spinner is hidden and a toast tells of the failure.
        activity.runOnUiThread {
            activity.loadingBar!!.visibility = View.INVISIBLE
            ToastHelper.showCustomToast(activity, "Download failed", false)
        }
        e.printStackTrace()
    }

    override fun onSuccess(startFile: File) {
        val endFile =
            File("${outputDir.absoluteFile}/${fileName}.mp4")
        // The Boolean result of renameTo is ignored, so playPreview receives endFile either way.
        startFile.renameTo(endFile)
        endFile.path
        activity.playPreview(holder, endFile, doneFlag.element)
    }

    override fun onProgress(progress: Int) {
        Log.d("QuasaRia", progress.toString() + "")
    }
}
