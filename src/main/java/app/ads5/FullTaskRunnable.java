/*
 * Deferred action whose behaviour is chosen by type. Type 0 loads an interstitial for a
 * FullRenlaRix, either through its own loader or through the RenlaRix SDK. Type 1 either posts an
 * EffectChooseEvent or records a usage time, depending on a feature flag. Any other type shows a
 * load-failed toast. The runnable's fields are final, but case 0 reads the AdManager singleton and
 * its platform at run time and may rewrite the fuse's ad id.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.github.dranorix.events.EffectChooseEvent;
import com.renlarix.sdk.RenlaRix;
import com.renlarix.sdk.RenlaRixSettings;
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.full.FullRenlaRix;
import com.mx.evnelia.pro.uiutils.Base10Activity;

import java.util.Map;

import app.core.AdManager;

import app.core.AdPlatform;

import ads.fullscreen.callback.RenlaRixInitListener;

import screencall.wallpaper.WallpaperFragment;

import app.misc.util.ToastHelper;

import app.ads4.UsageTracker;

import app.strings.StringDecoder;
import app.strings2.StringDecoder2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One runnable for three tasks chosen by type. The target must match it: 0 needs a FullRenlaRix,
 * 1 a Context, and any other value a WallpaperFragment. Otherwise the cast throws
 * ClassCastException.
 */
public final class FullTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public FullTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                FullRenlaRix fuse = (FullRenlaRix) target;
                Map cache = FullRenlaRix.cache;
                Intrinsics.checkNotNullParameter(fuse, StringDecoder2.decode(-43505870271996L));
                // With no ad id, RenlaRix is bypassed and the request goes straight to the
                // fuse's own loader.
                if (TextUtils.isEmpty(fuse.getAdid())) {
                    StringDecoder2.decode(-43535935043068L);
                    AdPlatform debugPlatform = AdManager.getInstance().platform;
                    if (debugPlatform != null) {
                        debugPlatform.isDebug();
                    }
                    fuse.getLoader().loadAd(fuse.getRequest());
                    return;
                }

                AdManager.Companion companion = AdManager.Companion;
                // When no platform is set, case 0 ends here without loading anything and without
                // initializing the SDK.
                if (companion.getInstance().platform != null) {
                    AdPlatform platform = companion.getInstance().platform;
                    Intrinsics.checkNotNull(platform);
                    // In ad-debug mode the SDK is switched to test mode and a fixed prefix is put
                    // on the ad id. The startsWith check stops repeated runs from adding the
                    // prefix twice.
                    if (platform.isAdDebug()) {
                        RenlaRixSettings.setTestMode(true);
                        String adid = fuse.getAdid();
                        if (!StringsKt.startsWith(adid, StringDecoder2.decode(-43660489094652L), false)) {
                            Appendable prefixed = (Appendable) (new StringBuilder()).
                                    append(StringDecoder2.decode(-43686258898428L)).append(fuse.getAdid());
                            fuse.setAdid(prefixed.toString());
                        }
                    }

                    // Privacy preferences are applied on every run before either load path, with
                    // COPPA off and a fixed US privacy string.
                    RenlaRixPrivacyPreferences preferences = new RenlaRixPrivacyPreferences.Builder()
                            .setSubjectToCoppa(false).setUsPrivacyConsentString(StringDecoder2.decode(-43712028702204L)).build();
                    RenlaRix.setPrivacyPreferences(preferences);
                    // If already initialised, load directly. Otherwise init RenlaRix, and the
                    // listener carries the fuse on.
                    if (AdManager.initialized) {
                        fuse.loadInterstitial();
                    } else {
                        Activity activity = fuse.getActivity();
                        AdPlatform current = companion.getInstance().platform;
                        // The platform is read again here, so appKey is null if the platform was
                        // cleared after the check above.
                        String appKey = current != null ? current.getRenlaRixAppKey() : null;
                        RenlaRix.init(activity, appKey, new RenlaRixInitListener(fuse));
                    }
                }
                break;
            case 1:
                Context context = (Context) target;
                // The feature flag picks between posting an event that carries the context and
                // recording the current time under a fixed key.
                if (Base10Activity.helper.isFeatureEnabled()) {
                    App.helper.postEvent(new EffectChooseEvent(context));
                } else {
                    UsageTracker.recordCurrentTime(StringDecoder.decode(6201137058396084909L));
                }
                break;
            default:
                // getContext() returns null when the fragment is not attached to a host.
                Fragment fragment = (WallpaperFragment) target;
                ToastHelper.showCustomToast(fragment.getContext(), "Load failed，Please try again", false);
        }
    }
}
