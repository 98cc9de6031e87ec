/*
 * Caches ad messages and their media files, keeping both maps as Base64 NO_WRAP JSON strings in
 * AppSettings. fetchMessage answers from the stored message map while an entry is fresh, and
 * otherwise requests the message and stores it through MessageSaveObserver. cacheMedia collects
 * the message's media URLs and keeps those whose file is still in the cache directory. It starts
 * one download per missing URL, and every MediaDownloadObserver it creates shares one pending map.
 * clearCache empties that directory and replaces the stored media map.
 */
package adplatform.cache

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import app.core.AdManager
import app.net2.ServiceFactory
import app.settings.AppSettings
import app.strings2.StringDecoder2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.statistics.utils.action.Action1
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observer

class PlatformMessageCache {
    companion object PlatformMessageStore {
        init {
            StringDecoder2.decode(-23100480648700L)
        }

        @JvmStatic
        fun fetchMessage(
            adId: String,
            successCallback: Action1<PlatformMessage>,
            errorCallback: Action1<Throwable>
        ) {
            StringDecoder2.decode(-22039623726588L)
            StringDecoder2.decode(-22086868366844L)
            val appSettings = AppSettings.getInstance()
            val messageMap: MutableMap<String?, PlatformMessage?> =
                if (TextUtils.isEmpty(appSettings.configJson)) {
                    HashMap()
                } else {
                    val json = String(
                        Base64.decode(
                            AppSettings.getInstance().configJson!!,
                            Base64.NO_WRAP
                        ), Charsets.UTF_8
                    )
                    Gson().fromJson(json, MessageMapTypeToken().type)
                }
            // A cached message is reused for up to eight hours
            val cachedMessage = messageMap[adId]
            // Eight hours is 28,800,000 ms, so a message updated 7 hours ago is returned directly,
            // while one updated 9 hours ago, or a missing one, is requested again.
            if (cachedMessage != null && System.currentTimeMillis() - cachedMessage.updateTime <= TimeUnit.HOURS.toMillis(
                    8
                )
            ) {
                successCallback.call(cachedMessage)
                return
            }
            // If the platform is null, no request is made and neither callback runs. A fresh
            // result reaches successCallback on whatever thread the observable emits on, whereas a
            // cached one runs on the caller's thread.
            AdManager.getInstance().platform?.requestMessage(adId)
                ?.subscribe(MessageSaveObserver(messageMap, successCallback, errorCallback))
        }

        @JvmStatic
        fun cacheMedia(
            platformMessage: PlatformMessage,
            successCallback: Action1<Map<String, String>>,
            errorCallback: Action1<Throwable>
        ) {
            StringDecoder2.decode(-22524955031036L)
            StringDecoder2.decode(-22572199671292L)
            // URLs are gathered in the order video, main image, icon. Empty fields are skipped,
            // and a URL shared by two fields becomes a single pending key.
            val urlList: MutableList<String> = ArrayList()
            if (!TextUtils.isEmpty(platformMessage.mediaVideo)) {
                urlList.add(platformMessage.mediaVideo!!)
            }
            if (!TextUtils.isEmpty(platformMessage.mediaImage)) {
                urlList.add(platformMessage.mediaImage!!)
            }
            if (!TextUtils.isEmpty(platformMessage.iconImage)) {
                urlList.add(platformMessage.iconImage!!)
            }
            val mediaCacheMap: MutableMap<String, String>
            mediaCacheMap = if (TextUtils.isEmpty(AppSettings.getInstance().extraData)) {
                HashMap()
            } else {
                val json = String(
                    Base64.decode(
                        AppSettings.getInstance().extraData!!,
                        Base64.NO_WRAP
                    ), Charsets.UTF_8
                )
                Gson().fromJson(json, MediaMapTypeToken().type)
            }
            val cacheDirectory = File(
                AdManager.getInstance().platform!!.application!!.cacheDir,
                StringDecoder2.decode(-22829897709052L)
            )
            val pendingMap: MutableMap<String, Boolean> = HashMap()
            for (url in urlList) {
                // A URL is downloaded again when it has no map entry, or when its recorded file is
                // no longer in the cache directory.
                if (mediaCacheMap[url] == null || !File(cacheDirectory, mediaCacheMap[url]!!).exists()) {
                    pendingMap[url] = false
                    continue
                }
                StringBuilder().append(StringDecoder2.decode(-22902912153084L))
                    .append(
                        File(
                            cacheDirectory, mediaCacheMap[url]!!
                        )
                    )
                    .append(StringDecoder2.decode(-22932976924156L))
                AdManager.getInstance().platform?.isDebug()
            }
            // When every URL is already on disk, the loaded map is posted at once; a message with
            // no media URLs also ends here.
            if (pendingMap.isEmpty()) {
                Handler(Looper.getMainLooper()).post { successCallback.call(mediaCacheMap) }
                return
            }
            // Each observer gets the same pendingMap, which is how the download that finishes last
            // knows the whole batch is complete.
            for (downloadUrl in pendingMap.keys) {
                ServiceFactory.ApiHolder.downloadApi.download(downloadUrl)
                    .subscribe(
                        MediaDownloadObserver(
                            downloadUrl,
                            pendingMap,
                            successCallback,
                            errorCallback
                        )
                    )
            }
        }

        @JvmStatic
        fun clearCache() {
            StringDecoder2.decode(-22344566404604L)
            AdManager.getInstance().platform?.isDebug()
            // listFiles returns null when the directory does not exist, and then nothing is
            // deleted.
            val files =
                File(AdManager.getInstance().platform!!.application!!.cacheDir, StringDecoder2.decode(-22378926142972L)).listFiles()
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
            // The stored media map is replaced so that it no longer names the deleted files.
            AppSettings.getInstance().extraData = StringDecoder2.decode(-22451940587004L)
        }

        /**
         * Stamps each received message with the current time and files it under the message's own
         * adid rather than the requested id. It writes the whole map back to settings before
         * reporting success.
         */
        private class MessageSaveObserver(
            private val map: MutableMap<String?, PlatformMessage?>,
            private val successCallback: Action1<PlatformMessage>,
            private val errorCallback: Action1<Throwable>
        ) : Observer<PlatformMessage> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(message: PlatformMessage) {
                message.updateTime = System.currentTimeMillis()
                map[message.adid] = message
                val appSettings = AppSettings.getInstance()
                val mapJson = Gson().toJson(map)
                val encoded =
                    Base64.encodeToString(mapJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                appSettings.configJson = encoded
                successCallback.call(message)
            }

            override fun onError(e: Throwable) {
                errorCallback.call(e)
            }

            override fun onComplete() {}
        }

        internal class MediaMapTypeToken : TypeToken<Map<String, String>>()

        internal class MessageMapTypeToken : TypeToken<Map<String?, PlatformMessage?>>()
    }
}
