/*
 * Glide bitmap transformation that shrinks an image by a sampling factor and then blurs it.
 * transform draws the source onto a smaller bitmap taken from Glide's pool. It blurs with
 * RenderScript and falls back to StackBlur if RenderScript throws. Radius and sampling are the
 * only settings, and the cache key, equals and hashCode all derive from them, so transformations
 * with equal settings share cached results.
 */
package com.mx.evnelia.pro.ringtone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import app.blur.RenderScriptBlur;
import app.blur.StackBlur;

public class BlurTransformation extends BitmapTransformation {

    /**
     * Radius and sampling are added to the disk cache key after these bytes. This matches
     * equals and hashCode.
     */
    public static final byte[] ID_BYTES = "com.example.glidetest.BlurTransformation".getBytes(Charset.forName("UTF-8"));

    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING_SIZE = 1;

    public Context context;
    public int radius;
    public int sampling;
    public BitmapPool bitmapPool;

    /**
     * Uses radius 25 and sampling 1, so the blur runs at full size.
     */
    public BlurTransformation(Context context) {
        this.context = context.getApplicationContext();
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = DEFAULT_RADIUS;
        this.sampling = DEFAULT_SAMPLING_SIZE;
    }

    // the radius and sampling arguments are applied as given
    public BlurTransformation(Context context, int radius, int sampling) {
        this.context = context.getApplicationContext();
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // sampling must be at least 1, since zero throws ArithmeticException; for example
        // 1080x1920 with sampling 4 gives a 270x480 output, and outWidth and outHeight are not
        // used.
        int scaledWidth = toTransform.getWidth()/sampling;
        int scaledHeight = toTransform.getHeight()/sampling;

        Bitmap out = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if(out == null){
            out = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(out);
        // Scaling by 1/sampling lets a draw at full source coordinates fill the smaller bitmap,
        // and the filter flag smooths the downscale.
        canvas.scale(1/(float) sampling, 1/(float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // 使用RenderScript进行模糊处理
        try{
            // After RenderScriptBlur the same out bitmap is returned, while StackBlur's return
            // value replaces it.
            RenderScriptBlur.blur(context, out, radius);
        }catch (RSRuntimeException e){
            out = StackBlur.blur(out, radius);
        }

        return out;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // For example, radius 25 with sampling 1 appends "25_1".
        messageDigest.update((radius + "_" + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal transformations hash alike; radius 25 with
        // sampling 1 adds 25000 + 10 to the constant.
        return -1101041951 + radius * 1000 + sampling * 10;
    }

}
