/*
 * Streams one downloaded media body into a file in the app cache directory and records that file's
 * name under its URL in the Base64 JSON map stored in AppSettings.extraData. It then marks the URL
 * done in a pending map that it shares with the other downloads of the same batch. Once every
 * value in that map is true, it posts the success callback with the stored map on the main looper.
 * The first failure empties the shared map and posts the error callback, so the rest of the batch
 * reports nothing.
 */
package adplatform.cache

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import app.ads3.DebugUtils
import app.core.AdManager
import app.settings.AppSettings
import app.strings2.StringDecoder2
import com.google.gson.Gson
import com.mx.evnelia.pro.statistics.utils.action.Action1
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observer

class MediaDownloadObserver(
    private val cacheKey: String,
    private val pendingMap: MutableMap<String, Boolean>,
    private val successCallback: Action1<Map<String, String>>,
    private val errorCallback: Action1<Throwable>
) : Observer<ResponseBody> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(responseBody: ResponseBody) {
        val cacheDirectory = File(AdManager.getInstance().platform!!.application!!.cacheDir, StringDecoder2.decode(-20712478832124L))
        // The name is the current millis followed by a random int, so 123456 and -42 give
        // "123456-42"; the random part can be negative.
        val fileName = "" + System.currentTimeMillis() + Random.nextInt()
        val file = File(cacheDirectory, fileName)
        try {
            val inputStream = responseBody.byteStream()
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(2048)
                var bytesRead: Int

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
                outputStream.close()
            }

            val appSettings = AppSettings.getInstance()
            // The map is read back from settings on each download instead of reusing the copy
            // cacheMedia loaded, so entries written by downloads that finished earlier are kept;
            // flag 2 is the NO_WRAP flag used when encoding.
            val mediaCacheMap: MutableMap<String, String> = if (TextUtils.isEmpty(appSettings.extraData)) {
                HashMap()
            } else {
                val rawData = appSettings.extraData
                val json = String(Base64.decode(rawData!!, 2), Charsets.UTF_8)
                Gson().fromJson(json, CacheMapTypeToken().type)
            }
            mediaCacheMap[cacheKey] = file.name
            val mapJson = Gson().toJson(mediaCacheMap)
            val encoded = Base64.encodeToString(mapJson.toByteArray(Charsets.UTF_8), 2)
            appSettings.extraData = encoded

            // Report success only once every pending download has finished
            if (pendingMap.isEmpty()) {
                return
            }
            // Example: with pending {a: false, b: false}, finishing a leaves b false and posts
            // nothing; finishing b then makes every value true and posts success with a map
            // holding both names.
            pendingMap[cacheKey] = true
            var allDone = true
            val iterator: MutableIterator<MutableMap.MutableEntry<String, Boolean>> = pendingMap.entries.iterator()
            while (iterator.hasNext()) {
                if (!iterator.next().value) {
                    allDone = false
                }
            }
            StringBuilder().append(cacheKey).append(StringDecoder2.decode(-21378198763004L))
            AdManager.getInstance().platform?.isDebug()
            if (allDone) {
                Handler(Looper.getMainLooper()).post { successCallback.call(mediaCacheMap) }
                return
            }
        } catch (e: Exception) {
            // The partly written file is removed and the shared map emptied, so later successes
            // and failures from this batch find it empty and post nothing.
            e.printStackTrace()
            if (file.exists()) {
                file.delete()
            }
            if (pendingMap.isNotEmpty()) {
                pendingMap.clear()
                Handler(Looper.getMainLooper()).post { errorCallback.call(e) }
            }
        }
    }

    override fun onError(e: Throwable) {
        DebugUtils.log(cacheKey + StringDecoder2.decode(-21416853468668L))
        e.printStackTrace()
        if (pendingMap.isNotEmpty()) {
            pendingMap.clear()
            Handler(Looper.getMainLooper()).post { errorCallback.call(e) }
        }
    }

    override fun onComplete() {
    }
}
