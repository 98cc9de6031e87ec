/*
 * Shows news items in a horizontal paging gallery. The layout comes from getLayoutId, and initData
 * does all the setup. It finds the back and share buttons, binds NewsAdapter2 to a shared list
 * with an ad layout as the empty view, configures the gallery, and subscribes to
 * NewsRepository.loadNewsList. Each emission is appended to that list before the adapter is
 * refreshed. The subscription handle and the gallery are released in onDestroy, before super.
 */
package com.mx.evnelia.pro.ui.activity.news

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ui.common.BaseActivity
import com.mx.evnelia.pro.utils.gallery.GalleryRecyclerView
import app.news.BackClickListener
import app.news.OpenNewsFeedListener
import app.ui.news.NewsAdapter2
import app.news2.NewsRepository
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class RingtoneInfoActivity : BaseActivity() {

    companion object {
        const val initialIndex: Int = 0
    }
    private var backBtn: View? = null
    private var shareBtn: View? = null

    private var subscription: Disposable? = null
    private var galleryRecyclerView: GalleryRecyclerView? = null
    private var adapter: NewsAdapter2? = null
    /**
     * This list is shared with the adapter and changed in place, so notifyDataSetChanged is enough
     * to show new items.
     */
    private val list = ArrayList<NewsAdapterBeans>()

    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail_native
    }

    override fun initViews() {
    }

    override fun initData() {
        backBtn = findViewById(R.id.back_btn)
        backBtn?.setOnClickListener(BackClickListener(this))

        shareBtn = findViewById(R.id.share_btn)
        shareBtn?.setOnClickListener(OpenNewsFeedListener(this))
        galleryRecyclerView = findViewById(R.id.gallery_recycler_view)
        galleryRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = NewsAdapter2(this,list)
        // The view is inflated with a null parent and handed to the adapter as its empty view, so
        // it shows until the first items arrive.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.item_native_ad, null)
        adapter!!.setEmptyView(emptyView)
        galleryRecyclerView?.adapter = adapter
        // The chain runs only when the gallery view was found, and each call returns the view for
        // the next one. The numbers are a fling speed of 9000, page parameters 0 and 40, an
        // animation factor of 0.1 and animation type 0. Item clicks are ignored, the start
        // position is 0, and setUp comes last.
        galleryRecyclerView?.initFlingSpeed(9000)
            ?.initPageParams(0, 40)
            ?.setAnimFactor(0.1f)
            ?.setAnimType(0)
            ?.setOnItemClickListener { _, _ -> }
            ?.initPosition(0)
            ?.setUp()
        NewsRepository.loadNewsList()
            .subscribe(object : Observer<List<NewsAdapterBeans>> {
                override fun onSubscribe(d: Disposable) {
                    // The handle is kept so that onDestroy can cancel a load that is still
                    // running.
                    subscription = d
                }

                override fun onNext(list: List<NewsAdapterBeans>) {
                    // Emissions after destruction are dropped. Each emission is added to the list,
                    // not swapped in, so two emissions of 5 items give 10 rows.
                    if (!isDestroyed) {
                        this@RingtoneInfoActivity.list.addAll(list)
                        adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors are only printed, and the gallery keeps whatever it already shows,
                    // which is the empty view if nothing arrived.
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })

    }

    override fun onDestroy() {
        // The handle is disposed at most once and then cleared.
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
            subscription = null
        }
        galleryRecyclerView?.release()
        super.onDestroy()
    }

    override fun setupLightContent() {

    }

    override fun setupDarkContent() {

    }
}
