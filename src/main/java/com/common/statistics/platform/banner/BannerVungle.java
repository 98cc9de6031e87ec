/*
 * Banner adapter for the Vungle SDK. load posts a VungleLoadTask to the UI thread; LoadAdListener
 * stores the loaded VungleBanner in banner and PlayAdListener sets adViewed on the first counted
 * view. onDestroy releases that banner and nulls the field, so a second destroy call does nothing
 * more.
 */
package com.common.statistics.platform.banner;

import tasks.VungleLoadTask;

import android.app.Activity;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseBannerUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.vungle.warren.VungleBanner;

public class BannerVungle extends BaseBannerUtils {
    public VungleBanner banner;
    public boolean adViewed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroyAd();
            // Clearing the field keeps a later onDestroy from destroying the same banner twice.
            banner = null;
        }
    }

    public BannerVungle(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest options) {
        super(activity, senseName, adid, adsStatus, loader, options);
    }

    @Override
    public void load() {
        StatManager.getInstance().postRunOnUiThread(new VungleLoadTask(this, 0));
    }
}
