/*
 * Static access point that gives other code app-level values and services through one class:
 * locale, version, Android ID, channel, install day, launcher icon, string decoding, text
 * encryption, stat logging, HTTP, image loading, notifications and dialog launch. Most methods
 * pass straight through to an app or library helper, and the class holds no state of its own; the
 * app instance and its context come from App. The HTTP methods report results through the HTTP
 * library's callback. The image methods build the request from a header-carrying URL when a header
 * map is given and from the plain string otherwise.
 */
package com.mx.evnelia.pro.adad.utils;

import lib.base.common.net.http.HttpUtils;
import lib.base.common.utils.DeviceInfo;
import lib.base.common.utils.crypto.TextHelper;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageRequest;
import lib.image.loader.load.model.HeaderUrl;
import lib.image.loader.load.model.RequestHeaders;
import lib.image.loader.request.LoadOptions;
import lib.image.loader.request.target.ResourceTarget;
import lib.image.loader.request.transition.ResourceTransition;
import lib.sdk.main.app.util.log.StatLogger;
import app.stats.StatConfig;

import network.HttpCall;
import network.HttpCallback;
import network.HttpResponse;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.core.utils.CoreUtils;
import com.common.statistics.constant.SenseName;
import com.common.statistics.utils.AppConfig;
import com.common.statistics.utils.action.Action0;
import com.common.statistics.utils.action.Action1;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adad.Base10Activity;
import com.mx.evnelia.pro.ui.activity.news.NewsPageActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BridgeUtils {

    public static Locale getLocale() {
        return DeviceInfo.getLocale();
    }

    /**
     * Returns the fully qualified name of NewsPageActivity, so renaming or moving that class
     * changes this value.
     */
    public static String getProxyActivityName() {
        return NewsPageActivity.class.getName();
    }

    public static Application getApplication() {
        return App.getInstance();
    }

    public static int getVersionCode() {
        return DeviceInfo.getVersionCode(App.getContext());
    }

    /**
     * Constant product id, identical on every call.
     */
    public static int getProductId() {
        return 509;
    }

    public static String getAndroidId() {
        return DeviceInfo.getAndroidId(App.getContext());
    }

    public static String getUserChannel() {
        return StatConfig.getInstance().getUserChannel();
    }

    public static String getVersionName() {
        return DeviceInfo.getVersionName(App.getContext());
    }
    public static int getIconId() {
        return com.mx.evnelia.pro.R.mipmap.ic_launcher;
    }

    /**
     * Lets callers reach CoreUtils.decode through this class; the result is whatever that helper
     * yields.
     */
    public static String de(String src) {
        return CoreUtils.decode(src);
    }

    /**
     * One entry point for both directions: true goes to TextHelper.encrypt and false to
     * TextHelper.decrypt, so a round trip needs the flag flipped between the two calls.
     */
    public static String dealForAes(String content, boolean encrypt) {
        if (encrypt) {
            return TextHelper.encrypt(content);
        } else {
            return TextHelper.decrypt(content);
        }
    }

    public static long getInstallDay() {
        return AppConfig.getInstallDay();
    }

    /**
     * The three overloads forward to the StatLogger.saveLog overload with the same number of
     * arguments, in the same order, so swapping arguments here reorders the logged fields.
     */
    public static void saveLog(String action, String typeName, String sense_key, String script_type, String content_type) {
        StatLogger.saveLog(action, typeName, sense_key, script_type, content_type);
    }

    /**
     * Extended form that adds content, placement and task id values and the hub value after the
     * five base fields.
     */
    public static void saveLog(String action, String typeName, String sense_key, String script_type, String content_type, String content_ids, String placement_ids, String task_ids, String spHub) {
        StatLogger.saveLog(action, typeName, sense_key, script_type, content_type, content_ids, placement_ids, task_ids, spHub);
    }

    public static void saveLog(String action, String typeName, String sense_key) {
        StatLogger.saveLog(action, typeName, sense_key);
    }

    //网络请求

    public static void post(String url, String json, Map<String, String> headers, Action1<InputStream> onSuccess, Action1<Exception> onError) {
        // Sends the JSON body with the given headers asynchronously; each outcome reaches at most
        // one of the two actions, and either action may be null to ignore that outcome.
        HttpUtils.post(url, json, headers, new HttpCallback() {
            @Override
            public void onFailure(@NotNull HttpCall call, @NotNull IOException e) {
                // Transport-level failures arrive here, and the IOException is passed on
                // unchanged.
                if (onError != null) {
                    onError.call(e);
                }
            }

            @Override
            public void onResponse(@NotNull HttpCall call, @NotNull HttpResponse response) throws IOException {
                // On success the body stream is handed over unread and unclosed by this code, so
                // the onSuccess action has to consume and close it.
                if (response.isSuccessful()) {
                    if (onSuccess != null) {
                        onSuccess.call(response.body().byteStream());
                    }
                } else {
                    if (onError != null) {
                        // Unsuccessful statuses become a plain Exception carrying the response
                        // message, so by type alone callers cannot tell them apart from transport
                        // errors.
                        onError.call(new Exception(response.message()));
                    }
                    // Closed here because no action receives this response's body.
                    response.close();
                }
            }
        });
    }

    public static void get(String url, Map<String, String> headers, Action1<InputStream> onSuccess, Action1<Exception> onError) {
        // Same flow as post, without a request body: transport errors and unsuccessful statuses go
        // to onError, and successful bodies go to onSuccess still open.
        HttpUtils.get(url, headers, new HttpCallback() {
            @Override
            public void onFailure(@NotNull HttpCall call, @NotNull IOException e) {
                if (onError != null) {
                    onError.call(e);
                }
            }

            @Override
            public void onResponse(@NotNull HttpCall call, @NotNull HttpResponse response) throws IOException {
                if (response.isSuccessful()) {
                    if (onSuccess != null) {
                        onSuccess.call(response.body().byteStream());
                    }
                } else {
                    if (onError != null) {
                        onError.call(new Exception(response.message()));
                    }
                    response.close();
                }
            }
        });
    }


    /**
     * Loads straight into the view. A non-null header map, even an empty one, takes the HeaderUrl
     * path with each entry added as a header; null loads the URL string as is.
     */
    public static void showImage(Context context, String imageUrl, Drawable placeholder, Map<String, String> owHeaders, ImageView view) {
        if (owHeaders != null) {
            RequestHeaders.Builder header = new RequestHeaders.Builder();
            for (Map.Entry<String, String> e : owHeaders.entrySet()) {
                header.addHeader(e.getKey(), e.getValue());
            }
            HeaderUrl glideUrl = new HeaderUrl(imageUrl, header.build());
            ImageRequest<Drawable> requestBuilder = ImageLoader.with(context).load(glideUrl);
            // The placeholder option is applied only when one is passed.
            if (placeholder != null) {
                requestBuilder = requestBuilder.apply(LoadOptions.placeholderOf(placeholder));
            }
            requestBuilder.into(view);
        } else {
            ImageRequest<Drawable> requestBuilder = ImageLoader.with(context).load(imageUrl);
            if (placeholder != null) {
                requestBuilder = requestBuilder.apply(LoadOptions.placeholderOf(placeholder));
            }
            requestBuilder.into(view);
        }
    }

    /**
     * Callback variant that hands the loaded Drawable to call instead of a view; if call is null
     * the load still runs but the result is dropped.
     */
    public static void showImage(Context context, String imageUrl, Drawable placeholder, Map<String, String> owHeaders, Action1<Drawable> call) {
        if (owHeaders != null) {
            RequestHeaders.Builder header = new RequestHeaders.Builder();
            for (Map.Entry<String, String> e : owHeaders.entrySet()) {
                header.addHeader(e.getKey(), e.getValue());
            }
            HeaderUrl glideUrl = new HeaderUrl(imageUrl, header.build());
            ImageRequest<Drawable> requestBuilder = ImageLoader.with(context).load(glideUrl);
            if (placeholder != null) {
                requestBuilder = requestBuilder.apply(LoadOptions.placeholderOf(placeholder));
            }
            // Only onResourceReady is overridden here, so a failed load produces no callback.
            requestBuilder.into(new ResourceTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable ResourceTransition<? super Drawable> transition) {
                    if (call != null) {
                        call.call(drawable);
                    }
                }
            });
        } else {
            ImageRequest<Drawable> requestBuilder = ImageLoader.with(context).load(imageUrl);
            if (placeholder != null) {
                requestBuilder = requestBuilder.apply(LoadOptions.placeholderOf(placeholder));
            }
            requestBuilder.into(new ResourceTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable ResourceTransition<? super Drawable> transition) {
                    if (call != null) {
                        call.call(drawable);
                    }
                }
            });
        }
    }

    /**
     * Bitmap variant of the callback form: asBitmap switches the request type before a source is
     * set.
     */
    public static void showImageAsBitmap(Context context, String imageUrl, Drawable placeholder, Map<String, String> owHeaders, Action1<Bitmap> call) {
        if (owHeaders != null) {
            RequestHeaders.Builder header = new RequestHeaders.Builder();
            for (Map.Entry<String, String> e : owHeaders.entrySet()) {
                header.addHeader(e.getKey(), e.getValue());
            }
            HeaderUrl glideUrl = new HeaderUrl(imageUrl, header.build());
            ImageRequest<Bitmap> requestBuilder = ImageLoader.with(context)
                    .asBitmap();
            requestBuilder.load(glideUrl);
            if (placeholder != null) {
                requestBuilder = requestBuilder.apply(LoadOptions.placeholderOf(placeholder));
            }
            // As in the Drawable form, only a ready resource reaches call.
            requestBuilder.into(new ResourceTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable ResourceTransition<? super Bitmap> transition) {
                    if (call != null) {
                        call.call(bitmap);
                    }
                }
            });
        } else {
            ImageRequest<Bitmap> requestBuilder = ImageLoader.with(context)
                    .asBitmap();
            requestBuilder.load(imageUrl);
            if (placeholder != null) {
                requestBuilder = requestBuilder.apply(LoadOptions.placeholderOf(placeholder));
            }
            requestBuilder.into(new ResourceTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable ResourceTransition<? super Bitmap> transition) {
                    if (call != null) {
                        call.call(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Creates a new NotificationUtils on every call, so these calls share no notification helper
     * state.
     */
    public static void showPictureNotification(Context context, @NotNull String uniKey, @NotNull String uniqueName, @Nullable Drawable iconDrawable, @Nullable String title, @Nullable String content, @Nullable Action0 action0) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        notificationUtils.showPictureNotification(uniKey, uniqueName, iconDrawable, title, content, action0);
    }

    /**
     * Starts Base10Activity from the application context rather than an activity, passing the
     * dialog scene constant and the caller's bundle unchanged.
     */
    public static void showDialog(Bundle bundle) {
        Base10Activity.start(App.getContext(), SenseName.S_DIALOG, bundle);
    }
}
