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
import app.disposable.Disposable
import org.apache.commons.base.BaseActivity

class RingtoneInfoDetailActivity : BaseActivity() {
    companion object {
        const val initialIndex: Int = 0
    }
    private var scrollView: NestedScrollView? = null

    private var sourceTextView: TextView? = null
    private var hourTitle: TextView? = null
    private var timeView: TextView? = null
    private var coverImage: ImageView? = null
    private var authorView: TextView? = null

    private var titleText: TextView? = null
    private var shareLayout: LinearLayout? = null
    private var shareLayout2: LinearLayout? = null
    private var navBackBtn2: RelativeLayout? = null
    private var navBackBtn: RelativeLayout? = null
    private var detailText: TextView? = null
    private var contentCardView: CardView? = null
    private var categoriesText: TextView? = null
    private var hourText: TextView? = null

    private var mFirst = false
    private var newsBean: NewsAdapterBeans? = null

    private var subscription: Disposable? = null

    private var emptyAdView: View? = null

    private var rlRecyclerView: RecyclerView? = null
    private var adapter: NewsAdapter? = null
    private val list = ArrayList<Any?>()

    private var nativeAdUtils: BaseNativeUtils? = null
    private var nativeAdUtils2: BaseNativeUtils? = null
    private var bannerAdUtils: BaseBannerUtils? = null
    private var bannerAdUtils2: BaseBannerUtils? = null

    @RequiresApi(api = 23)
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        AdController2().loadThenShowFull(
            this,
            StringDecoder.decode(6201133184335583917L),
            ActivityCallbacks(this, 6)
        )
    }

    override fun onDestroy() {
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
            subscription = null
        }
        super.onDestroy()

    }

}
