package com.google.android.exoplayer2;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.EventTracker;
import app.reflect.NullChecks;
import eventproxy.ListenerHolder;
import platform.PlatformInfo;
import platform.PlatformInfoCenter;
import app.preview.StaticWallpaperFragment;
import app.preview.WallpaperAdapter;
import revenue.AdRevenueTracker;
import app.ad.splash.AppOpenAdUtils;
import state.StateSaver;
import app.stats.StatReporter;
import strings.StringDecoder;
import app.strings2.StringDecoder2;
import app.tasks3.DispatchRunnable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.platform.base.BaseAdUtils;
import com.mx.evnelia.pro.statistics.platform.full.FullMax;
import com.mx.evnelia.pro.statistics.utils.L;
import com.mx.evnelia.pro.ui.dialog.PermissionIgnoringBatteryOptimizationsDialog;

import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Shared callback object. OooO00o picks the branch: 0 in invoke, 2 in the revenue callback and 3
 * in the result callback. Any other value takes the default branch of each method.
 */
public final class o00000_2
        implements com.google.android.exoplayer2.util.ListenerSet.Event,
                StateSaver,
                MaxAdRevenueListener,
                ActivityResultCallback,
                SwipeRefreshLayout.OnRefreshListener,
                ListenerSet.Event {
    // selects the behaviour of methods that serve more than one callback
    public final int OooO00o;
    public final Object OooO0OO;

    public o00000_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }

    /**
     * State saving is handed to the holder's dispatcher.
     */
    @Override // state.StateSaver
    public void saveState(Bundle bundle) {
        ((ListenerHolder) this.OooO0OO).dispatcher.saveState(bundle);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.OooO00o) {
            case 0:
                Player.OooO0O0_2 listener = (Player.OooO0O0_2) obj;
                // Both the older and the newer loading callback receive the same flag, the older
                // one first.
                listener.onLoadingChanged(((o000OO0O_2) this.OooO0OO).OooO0oO);
                listener.onIsLoadingChanged(((o000OO0O_2) this.OooO0OO).OooO0oO);
                return;
            default:
                SimpleBasePlayer.Oooo0oO((SimpleBasePlayer.State) this.OooO0OO,
                        (io.bidmachine.media3.common.Player.Listener) obj);
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Code 2 treats the target as RewardedMax. Every other code treats it as FullMax.
        switch (this.OooO00o) {
            case 2:
                RewardedMax rewardedMax = (RewardedMax) this.OooO0OO;
                LinkedHashMap cache = RewardedMax.cache;
                NullChecks.checkNotNullParameter(rewardedMax, StringDecoder.decode(-89861452297724L));
                new StringBuilder().append(StringDecoder.decode(-89891517068796L)).append(maxAd.getRevenue());
                PlatformInfo platformInfo = PlatformInfoCenter.Companion.getPlatformCenter().platform;
                if (platformInfo != null) {
                    platformInfo.isDebug();
                }
                // Revenue goes to the tracker before the event is recorded for this page and ad
                // id.
                AdRevenueTracker.trackAdRevenue(maxAd);
                StatReporter.recordEvent(rewardedMax.getActivity(), rewardedMax.getPage(), StringDecoder.decode(-89981711382012L), PlatformName.getName(rewardedMax.getAdsStatus().name) + "-" + maxAd.getNetworkName(), PlatformType.getName(rewardedMax.getAdsStatus().type), rewardedMax.getAdid(), String.valueOf(maxAd.getRevenue()));
                return;
            default:
                BaseAdUtils fullMax = (FullMax) this.OooO0OO;
                HashMap adCache = FullMax.adCache;
                Objects.requireNonNull(fullMax);
                double revenue = maxAd.getRevenue();
                StatManager.getInstance().getStatisticsApi().onAdRevenueCall(maxAd);
                L.log(StringDecoder2.decode(-38895089105790L) + revenue);
                StatReporter.recordEvent(fullMax.loader.getContext(), fullMax.senseName, StringDecoder2.decode(-39011053222782L), PlatformName.getName(fullMax.adsStatus.name) + StringDecoder2.decode(-39019643157374L) + maxAd.getNetworkName(), PlatformType.getName(fullMax.adsStatus.type), fullMax.adid, String.valueOf(revenue));
                StatManager.getInstance().getStatisticsApi().saveLog(StringDecoder2.decode(-39028233091966L), fullMax.senseName, StringDecoder2.decode(-39054002895742L));
                // The log callback is optional, so onAdShow runs only when one is set.
                if (fullMax.request.getLogCallback() != null) {
                    fullMax.request.getLogCallback().onAdShow(fullMax.adsStatus, fullMax.senseName, fullMax.adid);
                }
                // The cached entry for this ad id is removed only after reporting and the show
                // callback have run.
                FullMax.adCache.remove(fullMax.adid);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.OooO00o) {
            case 3:
                MainActivity mainActivity = (MainActivity) this.OooO0OO;
                Boolean bool = (Boolean) obj;
                // The handler runs whatever the Boolean result is.
                MainActivity.checkFullScreenIntentGranted(mainActivity);
                return;
            default:
                ChargingAnimationPreviewActivity previewActivity = (ChargingAnimationPreviewActivity) this.OooO0OO;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i = ChargingAnimationPreviewActivity.DEFAULT_MODE;
                NullChecks.checkNotNullParameter(previewActivity, "this$0");
                // The flag is cleared before either branch, so it resets on both grant and denial.
                AppOpenAdUtils.adLoading = false;
                // A grant applies straight away. A denial opens the battery optimisation dialog
                // instead.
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
        StaticWallpaperFragment wallpaperFragment = (StaticWallpaperFragment) this.OooO0OO;
        WallpaperAdapter wallpaperAdapter = wallpaperFragment.adapter;
        // runOnUiThread runs the task at once when already on the main thread, otherwise it queues
        // it there.
        wallpaperFragment.requireActivity().runOnUiThread(new DispatchRunnable(wallpaperFragment, wallpaperAdapter, 0));
    }
}
