package com.mx.evnelia.pro.adad.utils;

import lib.image.loader.ImageLoader;
import lib.image.loader.ImageRequest;
import lib.image.loader.request.LoadOptions;
import lib.image.loader.request.target.ResourceTarget;
import lib.image.loader.request.transition.ResourceTransition;
import lib.sdk.main.app.news.data.source.local.NewsRepository;
import app.config.PrefsManager;
import lib.sdk.main.app.util.log.StatLogger;

import strings.codec.impl.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.statistics.events.beans.NewsAdapterBeans;
import com.common.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.NewsDialogActivity;

public class NewsUtils {
    /**
     * call fires only after the next news image has loaded as a Bitmap. Nothing happens when
     * NewsDialogActivity is showing, there is no news, the image URL is empty, or the load fails.
     * The next news item is fetched before the isShowing check.
     */
    public static void canShow(Context context, @NonNull Action0 call) {
        NewsAdapterBeans modal = NewsRepository.getNextNews();
        if (NewsDialogActivity.isShowing) {
            return;
        }
        if (modal != null && !TextUtils.isEmpty(modal.getUrlToImage())) {
            // 图片预加载成功后才回调，并记录时间
            ImageRequest<Bitmap> requestBuilder = ImageLoader.with(context)
                    .asBitmap();
            requestBuilder.load(modal.getUrlToImage());
            requestBuilder.into(new ResourceTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable ResourceTransition<? super Bitmap> transition) {
                    // The timestamp is written only after call returns, so it marks when the image
                    // became ready.
                    call.call();
                    PrefsManager.getInstance().putLong(StringDecoder.decode(1035479972725877186L), System.currentTimeMillis());
                }
            });
        }
    }
    public static NewsAdapterBeans getNoShow() {
        return NewsRepository.getNoShowNews();
    }
    /**
     * The placeholder is applied without a null check, unlike BridgeUtils.showImage.
     */
    public static void showImage(Activity activity, String imageUrl, Drawable placeholder, ImageView view) {
        ImageLoader.with(activity)
                .load(imageUrl)
                .apply(LoadOptions.placeholderOf(placeholder))
                .into(view);
    }

    /**
     * Display and click events both use the five-field saveLog overload.
     */
    public static void newsDialogDisplay() {
        StatLogger.saveLog(StringDecoder.decode(1035476575406746050L), StringDecoder.decode(1035476523867138498L), StringDecoder.decode(1035476480917465538L), StringDecoder.decode(1035476463737596354L), StringDecoder.decode(1035476412197988802L));
    }
    public static void newsDialogClick() {
        StatLogger.saveLog(StringDecoder.decode(1035476377838250434L), StringDecoder.decode(1035476326298642882L), StringDecoder.decode(1035476248989231554L), StringDecoder.decode(1035476231809362370L), StringDecoder.decode(1035476180269754818L));
    }
}
