/*
 * Vungle load callback that, once an ad is loaded, fetches the banner view, puts it in a container
 * sized for the chosen format and gives the container to the request's ads callback. If the
 * activity or adapter is already destroyed, it destroys the banner instead. A load error destroys
 * the adapter and retries through the AdsLoader unless an ad was already viewed. config and
 * callback are the settings and play listener handed to Banners.getBanner.
 */
package com.common.statistics.platform.banner;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.statistics.utils.L;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import strings.StringDecryptor;

public final class LoadAdListener implements LoadAdCallback {
    public final BannerVungle vungle;
    public final BannerAdConfig config;
    public final PlayAdCallback callback;

    public LoadAdListener(BannerVungle bannerVungle, BannerAdConfig bannerAdConfig, PlayAdCallback playAdCallback) {
        this.vungle = bannerVungle;
        this.config = bannerAdConfig;
        this.callback = playAdCallback;
    }

    @Override
    public final void onAdLoad(String id) {
        L.log(StringDecryptor.decrypt(-45950857914381L));
        // The banner is stored on the adapter first so that onDestroy below can release it.
        vungle.banner = Banners.getBanner(this.vungle.adid, this.config, this.callback);
        if (this.vungle.activity.isDestroyed() || vungle.destroyed) {
            vungle.onDestroy();
            L.log(StringDecryptor.decrypt(-46036757260301L));
            return;
        }
        ViewGroup bannerParent = null;
        // A view can have only one parent, so the banner is detached from any old parent before it
        // is added again.
        if (this.vungle.banner != null && this.vungle.banner.getParent() != null) {
            bannerParent = ((ViewGroup) this.vungle.banner.getParent());
            bannerParent.removeView(this.vungle.banner);
        }
        // A new container is built when there was no parent or the old parent is no longer
        // attached; otherwise the banner goes back into its old parent and the ads callback is not
        // called again.
        if (bannerParent == null || !bannerParent.isAttachedToWindow()) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes scale with density: on a density 2.0
            // screen a large banner gets 640 by 100 pixels and a normal one 600 by 500.
            int w = (int) TypedValue.applyDimension(1,vungle.isLargeBanner()? 320 : 300, this.vungle.activity.getResources().getDisplayMetrics());
            int h = (int) TypedValue.applyDimension(1,vungle.isLargeBanner()? 50 : 250, this.vungle.activity.getResources().getDisplayMetrics());
            LinearLayout linearLayout = new LinearLayout(this.vungle.loader.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(this.vungle.banner);
            // The tag lets whoever holds the container reach the banner view inside it.
            linearLayout.setTag(this.vungle.banner);
            if (vungle.request.getAdsCallback() != null) {
                vungle.request.getAdsCallback().onAdLoadWithAdid(vungle, linearLayout, vungle.adsStatus, vungle.senseName, vungle.adid);
            }
        } else {
            bannerParent.addView(this.vungle.banner);
        }

    }

    @Override
    public final void onError(String id, VungleException error) {
        L.log(StringDecryptor.decrypt(-46109771704333L) + error.getLocalizedMessage());
        error.printStackTrace();
        // The failed banner is released before any retry, and once adViewed is set an error no
        // longer calls loadads.
        vungle.onDestroy();
        if (!this.vungle.adViewed) {
            try {
                this.vungle.loader.loadads(this.vungle.request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
