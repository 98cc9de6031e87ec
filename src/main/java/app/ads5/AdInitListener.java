/*
 * Singleton callback for the Google Mobile Ads initialization step; when initialization completes
 * it only checks that the status argument is non-null and does nothing else.
 */
package app.ads5;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitListener implements OnInitializationCompleteListener {

    /**
     * One stateless instance, built in the static block, is shared by every caller.
     */
    public static final AdInitListener INSTANCE;

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        Intrinsics.checkNotNullParameter(it, StringDecoder2.decode(-31690415240700L));
    }

    static {
        INSTANCE = new AdInitListener();
    }
}
