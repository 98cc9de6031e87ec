/*
 * Binds feed items into one shared item_news row layout. Items that are NewsAdapterBeansWithAd
 * show their prebuilt ad view in adContainer and hide newLayout. Every other item fills text, a
 * formatted date, an image and a click handler, and hides the ad container. A recycled row can
 * have shown either kind before, so each branch sets the visibility of both containers.
 */
package app.ui.news

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mx.evnelia.pro.R
import app.misc.util.AppConstants
import app.news.adapter.NewsItemClickListener
import app.util4.DeviceInfo2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import com.mx.evnelia.pro.ui.activity.news.beans.NewsAdapterBeansWithAd
import java.text.SimpleDateFormat
import java.util.Calendar

class NewsAdapter(
    context: Context,
    list: MutableList<NewsAdapterBeans>?,
) : BaseQuickAdapter<NewsAdapterBeans, BaseViewHolder>(R.layout.item_news, list) {
    interface NewsClickListener {
        fun onNewsClick()
    }

    @JvmField
    var listener: NewsClickListener? = null

    override fun convert(holder: BaseViewHolder, item: NewsAdapterBeans) {
        if (item is NewsAdapterBeansWithAd) {
            val adLayout = holder.getView<LinearLayout>(R.id.adContainer)
            // Clearing first matters because a recycled holder may still hold the ad view of an
            // earlier item.
            adLayout.removeAllViews()
            try {
                // Detach the ad view from the container it was added to before
                val vp1 = (item.adView as LinearLayout).parent as LinearLayout
                vp1.removeAllViews()
            } catch (e: Exception) {
                AppConstants.DEFAULT_VALUE
            }
            holder.getView<LinearLayout>(R.id.adContainer).addView(item.adView as LinearLayout)
            holder.getView<View>(R.id.adContainer).visibility = View.VISIBLE
            holder.getView<View>(R.id.newLayout).visibility = View.GONE
        } else {
            // 非广告
            holder.getView<View>(R.id.newLayout).visibility = View.VISIBLE
            holder.getView<View>(R.id.adContainer).visibility = View.GONE
            // The source is shown in the title view and the article title in desc.
            holder.setText(R.id.title, item.source)
            holder.setText(R.id.desc, item.title)
            // For example, an author of "staff" is shown as "by: staff".
            holder.setText(R.id.evaluation, String.format("by: %s", item.author))
            val calendar = Calendar.getInstance()
            // publishedAt is read as epoch milliseconds.
            calendar.timeInMillis = item.publishedAt
            holder.setText(
                R.id.timeStamp,
                SimpleDateFormat("yyyy.MM.dd", DeviceInfo2.getLocale()).format(calendar.time)
            )
            val context = this.context
            // The placeholder drawable shows until the image loads, or stays if the load fails.
            Glide.with(context).load(item.urlToImage)
                .apply(RequestOptions.placeholderOf(R.drawable.news_default))
                .into(holder.getView<ImageView>(R.id.image))
            // The listener is set again on every bind, so a recycled row always points at its
            // current item and holder.
            holder.getView<View>(R.id.newsItem).setOnClickListener(
                NewsItemClickListener(
                    this,
                    item,
                    holder
                )
            )
        }
    }

    @JvmField
    val itemType = 1

}
