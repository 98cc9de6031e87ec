/*
 * Provides the news list as an RxJava Observable, taken from a cached JSON string in PrefsManager
 * while it is fresh and otherwise fetched from the server. A network answer is parsed, then stored
 * as the cache, a cache timestamp, and a second copy under the key getUnreadNews reads. Work runs
 * on the computation scheduler and results arrive on the Android main thread. Nothing is fetched
 * until the returned Observable is subscribed. getUnreadNews hands out one unread item per call
 * and marks it read.
 */
package app.news2

import android.text.TextUtils
import app.config.AppConstants
import app.config.PrefsManager
import app.net2.ServiceFactory
import app.strings2.StringDecoder
import com.github.draletro.okhttp.repository.utils.OkHttpUtils
import com.google.gson.Gson
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InputStream
import java.util.Objects
import java.util.concurrent.TimeUnit

object NewsRepository {
    @JvmStatic
    fun loadNewsList(): Observable<List<NewsAdapterBeans>> {
        // A missing timestamp defaults to 0, which is always more than 12 hours ago, so the first
        // call never uses the cache.
        val lastCacheTime =
            PrefsManager.getInstance().getLong(StringDecoder.decode(6201129705412074157L), 0L)

        val empty: List<NewsAdapterBeans> = ArrayList()
        val emptyObservable = Observable.just(empty)

        val cachedJson = PrefsManager.getInstance()
            .getString(StringDecoder.decode(6201129615217760941L), null)

        // The cached list is used while it is at most 12 hours old
        val isCacheValid = System.currentTimeMillis() - lastCacheTime <= TimeUnit.HOURS.toMillis(12)

        // For example, a cache written 11 hours ago is used, while one written 13 hours ago, or an
        // empty cached string, sends the request to the server. A timestamp in the future also
        // counts as fresh, because the difference is negative.
        if (isCacheValid && !TextUtils.isEmpty(cachedJson)) {
            // requireNonNull cannot fail here because the isEmpty check has already rejected null.
            val source = Observable.just(Objects.requireNonNull(cachedJson, "item is null")!!)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            // The cached JSON becomes the list.
            val result = source.map { json -> parseNews(json) }
            StringDecoder.decode(6201128769109203629L)
            return result
        } else {
            // Without an API key no request is made, subscribers get one empty list, and the
            // stored cache is left as it was.
            if (TextUtils.isEmpty(AppConstants.apiKey)) {
                StringDecoder.decode(6201129546498284205L)
                return emptyObservable
            }

            StringDecoder.decode(6201129520728480429L)
            // fetchNews reports the body as a String through onNext, or the failure through
            // onError.
            val source = Observable.create<String> { emitter ->
                fetchNews(emitter::onNext, emitter::onError)
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            // The answer becomes the list, and it is stored as the cache and as the items the
            // news dialog and notification hand out.
            val result = source.map { json -> storeNews(json) }
            StringDecoder.decode(6201128988152535725L)
            return result
        }
    }

    /**
     * The news API's answer (a JSON list of items) from the server: the address setting, its plain
     * path "news" and the config's API key (README: the stand-in server).
     */
    private fun fetchNews(onJson: (String) -> Unit, onError: (Throwable) -> Unit) {
        // The success callback reads the whole body into a String in the platform default charset
        // and closes the stream through use. The empty map adds no headers.
        OkHttpUtils.get(ServiceFactory.serverAddress() + "news?apiKey=" + AppConstants.apiKey, HashMap(),
            { stream: InputStream -> onJson(stream.use { String(it.readBytes()) }) }, { e: Exception -> onError(e) })
    }

    /**
     * Malformed JSON makes Gson throw, and inside the Observable's map that reaches subscribers as
     * onError.
     */
    private fun parseNews(json: String): List<NewsAdapterBeans> =
        Gson().fromJson(json, NewsListTokenB().type)

    /**
     * Parsing comes first, so a server answer that fails to parse is never written to the cache or
     * its timestamp.
     */
    private fun storeNews(json: String): List<NewsAdapterBeans> {
        val news = parseNews(json)
        PrefsManager.getInstance().putString(StringDecoder.decode(6201129615217760941L), json)
        PrefsManager.getInstance().putLong(StringDecoder.decode(6201129705412074157L), System.currentTimeMillis())
        PrefsManager.getInstance().putString(StringDecoder.decode(6201128550065871533L), json)
        return news
    }

    @JvmStatic
    fun getUnreadNews(): NewsAdapterBeans? {
        val newsJson = PrefsManager.getInstance()
            .getString(StringDecoder.decode(6201128550065871533L), StringDecoder.decode(6201128481346394797L))

        if (TextUtils.isEmpty(newsJson)) {
            return null
        }

        val gson = Gson()
        var targetRead: NewsAdapterBeans? = null
        try {
            val newsList: List<NewsAdapterBeans?>? =
                gson.fromJson<List<NewsAdapterBeans?>?>(newsJson, NewsListTokenA().type)

            // Find first unread news
            for (item: NewsAdapterBeans? in newsList!!) {
                if (!item!!.isHasRead()) {
                    targetRead = item
                    break
                }
            }

            // The whole list is written back even when no unread item was found, so every
            // successful parse ends in a write.
            if (targetRead != null) {
                targetRead.setHasRead(true)
            }

            // Update storage
            try {
                PrefsManager.getInstance().putString(
                    StringDecoder.decode(6201128477051427501L),
                    gson.toJson(newsList)
                )
            } catch (e: Exception) {
                // If serializing or writing fails, a fixed decoded pair is written instead, and
                // the item already flagged as read is still returned.
                e.printStackTrace()
                PrefsManager.getInstance().putString(
                    StringDecoder.decode(6201128408331950765L),
                    StringDecoder.decode(6201128339612474029L)
                )
            }
            return targetRead
        } catch (e: Exception) {
            // A parse failure, including a JSON null list or a null item, writes the same fixed
            // pair and falls through to return targetRead, which is null in those cases.
            e.printStackTrace()
            PrefsManager.getInstance().putString(
                StringDecoder.decode(6201128408331950765L),
                StringDecoder.decode(6201128339612474029L)
            )
        }
        return targetRead
    }
}
