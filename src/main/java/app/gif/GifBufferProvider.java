/*
 * Gives the gif decoder byte arrays of a requested size. It borrows them from the array pool when
 * one was supplied and allocates new arrays when the pool is null. The bitmap pool is only stored.
 */
package app.gif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pool.ArrayPool;
import app.pool.BitmapPool;

public final class GifBufferProvider implements com.bumptech.glide.gifdecoder.GifDecoder.OooO00o_2 {
  public final BitmapPool bitmapPool;
  @Nullable public final ArrayPool byteArrayPool;

  public GifBufferProvider(BitmapPool bitmapPool, @Nullable ArrayPool byteArrayPool) {
    this.bitmapPool = bitmapPool;
    this.byteArrayPool = byteArrayPool;
  }

  @NonNull
  public byte[] OooO00o(int byteForBitmapSize) {
    if (byteArrayPool == null) {
      return new byte[byteForBitmapSize];
    }

    return byteArrayPool.get(byteForBitmapSize, byte[].class);
  }
}
