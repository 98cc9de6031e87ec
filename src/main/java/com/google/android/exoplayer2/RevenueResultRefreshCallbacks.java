/*
 * Routes ad revenue, activity results and pull-to-refresh events from one object to the screen or
 * ad wrapper held in target. A revenue payment goes to the revenue tracker and is recorded as a
 * statistics event with its network name and amount. A Boolean result either has the main screen
 * recheck full-screen intent access or, on the charging preview screen, applies the animation or
 * opens a battery-optimization dialog. A refresh posts a runnable onto the UI thread. Both kind
 * and target are fixed at construction.
 */
package com.google.android.exoplayer2;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import app.preview.StaticWallpaperFragment;
import app.preview.WallpaperAdapter;
import app.ads3.AdRevenueTracker;
import app.core.AdManager;
import app.core.AdPlatform;
import app.ad.splash.AppOpenAdUtils;
import app.stats.StatReporter;
import strings.StringDecoder;
import app.strings2.StringDecoder2;
import app.tasks3.DispatchRunnable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.ui.dialog.PermissionIgnoringBatteryOptimizationsDialog;

import java.util.Objects;

/**
 * Shared callback object. kind picks the branch: 2 in the revenue callback and 3 in the result
 * callback. Any other value takes the default branch of each method. The libraries' own lambdas
 * merged here (the player's listener events, a saved-state provider) are left out with them.
 */
public final class RevenueResultRefreshCallbacks
        implements MaxAdRevenueListener,
                ActivityResultCallback,
                SwipeRefreshLayout.OnRefreshListener {
    // selects the behaviour of methods that serve more than one callback
    public final int kind;
    /**
     * Every callback casts this to the type it needs, so an instance only works for the callbacks
     * that match its target's type.
     */
    public final Object target;

    public RevenueResultRefreshCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Code 2 treats the target as RewardedMax. The other codes were the other ad layer's
        // FullMax (statistics.platform), left out with that layer.
        switch (this.kind) {
            // Only kind 2 does anything here; for any other kind the payment passes without
            // tracking.
            case 2:
                RewardedMax rewardedMax = (RewardedMax) this.target;
                // Throws if rewardedMax is null, before any tracking is done.
                Intrinsics.checkNotNullParameter(rewardedMax, StringDecoder.decode(-89861452297724L));
                new StringBuilder().append(StringDecoder.decode(-89891517068796L)).append(maxAd.getRevenue());
                AdPlatform platformInfo = AdManager.getInstance().platform;
                if (platformInfo != null) {
                    platformInfo.isDebug();
                }
                // The revenue tracker gets the ad first, then the statistics event below is
                // recorded.
                AdRevenueTracker.trackAdRevenue(maxAd);
                // The platform label is the platform name, a hyphen, then the network name, e.g.
                // name X and network N give "X-N". Revenue is sent as its decimal string, e.g.
                // 0.0012 becomes "0.0012".
                StatReporter.recordEvent(rewardedMax.getActivity(), rewardedMax.getPage(), StringDecoder.decode(-89981711382012L), PlatformName.getName(rewardedMax.getAdsStatus().name) + "-" + maxAd.getNetworkName(), PlatformType.getName(rewardedMax.getAdsStatus().type), rewardedMax.getAdid(), String.valueOf(maxAd.getRevenue()));
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 3:
                // Kind 3 leaves the decision to MainActivity.checkFullScreenIntentGranted, which
                // is given only the activity and not the result.
                MainActivity mainActivity = (MainActivity) this.target;
                Boolean bool = (Boolean) obj;
                MainActivity.checkFullScreenIntentGranted(mainActivity);
                return;
            default:
                // Every kind other than 3 treats target as the charging animation preview screen.
                ChargingAnimationPreviewActivity previewActivity = (ChargingAnimationPreviewActivity) this.target;
                // Unboxing throws NullPointerException if the result is null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                // Cleared before the branch so the flag drops whether or not the request was
                // granted.
                AppOpenAdUtils.adLoading = false;
                if (booleanValue) {
                    EventTracker.logEvent("S_BATTERY_OK");
                    previewActivity.onApplyClicked();
                    return;
                } else {
                    new PermissionIgnoringBatteryOptimizationsDialog(previewActivity).show();
                    return;
                }
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        StaticWallpaperFragment wallpaperFragment = (StaticWallpaperFragment) this.target;
        WallpaperAdapter wallpaperAdapter = wallpaperFragment.adapter;
        // The adapter is read on the calling thread and passed with the fragment to a runnable run
        // on the activity's UI thread; requireActivity throws IllegalStateException if the
        // fragment is not attached.
        wallpaperFragment.requireActivity().runOnUiThread(new DispatchRunnable(wallpaperFragment, wallpaperAdapter, 0));
    }
}
