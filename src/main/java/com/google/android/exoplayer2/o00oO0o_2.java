/*
 * Stateless callback whose three shared instances behave alike: invoke reports a playback failure
 * built from a timeout exception to a listener's OooOO0O, execute calls processClosed on an ad
 * callback, and getConstructor returns DefaultExtractorsFactory.OooO00o().
 */
package com.google.android.exoplayer2;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;

public final class o00oO0o_2 implements playerutil.ResultCallback.Callback, Executable, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    public static final o00oO0o_2 OooO00o = new o00oO0o_2();
    public static final o00oO0o_2 OooO0OO = new o00oO0o_2();
    public static final o00oO0o_2 OooO0oo = new o00oO0o_2();

    public void invoke(Object obj) {
        ((Player.OooO0O0_2) obj).OooOO0O(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }

    public void execute(Object obj) {
        ((AdProcessCallback) obj).processClosed();
    }

    public Constructor getConstructor() {
        return DefaultExtractorsFactory.OooO00o();
    }
}
