/*
 * Banner adapter whose load posts a RewardedIronSourceLoadRunnable, built from this instance and
 * the number 1, to the UI thread through StatManager, so no request starts in the constructor. The
 * public webView, visibilityContainer and loaded fields start as null, null and false and are open
 * for other code to set.
 */
package com.common.statistics.platform.banner;

import android.app.Activity;

import androidx.profileinstaller.RewardedIronSourceLoadRunnable;

import com.common.statistics.AdsLoader;
import com.common.statistics.api.StatManager;
import com.common.statistics.platform.base.BaseBannerUtils;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.views.MobfoxWebView;
import com.common.statistics.views.VisibilityContainer;

import strings.StringDecryptor;

public class BannerMobfox extends BaseBannerUtils {
    public MobfoxWebView webView;
    public VisibilityContainer visibilityContainer;
    public boolean loaded = false;

    public BannerMobfox(Activity activity, String senseName, String adid, AdsStatus adsStatus, AdsLoader loader, AdsRequest options) {
        super(activity, senseName, adid, adsStatus, loader, options);
        StringDecryptor.decrypt(-46208555952141L);
    }

    @Override
    public void load() {
        // Loading is deferred to the UI thread; work inside the runnable can reach this adapter
        // through the reference passed here.
        StatManager.getInstance().postRunOnUiThread(new RewardedIronSourceLoadRunnable(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
