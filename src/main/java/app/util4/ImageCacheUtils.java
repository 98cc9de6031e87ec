package app.util4;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Puts a festival image into Glide's disk cache ahead of its screen.
 */
public final class ImageCacheUtils {
    public static void preloadImage(Context context, String url) {
        Glide.with(context).downloadOnly().load(url).submit();
    }
}
