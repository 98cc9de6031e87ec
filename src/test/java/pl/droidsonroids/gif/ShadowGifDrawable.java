package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The GIF decoder's native library ships for Android's ABIs only, so it can't load on the test JVM.
 * In its place the decoder handle refuses the resource as the decoder does a picture that is not a
 * GIF (the loading art shipped here is a plain PNG): a GifDrawable of it throws IOException, and the
 * screens go on without the animated loader. Tests that open such a screen use
 * {@code @Config(shadows = ShadowGifDrawable.class, instrumentedPackages = "pl.droidsonroids.gif")}.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifDrawable {
    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("not a GIF");
    }
}
