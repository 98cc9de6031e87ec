package app.tasks;

import android.widget.TextView;

import com.google.android.exoplayer2.MultiScreenCallbacks;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeAdmob;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

/**
 * kind picks the target's role: 2 MainActivity's billing listener (nothing reads it), 5 the end of
 * VideoPreviewActivity's ad loading dialog, 6 an AdMob native ad loaded for a NativeAdmob.
 */
public final class NativeAdLoadTask implements NativeAd.OnNativeAdLoadedListener, Action1<Boolean> {

    public final int kind;
    public final Object target;

    public NativeAdLoadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The loading dialog ended (its wait ran out, or back was pressed): a pending show is dropped. */
    @Override
    public void call(Boolean waited) {
        if (kind == 5) {
            ((VideoPreviewActivity) target).adShown = false;
        }
    }

    /**
     * Keeps the ad on its NativeAdmob, binds it into a NativeAdView with its headline and hands the
     * view to the request's log callback. An ad that arrives after the activity or the loader is
     * gone is destroyed.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAdmob admob = (NativeAdmob) target;
        if (admob.activity.isDestroyed() || admob.destroyed) {
            ad.destroy();
            return;
        }
        admob.nativeAd = ad;
        admob.loadTime = System.currentTimeMillis();
        ad.setOnPaidEventListener(new MultiScreenCallbacks(admob, 6));
        NativeAdView view = new NativeAdView(admob.activity);
        TextView headline = new TextView(admob.activity);
        headline.setText(ad.getHeadline());
        view.addView(headline);
        view.setHeadlineView(headline);
        view.setNativeAd(ad);
        if (admob.request.getLogCallback() != null) {
            admob.request.getLogCallback().onAdLoadWithAdid(admob, view, admob.adsStatus, admob.senseName, admob.adid);
        }
    }
}
