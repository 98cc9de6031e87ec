/*
 * Opens the ring info detail screen for a news item in the second news adapter. Before starting
 * it, the listener logs a news-tab click event. Unlike NewsItemClickListener, it always logs under
 * news_tab and does not notify any listener afterwards.
 */
package app.news.adapter;

import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity;

import java.util.Objects;

import app.analytics.EventTracker;
import app.ui.news.NewsAdapter2;

public final class NewsItemOpenListener implements View.OnClickListener {
    public final NewsAdapter2 adapter;
    public final NewsAdapterBeans beans;

    public NewsItemOpenListener(NewsAdapter2 newsAdapter2, NewsAdapterBeans newsAdapterBeans) {
        this.adapter = newsAdapter2;
        this.beans = newsAdapterBeans;
    }

    @Override 
    public final void onClick(View view) {
        NewsAdapter2 newsAdapter2 = this.adapter;
        NewsAdapterBeans newsAdapterBeans = this.beans;
        // Fails fast with a NullPointerException if the adapter is missing, before any event is
        // logged.
        Objects.requireNonNull(newsAdapter2);
        EventTracker.logEventWithTwoPairs("normal_page", "news_tab", "list", "interaction", "click");
        Intent intent = new Intent(newsAdapter2.context, RingtoneInfoDetailActivity.class);
        // Passed under the same "data" key that the detail screen reads.
        intent.putExtra("data", newsAdapterBeans);
        newsAdapter2.context.startActivity(intent);
    }
}
