package app.news2

import android.text.TextUtils
import app.config.AppConstants
import app.config.PrefsManager
import app.scheduler.SchedulerHolder
import app.strings2.StringDecoder
import com.applovin.exoplayer2.e.g.OooO0o_2
import com.applovin.exoplayer2.e.sniff.OooO00o_2
import com.applovin.exoplayer2.oo000o_2
import com.google.gson.Gson
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import mainthread.MainThreadSchedulers
import operators.AdDialog
import operators.Client
import operators.ObservableOnErrorReturn
import reactive.MessageSource
import java.util.Objects
import java.util.concurrent.TimeUnit

object NewsRepository {
    /**
     * Gives the cached list while it is fresh, otherwise a network-backed source; both run on the
     * computation scheduler and deliver on the main thread.
     */
    @JvmStatic
    fun loadNewsList(): MessageSource<List<NewsAdapterBeans>> {
        // A missing timestamp defaults to 0, so the age is huge and the cache counts as stale.
        val lastCacheTime =
            PrefsManager.getInstance().getLong(StringDecoder.decode(6201129705412074157L), 0L)

        val empty: List<NewsAdapterBeans> = ArrayList()
        // Wraps an empty list; this is returned when no API key is set.
        val emptyObservable = AdDialog(empty)

        val cachedJson = PrefsManager.getInstance()
            .getString(StringDecoder.decode(6201129615217760941L), null)

        // The cached list is used while it is at most 12 hours old
        val isCacheValid = System.currentTimeMillis() - lastCacheTime <= TimeUnit.HOURS.toMillis(12)

        // A null or empty cached string goes to the network path even when the timestamp is fresh.
        if (isCacheValid && !TextUtils.isEmpty(cachedJson)) {
            val source = AdDialog(Objects.requireNonNull(cachedJson, "item is null"))
                .subscribeOn(SchedulerHolder.computation)
                .observeOn(MainThreadSchedulers.mainThread())
            // Wrapped so an error becomes a fallback result from OooO00o_2.OooOOO0 instead of
            // reaching the subscriber.
            val result = ObservableOnErrorReturn(source, OooO00o_2.OooOOO0)
            StringDecoder.decode(6201128769109203629L)
            return result
        } else {
            // Without an API key no request is made.
            if (TextUtils.isEmpty(AppConstants.apiKey)) {
                StringDecoder.decode(6201129546498284205L)
                return emptyObservable
            }

            StringDecoder.decode(6201129520728480429L)
            val source = Client(OooO0o_2.OooOO0o)
                .subscribeOn(SchedulerHolder.computation)
                .observeOn(MainThreadSchedulers.mainThread())
            // Network errors are replaced by the fallback from oo000o_2.OooOO0O.
            val result = ObservableOnErrorReturn(source, oo000o_2.OooOO0O)
            StringDecoder.decode(6201128988152535725L)
            return result
        }
    }

    /**
     * Gives the first stored item not yet read and marks it read, so the same item is not handed
     * out twice. Null when nothing is stored, all items are read, or parsing fails.
     */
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
            // A JSON null list or null element makes the !! below throw; the outer catch then
            // gives null.
            val newsList: List<NewsAdapterBeans?>? =
                gson.fromJson<List<NewsAdapterBeans?>?>(newsJson, NewsListTokenA().type)

            // Find first unread news
            for (item: NewsAdapterBeans? in newsList!!) {
                if (!item!!.isHasRead()) {
                    targetRead = item
                    break
                }
            }

            if (targetRead != null) {
                // Only the in-memory item is flagged; the flag lasts only because the list is
                // written back below.
                targetRead.setHasRead(true)
            }

            // Update storage
            try {
                // The list is written back even when no unread item was found.
                PrefsManager.getInstance().putString(
                    StringDecoder.decode(6201128477051427501L),
                    gson.toJson(newsList)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                PrefsManager.getInstance().putString(
                    StringDecoder.decode(6201128408331950765L),
                    StringDecoder.decode(6201128339612474029L)
                )
            }
            return targetRead
        } catch (e: Exception) {
            e.printStackTrace()
            // Parse failures store a fixed value rather than reaching the caller.
            PrefsManager.getInstance().putString(
                StringDecoder.decode(6201128408331950765L),
                StringDecoder.decode(6201128339612474029L)
            )
        }
        return targetRead
    }
}
