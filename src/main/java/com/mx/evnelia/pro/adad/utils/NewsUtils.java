/*
 * Supports a news popup. canShow looks up an unread news item and preloads its image with Glide;
 * only when the preload succeeds does it run the callback and store a timestamp in preferences.
 * The other methods fetch the same unread item, load an image into a view and record display and
 * click stat events.
 */
package com.mx.evnelia.pro.adad.utils;

import app.config.PrefsManager;
import app.news2.NewsRepository;

import strings.codec.impl.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.NewsDialogActivity;

public class NewsUtils {
    /**
     * Does nothing, and never invokes call, when the dialog is already showing, when there is no
     * unread item, or when the item has no image URL. The unread item is fetched before the
     * showing check.
     */
    public static void canShow(Context context, @NonNull Action0 call) {
        NewsAdapterBeans modal = NewsRepository.getUnreadNews();
        if (NewsDialogActivity.isShowing) {
            return;
        }
        if (modal != null && !TextUtils.isEmpty(modal.getUrlToImage())) {
            // 图片预加载成功后才回调，并记录时间
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap();
            requestBuilder.load(modal.getUrlToImage());
            requestBuilder.into(new CustomTarget<Bitmap>() {
                // Required by CustomTarget and left empty; a failed load reaches neither method
                // here, so call is skipped.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // The callback runs before the timestamp is written, so the stored time
                    // follows a successful preload.
                    call.call();
                    PrefsManager.getInstance().putLong(StringDecoder.decode(1035479972725877186L), System.currentTimeMillis());
                }
            });
        }
    }
    public static NewsAdapterBeans getNoShow() {
        return NewsRepository.getUnreadNews();
    }
    /**
     * Unlike the BridgeUtils loaders, this applies the placeholder without a null check.
     */
    public static void showImage(Activity activity, String imageUrl, Drawable placeholder, ImageView view) {
        Glide.with(activity)
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(placeholder))
                .into(view);
    }

    /**
     * Records the display event with five fixed decoded values; newsDialogClick below does the
     * same for a click.
     */
    public static void newsDialogDisplay() {
        StatManager.getInstance().getStatisticsApi().saveLog(StringDecoder.decode(1035476575406746050L), StringDecoder.decode(1035476523867138498L), StringDecoder.decode(1035476480917465538L), StringDecoder.decode(1035476463737596354L), StringDecoder.decode(1035476412197988802L));
    }
    public static void newsDialogClick() {
        StatManager.getInstance().getStatisticsApi().saveLog(StringDecoder.decode(1035476377838250434L), StringDecoder.decode(1035476326298642882L), StringDecoder.decode(1035476248989231554L), StringDecoder.decode(1035476231809362370L), StringDecoder.decode(1035476180269754818L));
    }
}
