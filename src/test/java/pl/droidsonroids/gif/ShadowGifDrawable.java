package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The GIF decoder is a native library built for the phone, which the JVM can't load: here a
 * GifDrawable opens, decodes and draws nothing, so screens that show one run.
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable {
    @Implementation
    protected void __constructor__(Resources res, int id) {
    }

    @Implementation
    protected void __constructor__(GifInfoHandle handle, GifDrawable old, ScheduledThreadPoolExecutor executor, boolean onDraw) {
    }

    @Implementation
    protected void start() {
    }

    @Implementation
    protected void stop() {
    }

    @Implementation
    protected boolean isRunning() {
        return false;
    }

    @Implementation
    protected boolean setVisible(boolean visible, boolean restart) {
        return false;
    }

    @Implementation
    protected int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Implementation
    protected void draw(Canvas canvas) {
    }

    @Implementation
    protected void recycle() {
    }

    @Implementation
    protected void onBoundsChange(Rect bounds) {
    }

    @Implementation
    protected void setAlpha(int alpha) {
    }

    /** The native handle: opens nothing. */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
    public static class ShadowGifInfoHandle {
        @Implementation
        protected void __constructor__(AssetFileDescriptor descriptor) {
        }
    }
}
