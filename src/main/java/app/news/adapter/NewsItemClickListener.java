/*
 * Handles a click on a news list item. It logs an analytics event, opens the ring info detail
 * screen with the item's data and then tells the adapter's optional listener. The event label
 * depends on the adapter's item type, so the same listener can serve both the news tab and the
 * news content lists.
 */
package app.news.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.news.NewsAdapter;

public final class NewsItemClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final NewsAdapterBeans beans;
    public final BaseViewHolder holder;

    public NewsItemClickListener(NewsAdapter newsAdapter, NewsAdapterBeans newsAdapterBeans, BaseViewHolder baseViewHolder) {
        this.adapter = newsAdapter;
        this.beans = newsAdapterBeans;
        this.holder = baseViewHolder;
    }

    @Override 
    public final void onClick(View view) {
        NewsAdapter newsAdapter = this.adapter;
        final NewsAdapterBeans newsAdapterBeans = this.beans;
        final BaseViewHolder baseViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(newsAdapterBeans, "$newsAdapterBeans");
        Intrinsics.checkNotNullParameter(baseViewHolder, "$baseViewHolder");
        // Item type 0 logs the click as coming from the news tab; any other type logs it as news
        // content.
        if (newsAdapter.itemType == 0) {
            EventTracker.logEventWithTwoPairs("normal_page", "news_tab", "list", "interaction", "click");
        } else {
            EventTracker.logEventWithTwoPairs("normal_page", "news_content", "list", "interaction", "click");
        }
        Intent intent = new Intent(newsAdapter.getContext(), RingtoneInfoDetailActivity.class);
        // The detail screen reads the item from the "data" extra, so the key must stay in step
        // with that screen.
        intent.putExtra("data", newsAdapterBeans);
        newsAdapter.getContext().startActivity(intent);
        final NewsAdapter.NewsClickListener newsClickListener = newsAdapter.listener;
        // The optional listener is told only after the detail activity has been started, and only
        // if one is set.
        if (newsClickListener != null) {
            baseViewHolder.getLayoutPosition();
            newsClickListener.onNewsClick();
        }
    }
}
