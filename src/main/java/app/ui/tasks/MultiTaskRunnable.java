/*
 * Runs one of four jobs, picked by type: loading a full-screen Admob ad, clearing a show flag on a
 * MainActivity, showing a load-failure toast from a wallpaper fragment, or calling an Action0. The
 * constructor only stores the pair, and each run call does that single job once. A type outside 1
 * to 4 falls through the switch and does nothing.
 */
package app.ui.tasks;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mx.evnelia.pro.adplatform.full.FullAdmob;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.ads5.AdInitListener;
import ads.fullscreen.callback.AdmobLoadCallback;
import app.core.AdManager;
import app.core.AdPlatform;
import app.misc.util.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;
import ui.wallpaper.dynamic.DynamicWallpaperFragment;

/**
 * Runs one of several unrelated jobs. type picks the job and target is cast to that job's class,
 * so a type paired with the wrong target throws ClassCastException when run. The ad SDKs' own
 * lambdas that were merged here (ironSource's and Unity's internals) are left out: the SDKs are
 * stand-ins here and have no such internals (README).
 */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The object comes first and the type second, which is the reverse of the field order.
     */
    public MultiTaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                final FullAdmob fullAdmob = (FullAdmob) this.target;
                Intrinsics.checkNotNullParameter(fullAdmob, StringDecoder2.decode(-31703300142588L));
                // With no ad id, the ad is loaded through the holder's own loader and request, and
                // the Admob path below is skipped.
                if (TextUtils.isEmpty(fullAdmob.getAdid())) {
                    StringDecoder2.decode(-31733364913660L);
                    AdPlatform adPlatform = AdManager.getInstance().platform;
                    if (adPlatform != null) {
                        adPlatform.isDebug();
                    }
                    fullAdmob.getLoader().loadAd(fullAdmob.getRequest());
                } else {
                    // A failure in MobileAds.initialize is only printed, so the interstitial load
                    // still goes ahead.
                    try {
                        MobileAds.initialize(fullAdmob.getActivity(), AdInitListener.INSTANCE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new StringBuilder().append(StringDecoder2.decode(-31836444128764L)).append(fullAdmob.getAdid());
                    AdPlatform adPlatform2 = AdManager.getInstance().platform;
                    if (adPlatform2 != null) {
                        adPlatform2.isDebug();
                    }
                    // The timeout starts before InterstitialAd.load is issued, so it also covers
                    // the time that request takes.
                    fullAdmob.startTimeout();
                    // The load result goes to an AdmobLoadCallback built around the same
                    // fullAdmob, so the holder whose timeout is running gets the outcome.
                    InterstitialAd.load(fullAdmob.getActivity(), fullAdmob.getAdid(), new AdRequest.Builder().build(), new AdmobLoadCallback(fullAdmob));
                }
                return;
            case 2:
                ((MainActivity) this.target).fullAdMeta.canShow = false;
                return;
            case 3:
                Fragment fragment = (DynamicWallpaperFragment) this.target;
                int i = DynamicWallpaperFragment.defaultPosition;
                // The toast uses the fragment's context.
                ToastHelper.showCustomToast(fragment.getContext(), "Load failed，Please try again", false);
                return;
            case 4:
                ((Action0) this.target).call();
                return;
        }
    }
}
