package app.gif;

import app.load.Option;

import com.bumptech.glide.load.DecodeFormat;

/** A collection of configuration options relating to how gifs are decoded and displayed. */
public final class GifOptions {

  /**
   * Option keys are fixed strings; renaming one stops earlier settings from being found under it.
   */
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.of(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

  /**
   * Defaults to false, so gifs animate unless this is set.
   */
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.of(
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
