/*
 * Groups the image header parsers, content query, decoder pool and content resolver used together,
 * plus one shared ScreenDimens default; it only stores them.
 */
package app.cache;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import app.animation.content.ScreenDimens;

import decoders.DecoderPool;

import java.util.List;

public final class ImageRegistry {
    public static final ScreenDimens DEFAULT_POOL = new ScreenDimens();
    public final ContentQuery modelLoaders;
    public final DecoderPool resourceDecoders;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    /**
     * The list reference is stored as given, so later changes to that list are seen here.
     */
    public ImageRegistry(List<ImageHeaderParser> list, ContentQuery modelLoaders, DecoderPool resourceDecoders, ContentResolver contentResolver) {
        this.modelLoaders = modelLoaders;
        this.resourceDecoders = resourceDecoders;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
