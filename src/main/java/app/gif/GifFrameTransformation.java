/*
 * Runs a bitmap transformation on the frame returned by the drawable's OooO0O0(). The frame is
 * wrapped in a PreviewBinding backed by the global bitmap pool, then passed to the wrapped
 * transformation. The result is handed with that transformation to the drawable's frame loader.
 * The same GifDrawable resource is returned, so the change lives in the frame loader and not in a
 * new resource.
 */
package app.gif;

import ads.events.Bid;

import app.load.Transformation;
import app.pool.BitmapPool;
import app.preview.PreviewBinding;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;
import java.util.Objects;

/** Applies a bitmap transformation to the first frame of a gif and sets it as the frame transformation. */
public final class GifFrameTransformation implements Transformation<GifDrawable> {
  public final Transformation<Bitmap> wrapped;

  public GifFrameTransformation(Transformation<Bitmap> wrapped) {
    // Rejecting null here lets transform, equals, hashCode and updateDiskCacheKey call wrapped
    // without checks.
    Objects.requireNonNull(wrapped, "Argument must not be null");
    this.wrapped = wrapped;
  }

  @NonNull
  @Override
  public Bid<GifDrawable> transform(
      @NonNull Context context, @NonNull Bid<GifDrawable> resource, int outWidth, int outHeight) {
    GifDrawable gifDrawable = resource.get();

    BitmapPool bitmapPool = com.bumptech.glide.OooO0O0_2.OooO0O0(context).OooO0oo;

    Bitmap firstFrame = gifDrawable.OooO0O0();
    PreviewBinding bitmapResource = new PreviewBinding(firstFrame, bitmapPool);
    Bid<Bitmap> transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);

    // Recycle the extracted frame unless the transformation returned it unchanged.
    if (!bitmapResource.equals(transformed)) {
      bitmapResource.recycle();
    }

    // If the transformation returned the original wrapper, equals matched it and it was not
    // recycled, so this read is still valid.
    Bitmap transformedFrame = transformed.get();
    gifDrawable.OooO0oo.OooO00o.OooO0OO(wrapped, transformedFrame);
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only the wrapped transformation feeds the cache key, matching equals and hashCode. Two
    // instances wrapping equal transformations therefore produce identical keys.
    wrapped.updateDiskCacheKey(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GifFrameTransformation) {
      GifFrameTransformation other = (GifFrameTransformation) o;
      return wrapped.equals(other.wrapped);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return wrapped.hashCode();
  }
}
