/*
 * Vungle SDK init callback tied to one BannerVungle. A successful init calls the adapter's load
 * again, while an init error hands the adapter's request back to its AdsLoader.
 */
package com.common.statistics.platform.banner;

import com.common.statistics.utils.L;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

import strings.StringDecryptor;

public final class InitListener implements InitCallback {
    public final BannerVungle vungle;

    public InitListener(BannerVungle bannerVungle) {
        this.vungle = bannerVungle;
    }


    @Override
    public final void onError(VungleException error) {
        // error may be null; the fallback below runs either way.
        if (error != null) {
            error.printStackTrace();
            L.log(StringDecryptor.decrypt(-56340383803405L) + error.getLocalizedMessage());
        }
        try {
            this.vungle.loader.loadads(this.vungle.request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onAutoCacheAdAvailable(String id) {
        L.log(StringDecryptor.decrypt(-56430578116621L));
    }

    @Override
    public final void onSuccess() {
        L.log(StringDecryptor.decrypt(-56250189490189L));
        // This posts a fresh VungleLoadTask to the UI thread, now after init has reported success.
        vungle.load();
    }
}
