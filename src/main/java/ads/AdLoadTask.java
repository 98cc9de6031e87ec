/*
 * Runs one of two ad load actions chosen by kind. Kind 0 passes a RewardedVungle to
 * RewardedVungle.prepareAd. Kind 1 loads a Google Mobile Ads native ad for a NativeAdmob, building
 * an AdLoader from the loader's context and the ad id. NativeAdLoadTask (kind 6) receives the
 * native ad and NativeAdmobAdListener receives the load events. Other kinds do nothing.
 */
package ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedVungle;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeAdmob;
import com.mx.evnelia.pro.statistics.platform.nativead.NativeAdmobAdListener;
import com.mx.evnelia.pro.statistics.utils.L;

import java.util.Random;

import app.strings2.StringTable;
import app.tasks.NativeAdLoadTask;

/**
 * The kind value selects the action: 0 RewardedVungle, 1 NativeAdmob.
 */
public final class AdLoadTask implements Runnable {

    public final int kind;
    /**
     * Must match the cast for kind: RewardedVungle for 0, NativeAdmob for 1.
     */
    public final Object target;

    public AdLoadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RewardedVungle.prepareAd((RewardedVungle) target);
                return;
            case 1: {
                NativeAdmob admob = (NativeAdmob) target;
                // in ad debug mode the ad unit id is replaced by one of two preset ones
                if (StatManager.getInstance().getStatisticsApi() != null
                        && StatManager.getInstance().getStatisticsApi().isAdDebug()) {
                    // nextInt(100) gives 0 to 99, fifty even and fifty odd, so each preset id is
                    // picked half the time; for example 37 % 2 is 1 and selects the second.
                    if (new Random().nextInt(100) % 2 == 0) {
                        admob.adid = StringTable.decode(-43752697117566L);
                    } else {
                        admob.adid = StringTable.decode(-43920200842110L);
                    }
                }
                // Without an ad id no request is made; the loader's logEvent gets the pending
                // request instead.
                if (TextUtils.isEmpty(admob.adid)) {
                    L.log(StringTable.decode(-44087704566654L));
                    admob.loader.logEvent(admob.request);
                } else {
                    AdLoader.Builder builder = new AdLoader.Builder(admob.loader.getContext(), admob.adid);
                    builder.forNativeAd(new NativeAdLoadTask(admob, 6));
                    // Video in the native ad starts muted, and a new empty AdRequest is used for
                    // each load.
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                    NativeAdOptions options = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                    builder.withNativeAdOptions(options);
                    builder.withAdListener(new NativeAdmobAdListener(admob)).build().loadAd(new AdRequest.Builder().build());
                }
                return;
            }
        }
    }
}
