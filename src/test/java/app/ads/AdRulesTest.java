package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.custom.CustomAdMediaView;
import com.mx.evnelia.pro.adplatform.custom.full.AdPlatformFullActivity;
import com.mx.evnelia.pro.adplatform.custom.rewarded.AdPlatformRewardedActivity;
import com.mx.evnelia.pro.adplatform.full.FullAdmob;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.adplatform.full.FullMax;
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;
import com.mx.evnelia.pro.utils.sponsor.FullAdMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.splash.AdController2;
import app.ad.splash.AppOpenAdUtils;
import app.ads.model.AdDispatcher;
import app.ads.model.AdLoader2;
import app.ads.model.AdLoader3;
import app.ads3.AdCallback;
import app.ads3.AdUtils;
import app.config.PrefsManager;
import app.settings.AppSettings;
import app.strings2.StringTable;

/**
 * The rules the ad steps rest on: the waterfall's draw, fall-through and back-fill, the caps and
 * intervals, no ads for members, and the house rewarded ad's countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = AdTestConfig.start();
    }

    @Test
    public void waterfallDrawsByWeightSkipsWhatCannotLoadAndKeepsTheBackfillLast() {
        int admobFirst = 0;
        for (int run = 0; run < 200; run++) {
            List<Object> rendered = new ArrayList<>();
            AdDispatcher dispatcher = new AdDispatcher(activity, "enter_play");
            dispatcher.callback = new Recorder() {
                @Override
                public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String page) {
                    rendered.add(ad);
                }
            };
            dispatcher.loadAds();
            AdTestConfig.idle();

            // Vungle (not in the app) is passed over to the next network, so an ad always comes
            assertEquals(1, rendered.size());
            assertTrue(rendered.get(0) instanceof FullAdmob || rendered.get(0) instanceof FullMax);
            if (rendered.get(0) instanceof FullAdmob) admobFirst++;
            List<LogStatus> rest = dispatcher.getStatusList();
            assertEquals(-2, rest.get(rest.size() - 1).name);
            for (LogStatus status : rest) assertNotEquals(11, status.name);
        }
        // AdMob is drawn ahead of MAX 3 times in 4
        assertTrue("AdMob first " + admobFirst + "/200", admobFirst > 120 && admobFirst < 180);
    }

    @Test
    public void dayOneGraceIntervalAndDailyCap() {
        String page = "news_more";
        // day one: the first two chances pass without an ad
        assertFalse(AdUtils.canShowAd(activity, page));
        AdUtils.handleAdShow(activity, page);
        AdUtils.handleAdShow(activity, page);
        assertTrue(AdUtils.canShowAd(activity, page));

        // later days: an ad every other chance
        long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3600_000L;
        PrefsManager.getInstance().putLong(StringTable.lookup(-54223827385214L), threeDaysAgo);
        PrefsManager.getInstance().putLong(StringTable.lookup(-54322611633022L), threeDaysAgo);
        AdUtils.handleAdShow(activity, page);
        assertFalse(AdUtils.canShowAd(activity, page));
        AdUtils.handleAdShow(activity, page);
        assertTrue(AdUtils.canShowAd(activity, page));

        // two shown today: no more today, and the dispatcher asks no network
        AdDispatcher shown = new AdDispatcher(activity, page);
        shown.recordShow();
        shown.recordShow();
        assertFalse(AdUtils.canShowAd(activity, page));
        AdDispatcher next = new AdDispatcher(activity, page);
        next.callback = new Recorder();
        next.loadAds();
        AdTestConfig.idle();
        assertTrue(events.isEmpty());

        // the next day the count starts again
        AppSettings.getInstance().setLoadTimestamp(AdDispatcher.DailyReset.getTodayStartMillis() - 1);
        assertTrue(AdUtils.hasValidAds(activity, page));
    }

    @Test
    public void membersSeeNoAds() {
        App.setMember(true);
        FullAdMeta meta = new FullAdMeta();
        meta.initMeta("wallpaper_detail_enter_full", AD_POSITION.WALLPAPER_DETAILS_ENTER, () -> events.add("next screen"));
        meta.canShow = true;
        AdController2.loadAndShowFullAd(activity, meta, () -> events.add("loading"), () -> events.add("no ad"), false);
        new AdController2().loadThenShowFull(activity, "news_more", () -> events.add("news page"));
        AdTestConfig.idle();

        assertEquals(List.of("no ad", "news page"), events);
        assertFalse(AppOpenAdUtils.canShowOpenAd(activity, "appOpen", false));
    }

    @Test
    public void houseRewardedAdClosesOnlyAfterItsCountdownAndRewardsAtItsEnd() {
        AdDispatcher dispatcher = new AdDispatcher(activity, "set_reward");
        dispatcher.callback = new Recorder();
        RewardedCustom house = new RewardedCustom(activity, "set_reward", "house-1",
                new LogStatus(-2, 100, 4, 100, "house-1"), AdLoader3.Companion.getInstance(), dispatcher);
        house.platformMessage = new PlatformMessage("house-1", 0, null, "image", "icon", "Title",
                "Text", 15, "https://example.com", true, "Install", 0L);
        house.show();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<AdPlatformRewardedActivity> screen =
                Robolectric.buildActivity(AdPlatformRewardedActivity.class, started).setup();
        View close = screen.get().findViewById(com.mx.evnelia.pro.R.id.close_button);
        assertEquals(List.of("shown"), events);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, close.getVisibility());
        screen.get().onBackPressed();
        assertFalse(screen.get().isFinishing());

        // shown once 7 of its 15 seconds are counted, the reward at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(List.of("shown"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(List.of("shown", "reward"), events);

        close.performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(List.of("shown", "reward", "closed"), events);
    }

    @Test
    public void houseVideoAdWithoutAnImageShowsItsVideo() {
        AdDispatcher dispatcher = new AdDispatcher(activity, "set_reward");
        dispatcher.callback = new Recorder();
        RewardedCustom house = new RewardedCustom(activity, "set_reward", "house-2",
                new LogStatus(-2, 100, 4, 100, "house-2"), AdLoader3.Companion.getInstance(), dispatcher);
        house.platformMessage = new PlatformMessage("house-2", 1, "video", null, "icon", "Title",
                "Text", 15, "https://example.com", true, "Install", 0L);
        house.show();
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AdPlatformRewardedActivity.class, started).setup().get();

        ViewGroup media = screen.findViewById(com.mx.evnelia.pro.R.id.media_container);
        assertTrue(media.getChildAt(0) instanceof CustomAdMediaView);
    }

    @Test
    public void houseAdScreensRecreatedAfterRotationCloseInsteadOfStayingEmpty() {
        AdDispatcher dispatcher = new AdDispatcher(activity, "news_more");
        dispatcher.callback = new Recorder();
        FullCustom full = new FullCustom(activity, "news_more", "house-3",
                new LogStatus(-2, 100, 2, 100, "house-3"), AdLoader3.Companion.getInstance(), dispatcher);
        full.platformMessage = new PlatformMessage("house-3", 0, null, "image", "icon", "Title",
                "Text", 15, "https://example.com", true, "Install", 0L);
        full.show();
        ActivityController<AdPlatformFullActivity> fullScreen = Robolectric.buildActivity(
                AdPlatformFullActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(List.of("shown"), events);
        fullScreen.recreate();
        assertTrue(fullScreen.get().isFinishing());

        RewardedCustom house = new RewardedCustom(activity, "set_reward", "house-4",
                new LogStatus(-2, 100, 4, 100, "house-4"), AdLoader3.Companion.getInstance(), dispatcher);
        house.platformMessage = new PlatformMessage("house-4", 0, null, "image", "icon", "Title",
                "Text", 15, "https://example.com", true, "Install", 0L);
        house.show();
        ActivityController<AdPlatformRewardedActivity> rewardedScreen = Robolectric.buildActivity(
                AdPlatformRewardedActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        rewardedScreen.recreate();
        assertTrue(rewardedScreen.get().isFinishing());
    }

    /** Writes down the ad events under the names the callers give them. */
    private class Recorder implements AdCallback {
        @Override public void onAdLoaded() { }
        @Override public void onAdRendered(@Nullable AdLoader2 ad, @Nullable View view, @Nullable String page) { events.add("loaded"); }
        @Override public void onAdDisplayFailed(@Nullable String page) { events.add("shown"); }
        @Override public void onAdDisplayed() { events.add("reward"); }
        @Override public void onAdLoadFailed(@Nullable String page) { events.add("closed"); }
        @Override public void onAdHidden() { events.add("no ad"); }
        @Override public void onAdClicked() { }
    }
}
