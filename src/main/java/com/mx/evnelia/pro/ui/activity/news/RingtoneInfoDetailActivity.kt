/*
 * Starts a full-screen ad flow through AdController2 as soon as the activity is created, passing a
 * decoded key and ActivityCallbacks(this, 6). It also declares view, news, list and ad-helper
 * fields. The @JvmField annotation exposes them as plain public fields for Java callers. This
 * class assigns none of those fields except relatedItems. onDestroy disposes the subscription, if
 * one was stored, before calling super.
 */
package com.mx.evnelia.pro.ui.activity.news

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ad.splash.AdController2
import app.strings2.StringDecoder
import app.tasks.ActivityCallbacks
import app.ui.news.NewsAdapter
import com.mx.evnelia.pro.adplatform.banner.BaseBannerUtils
import com.mx.evnelia.pro.adplatform.nativead.BaseNativeUtils
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import io.reactivex.rxjava3.disposables.Disposable
import org.apache.commons.base.BaseActivity

class RingtoneInfoDetailActivity : BaseActivity() {
    companion object {
        const val initialIndex: Int = 0
    }
    @JvmField var scrollContainer: NestedScrollView? = null

    @JvmField var sourceView: TextView? = null
    @JvmField var tagView: TextView? = null
    @JvmField var timeView: TextView? = null
    @JvmField var coverImage: ImageView? = null
    @JvmField var authorView: TextView? = null

    @JvmField var titleView: TextView? = null
    @JvmField var dateView: TextView? = null
    @JvmField var actionRow: LinearLayout? = null
    @JvmField var shareRow: LinearLayout? = null
    @JvmField var headerLayout: RelativeLayout? = null
    @JvmField var footerLayout: RelativeLayout? = null
    @JvmField var descriptionView: TextView? = null
    @JvmField var cardContainer: CardView? = null
    @JvmField var categoryView: TextView? = null
    @JvmField var divider: View? = null

    /**
     * Starts as false, and nothing in this class changes it.
     */
    @JvmField var adShown = false
    @JvmField var newsBean: NewsAdapterBeans? = null

    @JvmField var subscription: Disposable? = null

    @JvmField var relatedList: RecyclerView? = null
    @JvmField var relatedAdapter: NewsAdapter? = null
    /**
     * This is a val, so the list reference itself is fixed and only its contents can change.
     */
    @JvmField val relatedItems = ArrayList<NewsAdapterBeans>()

    @JvmField var nativeAdUtils: BaseNativeUtils? = null
    @JvmField var secondNativeAdUtils: BaseNativeUtils? = null
    @JvmField var bannerAdUtils: BaseBannerUtils? = null
    @JvmField var secondBannerAdUtils: BaseBannerUtils? = null

    /**
     * Callers must be on API level 23 or higher. No content view is set here, so the screen shows
     * only what the ad flow or the base class provides.
     */
    @RequiresApi(api = 23)
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        AdController2().loadThenShowFull(
            this,
            StringDecoder.decode(6201133184335583917L),
            ActivityCallbacks(this, 6)
        )
    }

    override fun onDestroy() {
        // This follows the same pattern as the other news screens: dispose once, then clear the
        // reference.
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
            subscription = null
        }
        super.onDestroy()

    }

}
