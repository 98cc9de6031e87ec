/*
 * Adapts a GifDecoder source to the ResourceDecoder contract. It passes what the decoder's
 * OooO00o() returns, together with the stored bitmap pool, to PreviewBinding.obtain.
 */
package app.gif;

import ads.events.Bid;

import app.load.Options;
import app.load.ResourceDecoder;
import app.pool.BitmapPool;
import app.preview.PreviewBinding;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.IOException;

/** Turns the next frame of a {@link GifDecoder} into a bitmap resource. */
public final class GifDecoderLoader implements ResourceDecoder {
  public final BitmapPool gifBitmapPool;

  public GifDecoderLoader(BitmapPool gifBitmapPool) {
    this.gifBitmapPool = gifBitmapPool;
  }

  @Override
  public boolean handles(@NonNull Object source, @NonNull Options options)
      throws IOException {
    // The cast is the only check, so a source of another type throws ClassCastException instead of
    // being rejected with false.
    GifDecoder decoder = (GifDecoder) source;
    // Every GifDecoder is accepted.
    return true;
  }

  @Override
  public Bid decode(@NonNull Object source,
                         int width,
                         int height,
                         @NonNull Options options)
      throws IOException {
    // Width, height and options are ignored, so no resizing happens here.
    return PreviewBinding.obtain(((GifDecoder) source).OooO00o(), gifBitmapPool);
  }
}
