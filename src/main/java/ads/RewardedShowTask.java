/*
 * Runs one deferred load of a rewarded ad. It first checks that the ad utils are neither destroyed
 * nor finished loading. It then sets the timeout flag and asks the loader to load with the given
 * dispatcher.
 */
package ads;

import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;

import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader3;
import app.ads3.DebugUtils;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;

public final class RewardedShowTask implements Runnable {

    public final BaseRewardedAdUtils utils;

    public final AdLoader3 loader;

    public final AdDispatcher listener;

    public RewardedShowTask(BaseRewardedAdUtils utils, AdLoader3 loader, AdDispatcher listener) {
        this.utils = utils;
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseRewardedAdUtils utils = this.utils;
        AdLoader3 loader = this.loader;
        AdDispatcher listener = this.listener;
        Intrinsics.checkNotNullParameter(utils, StringDecoder2.decode(-78282220467708L));
        Intrinsics.checkNotNullParameter(loader, StringDecoder2.decode(-78312285238780L));
        Intrinsics.checkNotNullParameter(listener, StringDecoder2.decode(-78346644977148L));
        // A destroyed ad, or one that already finished loading, is left untouched, so a late run
        // starts no second load.
        if (utils.isDestroy() || utils.finishLoad) {
            return;
        }
        DebugUtils.log(StringDecoder2.decode(-78385299682812L));
        // The timeout flag is set before loading, so it stays set even when loadAd throws; that
        // exception is printed, not propagated.
        utils.setTimeout(true);
        try {
            loader.loadAd(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
