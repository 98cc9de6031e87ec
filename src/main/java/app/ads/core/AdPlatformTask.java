/*
 * Runs one of three deferred ad jobs chosen by an integer kind: building a Vungle banner, loading
 * a Mintegral rewarded ad, or loading a Mintegral interstitial. The constructor only stores the
 * target and the kind. run later casts target to the type its branch needs, so a mismatched pair
 * throws ClassCastException. A kind other than 0, 1 or 2 does nothing.
 */
package app.ads.core;

import android.text.TextUtils;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mx.evnelia.pro.adplatform.banner.BannerVungle;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMintegral;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.full.FullMintegral;
import com.mx.evnelia.pro.statistics.platform.full.FullMintegral$MintegralFullListener;
import com.mx.evnelia.pro.statistics.utils.L;

import java.util.Objects;

import ads.rewarded.MintegralRewardListener;
import app.core.AdManager;
import app.core.AdPlatform;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;
import app.strings2.StringTable;

/**
 * One Runnable for several deferred ad jobs. The kind selects the job, and target must be of the
 * type that case casts to. (Its BidMachine roles, a media3 requirements watcher and a rendering ad
 * view, are left out with that SDK's internals.)
 */
public final class AdPlatformTask implements Runnable {

    public final int kind;
    /**
     * Object the chosen job acts on; its runtime class must match kind, for example a
     * FullMintegral for kind 2.
     */
    public final Object target;

    public AdPlatformTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            {
                BannerVungle.createBanner((BannerVungle) target);
                return;
            }
            case 1:
            {
                RewardedMintegral mintegral = (RewardedMintegral) target;
                Intrinsics.checkNotNullParameter(mintegral, StringDecoder2.decode(-92726195484156L));
                // Without an ad id no Mintegral handler can be built, so the job hands the same
                // request to the ad's loader instead.
                if (TextUtils.isEmpty(mintegral.getAdid())) {
                    StringDecoder2.decode(-92756260255228L);

                    AdManager instance = AdManager.getInstance();
                    AdPlatform platform = instance.platform;
                    if (platform != null) {
                        platform.isDebug();
                    }
                    mintegral.getLoader().loadAd(mintegral.getRequest());
                    return;
                }
                // The request's ruleKey is passed to the handler as its key, and a fixed decoded
                // string is used when it is null.
                String sdkKey = mintegral.getRequest().ruleKey;
                if (sdkKey == null) {
                    sdkKey = StringDecoder2.decode(-92893699208700L);
                }
                MBRewardVideoHandler handler = new MBRewardVideoHandler(mintegral.getActivity().getApplicationContext(), sdkKey, mintegral.getAdid());

                // The handler is kept on the ad object, and load is issued through that field
                // after a null check rather than through the local.
                mintegral.mMBRewardVideoHandler = handler;
                MintegralRewardListener listener = new MintegralRewardListener(mintegral);
                handler.setRewardVideoListener(listener);

                mintegral.startTimeout();
                MBRewardVideoHandler handler2 = mintegral.mMBRewardVideoHandler;
                Intrinsics.checkNotNull(handler2);
                handler2.load();
                return;
            }
            case 2:
            {
                FullMintegral fullMintegral = (FullMintegral) target;
                Objects.requireNonNull(fullMintegral);
                // The interstitial path runs only when the statistics API is set; otherwise the
                // job returns without loading or logging.
                if (StatManager.getInstance().getStatisticsApi() != null) {
                    // A missing ad id or a missing activity both end in loader.logEvent with the
                    // request instead of a load; only the empty-id case logs a table string first.
                    if (TextUtils.isEmpty(fullMintegral.adid)) {
                        String str = StringTable.lookupStringTableEntry(-41626688306046L);
                        L.log(str);
                        fullMintegral.loader.logEvent(fullMintegral.request);
                        return;
                    }

                    if (fullMintegral.activity == null) {
                        fullMintegral.loader.logEvent(fullMintegral.request);
                        return;
                    }

                    // Handler creation, listener wiring and load share one try, so an exception at
                    // any step is printed and the job ends with no logEvent fallback.
                    try {
                        MBNewInterstitialHandler fullVideoHandler = new MBNewInterstitialHandler(StringTable.lookupStringTableEntry(-41746947390334L), fullMintegral.adid);
                        fullMintegral.interstitialHandler = fullVideoHandler;
                        fullVideoHandler.setInterstitialVideoListener(new FullMintegral$MintegralFullListener(fullMintegral));
                        fullMintegral.interstitialHandler.load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
