/*
 * Runs a deferred banner load. When run, it skips banners that are destroyed or already finished,
 * marks the timeout, and asks the loader to load with the given dispatcher.
 */
package app.ads.core;

import com.mx.evnelia.pro.adplatform.banner.BaseBannerUtils;

import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader3;
import app.ads3.DebugUtils;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;

public final class BannerLoadTask implements Runnable {

    public final BaseBannerUtils utils;
    public final AdLoader3 loader;
    public final AdDispatcher callback;


    public BannerLoadTask(BaseBannerUtils utils, AdLoader3 loader, AdDispatcher callback) {
        this.utils = utils;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BaseBannerUtils utils = this.utils;
        AdLoader3 loader = this.loader;
        AdDispatcher callback = this.callback;

        Intrinsics.checkNotNullParameter(utils, StringDecoder2.decode(-18771153614332L));
        Intrinsics.checkNotNullParameter(loader, StringDecoder2.decode(-18801218385404L));
        Intrinsics.checkNotNullParameter(callback, StringDecoder2.decode(-18835578123772L));

        // A destroyed banner, or one whose finishLoad is already set, is skipped, so a late task
        // does not start a second load.
        if (utils.isDestroy() || utils.finishLoad) {
            return;
        }
        DebugUtils.log(StringDecoder2.decode(-18874232829436L));
        utils.setTimeout(true);
        // Exceptions from loadAd are printed and swallowed, so they never propagate out of run.
        try {
            loader.loadAd(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
