package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.banner.BannerAdmob;
import com.mx.evnelia.pro.adplatform.full.FullAdmob;
import com.mx.evnelia.pro.adplatform.full.IFullAd;
import com.mx.evnelia.pro.adplatform.nativead.NativeAdmob;
import com.mx.evnelia.pro.adplatform.open.OpenAdmob;
import com.mx.evnelia.pro.adplatform.open.OpenMintegral;
import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.splash.OpenAdSlot;
import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdCallbackDup;
import app.ad.splash.AppOpenAdUtils;
import app.ad.splash.NativeAdCallback;
import app.ad.splash.NativeAdHolder;
import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader2;
import app.ads.open.MintegralSplashListener;
import app.ads3.AdCallback;

/**
 * One format each, through the app's ad layer over the network stand-ins: the way the
 * screens ask for an interstitial, a rewarded ad, a banner, a native ad in a list and the app-open
 * ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = AdTestConfig.start();
    }

    @Test
    public void interstitialShowsAndTheScreenGoesOnWhenItCloses() {
        FullAdMeta meta = new FullAdMeta();
        meta.initMeta("wallpaper_detail_enter_full", AD_POSITION.WALLPAPER_DETAILS_ENTER,
                () -> events.add("next screen"), () -> events.add("shown"));
        meta.canShow = true;
        AdController2.loadAndShowFullAd(activity, meta, () -> events.add("loading"), () -> events.add("no ad"), false);
        AdTestConfig.idle();

        assertEquals(List.of("loading", "shown", "next screen"), events);
        assertFalse(meta.isRequesting);
    }

    @Test
    public void rewardedAdEarnsItsRewardBeforeItCloses() {
        AdDispatcher dispatcher = new AdDispatcher(activity, "set_reward");
        dispatcher.callback = new Recorder() {
            @Override
            public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String page) {
                events.add("loaded");
                ((BaseRewardedAdUtils) ad).show();
            }
        };
        dispatcher.loadAds();
        AdTestConfig.idle();

        // the unlock callers grant on close only when the reward came first
        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }

    @Test
    public void anAdMobAdThatFailsToShowReportsItClosedSoTheScreenGoesOn() {
        // the network answers the show with a failure, as a phone's AdMob can
        for (String page : List.of("wallpaper_detail_enter_full", "set_reward")) {
            AdDispatcher dispatcher = new AdDispatcher(activity, page);
            dispatcher.callback = new Recorder() {
                @Override
                public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String p) {
                    if (ad instanceof FullAdmob) {
                        FullAdmob full = (FullAdmob) ad;
                        FullScreenContentCallback callback = full.admobFullAd.getFullScreenContentCallback();
                        full.admobFullAd = new InterstitialAd() {
                            @Override
                            public void show(Activity on) {
                                callback.onAdFailedToShowFullScreenContent(new AdError("not shown"));
                            }
                        };
                        full.show();
                    } else {
                        RewardedAdmob rewarded = (RewardedAdmob) ad;
                        rewarded.rewardedAd = new RewardedAd() {
                            @Override
                            public void show(Activity on, OnUserEarnedRewardListener reward) {
                                getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError("not shown"));
                            }
                        };
                        rewarded.show();
                    }
                }
            };
            dispatcher.loadAds();
            AdTestConfig.idle();
        }

        assertEquals(List.of("closed", "closed"), events);
    }

    @Test
    public void aMintegralSplashThatFailsToShowReportsItClosedSoTheSplashGoesOn() {
        // the network answers the show with a failure, as a phone's Mintegral can
        AdDispatcher dispatcher = new AdDispatcher(activity, "mintegral_open");
        dispatcher.callback = new Recorder() {
            @Override
            public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String p) {
                OpenMintegral open = (OpenMintegral) ad;
                MintegralSplashListener listener = new MintegralSplashListener(open);
                open.mtgOpenAd = new MBSplashHandler("", open.getAdid()) {
                    @Override
                    public boolean isReady() {
                        return true;
                    }

                    @Override
                    public void show(ViewGroup container) {
                        listener.onShowFailed(null, "not shown");
                    }
                };
                open.setAdLayout(new FrameLayout(activity));
                open.show();
            }
        };
        dispatcher.loadAds();
        AdTestConfig.idle();

        assertEquals(List.of("closed"), events);
    }

    @Test
    public void mintegralAndMaxInterstitialsReportTheirShowBeforeTheyClose() {
        for (String page : List.of("mintegral_full", "max_full")) {
            AdDispatcher dispatcher = new AdDispatcher(activity, page);
            dispatcher.callback = new Recorder() {
                @Override
                public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String p) {
                    ((IFullAd) ad).show();
                }
            };
            dispatcher.loadAds();
            AdTestConfig.idle();
        }

        assertEquals(List.of("shown", "closed", "shown", "closed"), events);
    }

    @Test
    public void maxRewardedAdClosesOnceAfterItsReward() {
        AdDispatcher dispatcher = new AdDispatcher(activity, "max_reward");
        dispatcher.callback = new Recorder() {
            @Override
            public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String page) {
                events.add("loaded");
                ((BaseRewardedAdUtils) ad).show();
            }
        };
        dispatcher.loadAds();
        AdTestConfig.idle();

        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }

    @Test
    public void bannerLandsInItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdDispatcher dispatcher = new AdDispatcher(activity, "homepage_banner");
        dispatcher.callback = new Recorder() {
            @Override
            public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String page) {
                assertTrue(ad instanceof BannerAdmob);
                container.addView(view);
            }
        };
        dispatcher.loadAds();
        AdTestConfig.idle();

        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("shown"));
    }

    @Test
    public void nativeAdFillsTheListSlotInTheAppsTemplate() {
        NativeAdHolder holder = new NativeAdHolder();
        holder.placementId = "home_native";
        holder.adContainer = new RelativeLayout(activity);
        AdDispatcher dispatcher = new AdDispatcher(activity, holder.placementId);
        dispatcher.layoutId = R.layout.native_home_admob;
        dispatcher.callback = new NativeAdCallback(holder, () -> events.add("shown"), activity);
        holder.adListener = dispatcher;
        dispatcher.loadAds();
        AdTestConfig.idle();

        assertTrue(holder.nativeAd instanceof NativeAdmob);
        assertEquals(List.of("shown"), events);
        assertEquals(1, holder.adContainer.getChildCount());
        assertNotNull(findNativeAdView(holder.adContainer));
    }

    @Test
    public void appOpenAdShowsOnReturnAndThenWaitsItsInterval() {
        assertTrue(AppOpenAdUtils.canShowOpenAd(activity, "appOpen", false));
        OpenAdSlot slot = new OpenAdSlot();
        slot.unitId = "appOpen";
        slot.container = new RelativeLayout(activity);
        slot.onClose = () -> events.add("closed");
        slot.loading = true;
        AdDispatcher dispatcher = new AdDispatcher(activity, slot.unitId);
        dispatcher.callback = new AppOpenAdCallbackDup(slot, activity, () -> events.add("ready"));
        dispatcher.loadAds();
        AdTestConfig.idle();
        assertTrue(slot.openUtils instanceof OpenAdmob);
        assertEquals(View.VISIBLE, slot.container.getVisibility());

        slot.loading = true;
        AppOpenAdUtils.showOpenAd(activity, slot);
        AdTestConfig.idle();

        assertEquals(List.of("ready", "closed"), events);
        assertFalse(AppOpenAdUtils.canShowOpenAd(activity, "appOpen", false));
    }

    private static View findNativeAdView(View view) {
        if (view instanceof NativeAdView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findNativeAdView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Writes down the ad events under the names the callers give them. */
    private class Recorder implements AdCallback {
        @Override public void onAdLoaded() { }
        @Override public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String page) { }
        @Override public void onAdDisplayFailed(@Nullable String page) { events.add("shown"); }
        @Override public void onAdDisplayed() { events.add("reward"); }
        @Override public void onAdLoadFailed(@Nullable String page) { events.add("closed"); }
        @Override public void onAdHidden() { events.add("no ad"); }
        @Override public void onAdClicked() { }
    }
}
