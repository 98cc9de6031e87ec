/*
 * Holds a parsed VAST ad for a full-screen placement, downloads its first media file into an app
 * cache folder, and starts MobfoxFullActivity to show it. load() posts a LoadTask to the UI
 * thread; OnAdLoadedCallback later sets vastData and calls downloadAssets. AssetDownloadCallback
 * writes each response to a file and records the url-to-path pair in urlMapping before signalling
 * success. show() needs vastData to be set, and onDestroy keeps the ad state while the static
 * cache holds an entry for adid.
 */
package com.github.mitefen.full

import tasks.LoadTask
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.common.statistics.api.StatManager
import com.common.statistics.repository.beans.AdsStatus
import com.common.statistics.utils.action.Action0
import com.common.statistics.utils.action.Action1
import com.github.mitefen.ui.MobfoxFullActivity
import com.github.mitefen.utils.vast.VASTData
import com.github.draletro.okhttp.repository.utils.OkHttpUtils
import com.mx.evnelia.pro.App
import adconfig.AdBannerHost
import adconfig.AdConfig2
import appconfig.AppConfigHolder
import strings.EncodedStrings
import http.Call
import http.Callback
import http.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class FullMobfoxWeb(
    activity: Activity,
    adid: String,
    adUnitId: String,
    status: AdsStatus,
    bannerHost: AdBannerHost,
    adConfig: AdConfig2
) :
    BaseFullUtils(activity, adid, adUnitId, status, bannerHost, adConfig) {
    /**
     * Null until OnAdLoadedCallback assigns a parsed document; downloadAssets dereferences it with
     * !!, so it must be set before that call.
     */
    var vastData: VASTData? = null

    /**
     * Nothing loads synchronously here; the work runs in LoadTask, constructed with this instance
     * and 1, on the UI thread.
     */
    override fun load() {
        StatManager.getInstance()!!.postRunOnUiThread(LoadTask(this, 1))
    }

    /**
     * Maps a remote asset URL to the absolute path of its cached file, in insertion order; the
     * entry is added before the bytes are written, so its presence alone does not prove the file
     * is complete.
     */
    val urlMapping: MutableMap<String, String> = LinkedHashMap()

    /**
     * Only the first media file of the first creative is considered; if its url is empty, no
     * request is made and neither callback fires.
     */
    fun downloadAssets(successCallback: Action0?, errorCallback: Action1<Exception>?) {
        val assetsToDownload = ArrayList<String>()
        if (!TextUtils.isEmpty(vastData!!.ad.inLine.creatives.creativeList[0].linear.mediaFiles.mediaFileList[0].url)) {
            val imgUrl = vastData!!.ad.inLine.creatives.creativeList[0].linear.mediaFiles.mediaFileList[0].url
            assetsToDownload.add(imgUrl!!)
        }
        AppConfigHolder.config().gateUrl!!
        val dir = File(App.appContext!!.cacheDir, EncodedStrings.decode(5478344823618523104L))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Files last modified more than one hour (3,600,000 ms) ago are deleted before
        // downloading: a 90-minute-old file goes, a 30-minute-old one stays. Exceptions are only
        // printed, so pruning never blocks the download.
        try {
            if (dir.listFiles() != null) {
                for (file in dir.listFiles()!!) {
                    if ((System.currentTimeMillis() - file.lastModified()) > TimeUnit.HOURS.toMillis(1)) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each request gets its own callback carrying its url, so the mapping is keyed by the URL
        // that was fetched.
        for (url in assetsToDownload) {
            OkHttpUtils.get(url, HashMap(), AssetDownloadCallback(errorCallback, dir, this, url, successCallback))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // State is kept when the shared cache still holds an instance for adid, so a cached ad
        // keeps its parsed data and file paths.
        if (cache[adid] == null) {
            vastData = null
            urlMapping.clear()
        }
    }

    /**
     * Writes a successful response body to a new file in cacheDir, named by the current time in
     * milliseconds.
     */
    class AssetDownloadCallback(
        private val errorCallback: Action1<Exception>?,
        private val cacheDir: File,
        private val web: FullMobfoxWeb,
        private val url: String,
        private val successCallback: Action0?
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            EncodedStrings.decode(5478343578078007264L)
            // On a non-success status the body is closed, no file is created and the status
            // message becomes the error.
            if (!response.isSuccessful) {
                response.body?.close()
                errorCallback?.call(Exception(response.message))
                return
            }
            val inputStream: InputStream? = response.body?.byteStream()
            val buffer = ByteArray(4096)
            var bytesRead: Int
            val file = File(cacheDir, System.currentTimeMillis().toString())
            web.urlMapping[url] = file.absolutePath
            try {
                // Both use blocks close their streams even if the copy throws; bytes are copied in
                // 4096-byte chunks until read returns -1.
                inputStream.use {
                    FileOutputStream(file).use { outputStream ->
                        while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                        outputStream.flush()
                    }
                }
                // Success is reported only after both streams are closed; any exception during the
                // copy goes to errorCallback instead.
                successCallback?.call()
            } catch (e: Exception) {
                errorCallback?.call(e)
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            EncodedStrings.decode(5478343608142778336L)
            errorCallback?.call(e)
        }
    }

    override fun show() {
        // Returns without starting anything when destroyed or when no ad has been parsed.
        if (isDestroy() || vastData == null) {
            EncodedStrings.decode(5478344922402770912L) + isDestroy() + EncodedStrings.decode(5478344875158130656L) + vastData
            if (AppConfigHolder.config().gateUrl != null) {
                val app = App.appContext
            }
            return
        }
        // Assigned before startActivity so the static field already points at this instance when
        // the activity is launched.
        MobfoxFullActivity.currentWeb = this
        val intent = Intent(activity, MobfoxFullActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Launch is skipped for a destroyed host activity; launch exceptions are printed, not
            // rethrown.
            if (!activity.isDestroyed) {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Static map from ad id to instance, shared by all instances; onDestroy consults it to
         * decide whether to clear state.
         */
        var cache: MutableMap<String, FullMobfoxWeb> = LinkedHashMap()
    }
}
