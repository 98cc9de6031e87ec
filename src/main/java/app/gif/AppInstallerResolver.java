package app.gif;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseCommonRegistrar;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;

import app.info.ContextInfo;

/**
 * Stateless, so the four shared instances are interchangeable; each serves whichever callback
 * interface its caller needs.
 */
public final class AppInstallerResolver implements com.google.android.exoplayer2.OooOO0O_2, ContextInfo.Extractor, Action1, Action0, Bundleable.Creator {
    public static final AppInstallerResolver INSTANCE_A = new AppInstallerResolver();
    public static final AppInstallerResolver INSTANCE_B = new AppInstallerResolver();
    public static final AppInstallerResolver INSTANCE_C = new AppInstallerResolver();
    public static final AppInstallerResolver INSTANCE_D = new AppInstallerResolver();

    /**
     * Returns the installer package of the app, or an empty string when none is recorded.
     */
    @Override
    public String extract(Object object) {
        Context context = (Context) object;
        // getInstallerPackageName may return null when no installer is recorded; that case yields
        // an empty string.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String source;
        if (installer != null) {
            source = FirebaseCommonRegistrar.OooO00o(installer);
        } else {
            source = "";
        }
        return source;
    }

    /**
     * Intentional no-op.
     */
    @Override
    public void call() {
    }

    /**
     * The argument must be an Exception, otherwise the cast throws.
     */
    @Override
    public void call(Object error) {
        ((Exception)error).printStackTrace();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return MediaItem.AdsConfiguration.OooO00o(bundle);
    }
}
