/*
 * Binds news entries to gallery rows: each item's publish time is shown as a date, its image is
 * loaded with a placeholder, its HTML description is rendered as styled text, and a tap opens the
 * item through a listener holding the adapter and the entry.
 */
package app.ui.news;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.util4.DeviceInfo2;

import app.news.adapter.NewsItemOpenListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsAdapter2 extends BaseQuickAdapter {
   public Context context;

   public NewsAdapter2(Context context, @Nullable List<NewsAdapterBeans> list) {
      super(R.layout.item_news_gallery, list);
      this.context = context;
   }

   @Override
   public final void convert(@NotNull BaseViewHolder holder, Object item) {
      // The adapter is raw-typed, so items arrive as Object; any list element that is not a
      // NewsAdapterBeans fails this cast.
      NewsAdapterBeans beans = (NewsAdapterBeans) item;
      Calendar calendar = Calendar.getInstance();
      // Dates use a fixed year/month/day pattern with the locale from DeviceInfo2.
      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", DeviceInfo2.getLocale());
      calendar.setTimeInMillis(beans.getPublishedAt());

      // Formatting errors are printed and swallowed so the rest of the row still binds; the time
      // text then keeps whatever it held before.
      try {
         holder.setText(R.id.time_text_0677, format.format(calendar.getTime()));
      } catch (Exception e) {
         e.printStackTrace();
      }

      Glide.with(this.context).load(beans.getUrlToImage()).apply(RequestOptions.placeholderOf(R.mipmap.ic_picture_placeholder)).into((ImageView) holder.getView(R.id.news_image));
      holder.setText(R.id.news_title_text, beans.getTitle());
      holder.setText(R.id.description_text, Html.fromHtml(beans.getDescription()));
      // A null author formats as "by: null".
      holder.setText(R.id.author_text, String.format("by: %s", beans.getAuthor()));
      holder.getView(R.id.news_item_layout).setOnClickListener(new NewsItemOpenListener(this, beans));
   }
}
