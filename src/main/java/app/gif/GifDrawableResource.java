/*
 * Wraps a GifDrawable as a ClickHandler resource that can be sized, prepared and recycled. Both
 * getSize and recycle reach the same frame loader through the drawable's OooO0oo.OooO00o field.
 * Recycle stops the drawable before clearing the loader's state, and it ends by setting the
 * loader's OooOO0 flag to true.
 */
package app.gif;

import app.resource.ClickHandler;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifDrawableResource extends ClickHandler<GifDrawable> {

  public GifDrawableResource(GifDrawable drawable) {
    super(drawable);
  }

  @Override
  @NonNull
  public Class<GifDrawable> getResourceClass() {
    return GifDrawable.class;
  }

  @Override
  public int getSize() {
    com.bumptech.glide.load.resource.gif.OooO00o_2 frameLoader = ((GifDrawable) resource).OooO0oo.OooO00o;
    // The size is the sum of the loader's OooO00o.OooO0o() value and its OooOOOO field.
    return frameLoader.OooO00o.OooO0o() + frameLoader.OooOOOO;
  }

  /**
   * prepareToDraw asks Android to get the bitmap returned by OooO0O0() ready before its first
   * draw.
   */
  @Override
  public void initialize() {
    ((GifDrawable) resource).OooO0O0().prepareToDraw();
  }

  /** Marks the drawable recycled and releases the frame loader's bitmap and frame targets. */
  @Override
  public void recycle() {
    ((GifDrawable) resource).stop();
    GifDrawable drawable = (GifDrawable) resource;
    drawable.OooOO0O = true;
    com.bumptech.glide.load.resource.gif.OooO00o_2 frameLoader = drawable.OooO0oo.OooO00o;
    frameLoader.OooO0OO.clear();
    Bitmap bitmap = frameLoader.OooOO0o;
    // Each held bitmap and frame-target field is tested for null and set to null after it is
    // handed off. A second recycle call therefore skips them rather than passing them on twice.
    if (bitmap != null) {
      frameLoader.OooO0o0.OooO0Oo(bitmap);
      frameLoader.OooOO0o = null;
    }
    frameLoader.OooO0o = false;
    com.bumptech.glide.load.resource.gif.OooO00o_2.OooO00o_3 frameTarget = frameLoader.OooO;
    if (frameTarget != null) {
      frameLoader.OooO0Oo.OooOOO0(frameTarget);
      frameLoader.OooO = null;
    }
    com.bumptech.glide.load.resource.gif.OooO00o_2.OooO00o_3 nextFrameTarget = frameLoader.OooOO0O;
    if (nextFrameTarget != null) {
      frameLoader.OooO0Oo.OooOOO0(nextFrameTarget);
      frameLoader.OooOO0O = null;
    }
    com.bumptech.glide.load.resource.gif.OooO00o_2.OooO00o_3 pendingFrameTarget = frameLoader.OooOOO;
    if (pendingFrameTarget != null) {
      frameLoader.OooO0Oo.OooOOO0(pendingFrameTarget);
      frameLoader.OooOOO = null;
    }
    frameLoader.OooO00o.clear();
    frameLoader.OooOO0 = true;
  }
}
