/*
 * Finds the first unread news item in the JSON list kept in PrefsManager and, unless
 * RingtoneInfoDialogActivity is visible, loads its image with Glide as a bitmap. Only once the
 * bitmap is ready does it run onLoaded and store the current time in preferences. Any parse
 * failure writes a fixed pair of decoded values to preferences and leaves nothing to load.
 */
package app.ads4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.config.PrefsManager
import app.news2.NewsListTokenC
import app.strings2.StringDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import com.mx.evnelia.pro.statistics.utils.action.Action0
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity

object NewsImageLoader {
    @JvmStatic
    fun loadNewsImage(context: Context?, onLoaded: Action0) {
        StringDecoder.decode(6201116369538620077L)
        val newsJson = PrefsManager.getInstance()
            .getString(StringDecoder.decode(6201128335317506733L), StringDecoder.decode(6201128266598029997L))

        var targetNews: NewsAdapterBeans? = null // Initialized to null, will be an object or stay null

        // An empty or missing string skips parsing, leaving targetNews null so no image is loaded
        // and onLoaded never runs.
        if (!TextUtils.isEmpty(newsJson)) {
            val gson = Gson()
            try {
                val newsList: MutableList<NewsAdapterBeans?>? =
                    gson.fromJson<MutableList<NewsAdapterBeans?>?>(
                        newsJson,
                        NewsListTokenC().type
                    )
                // A JSON null list or a null item throws NullPointerException here, which the
                // catch below handles like a parse failure.
                for (item in newsList!!) {
                    if (!item!!.isHasRead()) {
                        targetNews = item
                        break
                    }
                }
            } catch (e: Exception) {
                // Whatever failed, a fixed decoded pair is written and the method goes on with
                // targetNews still null.
                e.printStackTrace()
                PrefsManager.getInstance().putString(
                    StringDecoder.decode(6201128262303062701L),
                    StringDecoder.decode(6201128193583585965L)
                )
            }
        }

        // The visibility check comes after parsing, so a visible dialog still costs a parse but
        // never starts an image load.
        if (RingtoneInfoDialogActivity.isVisible) {
            return
        }

        if (targetNews != null && !TextUtils.isEmpty(targetNews.getUrlToImage())) {
            // context!! throws on a null context, but only when there is an image URL to load.
            Glide.with(context!!).asBitmap()
                .load(targetNews.getUrlToImage())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        StringDecoder.decode(6201116502682606253L)
                        // onLoaded runs before the timestamp is stored, and a failed load calls
                        // neither, since onLoadFailed is not overridden.
                        onLoaded.call()
                        PrefsManager.getInstance().putLong(
                            StringDecoder.decode(6201116464027900589L),
                            System.currentTimeMillis()
                        )
                    }
                })
        }
    }
}
