/*
 * Runnable that starts a banner ad's load with a null listener when run.
 */
package app.ads.scar;

import adformats.BannerAd;

public final class BannerLoadTask implements Runnable {

    public final BannerAd ad;

    public BannerLoadTask(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        this.ad.load(null);
    }
}
