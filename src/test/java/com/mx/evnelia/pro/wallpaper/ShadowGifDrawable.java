package com.mx.evnelia.pro.wallpaper;

import org.robolectric.annotation.Implements;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIF decoder is a native library built for the phone, which the JVM can't load: here a
 * GifDrawable decodes and draws nothing (every member a no-op), so screens that show one run.
 */
@Implements(value = GifDrawable.class, callThroughByDefault = false)
public class ShadowGifDrawable {
}
