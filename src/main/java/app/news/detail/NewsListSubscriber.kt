/*
 * Receives a related-news list from an RxJava observable and fills the detail activity's related
 * section. onSubscribe stores the Disposable on the activity. Each non-empty emission adds up to
 * five shuffled items. For non-members it then shows the ad containers, sets their margins,
 * inserts a share row into the list, and starts two ad dispatchers whose listeners place the
 * rendered ads. Errors and completion are ignored.
 */
package app.news.detail

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import app.ads.model.AdDispatcher
import app.strings2.StringDecoder
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity
import com.mx.evnelia.pro.ui.activity.news.beans.NewsAdapterBeansWithAd
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.min

class NewsListSubscriber(val activity: RingtoneInfoDetailActivity) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        activity.subscription = d
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }

    override fun onNext(t: Any) {
        // The emission must be a MutableList of NewsAdapterBeans, and shuffle reorders that same
        // list in place.
        val items = t as MutableList<NewsAdapterBeans>
        items.shuffle()
        if (items.isNotEmpty()) {
            // Caps the count at five, so 12 items give 5 and 3 items give 3.
            val minCount = min(5.0, items.size.toDouble()).toInt()

            // Appends to relatedItems without clearing it, so items from earlier emissions stay.
            activity.relatedItems.addAll(items.subList(0, minCount))

            App.helper.let { helper->
                if (!helper.isMember) {
                    activity.actionRow!!.visibility = View.VISIBLE
                    activity.headerLayout!!.visibility = View.VISIBLE
                    // Converts 10 dp to pixels for the header's side margins; at a density of 3.0
                    // this gives 30 px.
                    val px = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        helper.app.resources.displayMetrics
                    ).toInt()
                    // Assumes the header sits in a LinearLayout, and assigns the params back so
                    // the new margins take effect.
                    val layoutParams = activity.headerLayout!!.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(px, 0, px, 0)
                    activity.headerLayout!!.layoutParams = layoutParams
                    activity.relatedAdapter!!.notifyDataSetChanged()
                } else {
                    activity.actionRow!!.visibility = View.GONE
                }

                if (!helper.isMember) {
                    activity.footerLayout!!.visibility = View.VISIBLE
                    activity.shareRow!!.visibility = View.VISIBLE
                    val px = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        22f,
                        helper.app.resources.displayMetrics
                    ).toInt()
                    val px2 = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        helper.app.resources.displayMetrics
                    ).toInt()
                    val layoutParams = activity.footerLayout!!.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(px, 0, px, 0)
                    activity.footerLayout!!.layoutParams = layoutParams
                    val list: MutableList<NewsAdapterBeans> = activity.relatedItems
                    // The share row goes in at index min(size, 4): with 5 related items it becomes
                    // the fifth entry, and with 2 items it is appended at index 2.
                    list.add(
                        min(list.size.toDouble(), 4.0).toInt(), NewsAdapterBeansWithAd(
                            activity.shareRow!!
                        )
                    )
                    activity.relatedAdapter!!.notifyDataSetChanged()
                } else {
                    activity.shareRow!!.visibility = View.GONE
                }
                // Clears old ad views and destroys earlier loaders before loading again, so
                // repeated emissions do not stack ads.
                if (!helper.isMember) {
                    // Both dispatchers use this decoded ad unit id.
                    var adUnitId: String = StringDecoder.decode(6201130933772720813L)
                    if (activity.headerLayout != null) {
                        activity.headerLayout!!.removeAllViews()
                        activity.footerLayout!!.removeAllViews()
                    }

                    activity.nativeAdUtils?.onDestroy()
                    activity.secondNativeAdUtils?.onDestroy()
                    activity.bannerAdUtils?.onDestroy()
                    activity.secondBannerAdUtils?.onDestroy()

                    val secondDispatcher = AdDispatcher(activity, adUnitId)
                    secondDispatcher.callback = NewsAdLoadListenerTwo(activity)
                    secondDispatcher.loadAds()

                    val firstDispatcher = AdDispatcher(activity, adUnitId)
                    // This dispatcher's showCount is 1, and its listener puts native ads in the
                    // footer and banners in the header.
                    firstDispatcher.showCount = 1
                    firstDispatcher.callback = NewsAdLoadListenerOne(activity)
                    firstDispatcher.loadAds()
                }
            }
            // Refreshes the adapter on every non-empty emission, including the member path, where
            // no other refresh runs.
            activity.relatedAdapter!!.notifyDataSetChanged()
        }
    }
}
