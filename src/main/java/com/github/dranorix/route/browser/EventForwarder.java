package com.github.dranorix.route.browser;

import android.view.View;
import android.webkit.WebView;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.full.FullMax;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BBActivity;

import java.util.Map;
import java.util.Objects;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdRevenueTracker;

import screencall.wallpaper.WallpaperFragment;

import app.stats.StatReporter;

import app.analytics.EventTracker;

import app.strings2.StringDecoder2;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Shared callback object; each implemented interface forwards to the wrapped target.
 */
public final class EventForwarder implements UserWebViewClient.OnShouldOverrideUrlLoading, MaxAdRevenueListener, Consumer, Action0 {
    /**
     * Each callback casts target to a different type, so only the method matching the target's
     * actual class may be invoked; any other throws ClassCastException.
     */
    public final Object target;

    public EventForwarder(Object target) {
        this.target = target;
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return ((UserWebView)target).shouldOverride(view, url);
    }


    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Requires target to be a FullMax; the revenue is sent both to StatReporter, with page and
        // ad id, and to AdRevenueTracker.
        FullMax fullAd = (FullMax)this.target;
        Map<String, FullMax> adMap = FullMax.cache;
        Intrinsics.checkNotNullParameter(fullAd, StringDecoder2.decode(-37973952394748L));
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder2.decode(-38004017165820L));
        sb2.append(maxAd.getRevenue());

        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            adPlatform.isDebug();
        }

        // The platform label joins the platform name and the mediated network name with "-".
        StatReporter.recordEvent(fullAd.getActivity(), fullAd.getPage(), StringDecoder2.decode(-38094211479036L), PlatformName.getName(fullAd.getAdsStatus().name) + "-" + maxAd.getNetworkName(), PlatformType.getName(fullAd.getAdsStatus().type), fullAd.getAdid(), String.valueOf(maxAd.getRevenue()));
        AdRevenueTracker.trackAdRevenue(maxAd);
    }


    @Override
    public final void accept(Object value) {
        // Error consumer for a WallpaperFragment target: value must be a Throwable, and the empty
        // image and animation are hidden in favour of the empty view.
        WallpaperFragment player = (WallpaperFragment)target;
        Throwable error = (Throwable)value;
        int index = WallpaperFragment.defaultIndex;
        Objects.requireNonNull(player);
        EventTracker.logEvent("S_GET_DATA_ERROR");
        player.emptyImage.setVisibility(View.GONE);
        GifDrawable drawable = player.gifDrawable;
        if (drawable != null) {
            drawable.stop();
        }
        player.emptyAnimationView.setVisibility(View.GONE);
        player.emptyView.setVisibility(View.VISIBLE);
        app.player2.WallpaperFragment.sFirstShow = false;
    }

    @Override
    public final void call() {
        SubscribeVideoPlan83BBActivity sub = (SubscribeVideoPlan83BBActivity)target;
        int i = SubscribeVideoPlan83BBActivity.INITIAL_VALUE;
        // Billing is resumed before the destroyed check, so it runs even after the activity has
        // gone.
        sub.onResumeBilling(sub);
        if (sub.isDestroyed()) {
            return;
        }

        // Toast and navigation happen only for members; non-members stay on this page.
        if (App.isMember()) {
            long appendAndGetTime = SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), sub.pageSource2, "_PAYOK");
            // Every result above 7 is logged under the single DAY value "8"; smaller results are
            // logged with the days since the first launch.
            if (appendAndGetTime > 7) {
                EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            App.helper.getApp().refreshMemberState();

            sub.showToast(sub.getResources().getString(R.string.subscribe_paid));
            sub.goToMain();
        }
    }
}
