package pl.droidsonroids.gif;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The GIF decoder's native library ships for Android's ABIs only, so it can't load on the test JVM.
 * In its place a GifDrawable refuses its resource as the decoder does a picture that is not a GIF
 * (the loading art shipped here is a plain PNG): the screens go on without the animated loader.
 * Tests that open such a screen use {@code @Config(shadows = ShadowGifDrawable.class,
 * instrumentedPackages = "pl.droidsonroids.gif")}.
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable {
    @Implementation
    protected void __constructor__(Resources res, int id) throws IOException {
        throw new IOException("not a GIF: " + res.getResourceName(id));
    }
}
