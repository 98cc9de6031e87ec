package com.mx.evnelia.pro.ui.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PaidStore;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.common.billing.BillingType;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.api.StatisticsApi;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style1.SubscribeWeekStyle1Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.splash.AppOpenAdUtils;
import app.config.PrefsManager;
import app.config.SubscribeHelper;
import app.util4.SubscriptionPrefs;

/**
 * The home tab's premium icon opens the paywall that the config picks
 * (week style 1 here), which shows its plans; on the store stand-in nothing is bought. With the
 * store made paid by this test, a purchase or a restore through the page's BaseBillingActivity
 * records the subscription, and the member state then lifts the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @Before
    public void setUp() {
        PrefsManager.getInstance().putInt("KEY_PLAN_64", 1);
        App.setMember(false);
    }

    @After
    public void tearDown() {
        App.setMember(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The paywall as the home tab's premium icon opens it (SubscribeHelper.launchSubscribePage with
     * "home_sub"); the main screen itself does not start here yet (see the report).
     */
    private static SubscribeWeekStyle1Activity openFromHome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeHelper.launchSubscribePage(host, false, "home_sub");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SubscribeWeekStyle1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("home_sub", next.getStringExtra("KEY_PAGE"));
        SubscribeWeekStyle1Activity page = Robolectric.buildActivity(SubscribeWeekStyle1Activity.class, next).setup().get();
        idle();
        return page;
    }

    /** The page's billing manager on a store that sells (test code only), connected again. */
    static PaidStore paid(BaseBillingActivity page, String... owned) {
        PaidStore store = new PaidStore(page, page.billingClient.new PurchaseUpdateHandler());
        for (String product : owned) store.owned.add(PaidStore.purchase(product, 0, true));
        page.billingClient.billingClient = store;
        page.billingClient.connectIfNeeded();
        idle();
        return store;
    }

    @Test
    public void homePaywallShowsItsPlansAndTheStandInSellsNothing() {
        SubscribeWeekStyle1Activity page = openFromHome();
        assertTrue(page.billingConnected);
        assertTrue(page.planOneLayout.isShown());
        assertTrue(page.sevenDayDetailText.getText().length() > 0);
        assertEquals("$29.99", BaseBillingActivity.SubscriptionConfig.getPrefs().getString("defaultSubPrice_week_style_1_year", null));

        page.planTwoLayout.performClick();
        assertEquals(2, page.selectedPlan);
        page.subscribeButton.performClick();
        idle();
        page.continueText.performClick();
        assertEquals(page.getString(R.string.subscription_not_active), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(App.isMember());
        assertEquals(1L, (long) SubscriptionPrefs.getInstance().getSubStatus());
    }

    @Test
    public void theVideoPaywallShowsItsPlans() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeVideoActivity.class)
                .putExtra(SubscribeHelper.KEY_PAGE, "home_sub").putExtra(SubscribeHelper.KEY_IS_FROM_START, false);
        SubscribeVideoActivity page = Robolectric.buildActivity(SubscribeVideoActivity.class, intent).setup().get();
        idle();
        assertTrue(page.billingConnected);
        assertTrue(page.yearOption.isShown());
        assertTrue(page.yearlyPriceText.getText().length() > 0);
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPurchaseOnThePageMakesAMemberWithoutAds() {
        SubscribeWeekStyle1Activity page = openFromHome();
        paid(page);
        String year = page.getSubProductId("week_style_1", BillingType.YEAR);
        assertEquals("week_style_1_year", year);
        page.launchPurchase(page, year, "home_sub", "a1", null, null);
        idle();

        assertEquals(3L, (long) SubscriptionPrefs.getInstance().getSubStatus());
        assertTrue(App.isMember());
        assertFalse(AppOpenAdUtils.canShowOpenAd(page, "appOpen", false));
        page.continueText.performClick();
        idle();
        assertTrue(page.isFinishing());
    }

    /**
     * The page closing after the purchase records it (checkPurchaseState, 2 s later) with its page
     * and product under the same keys as the ad events.
     */
    @Test
    public void theClosedPageRecordsThePurchaseUnderItsKeys() {
        StatisticsApi api = StatManager.getInstance().statisticsApi;
        List<Object[]> logs = new ArrayList<>();
        StatManager.getInstance().statisticsApi = (StatisticsApi) Proxy.newProxyInstance(
                StatisticsApi.class.getClassLoader(), new Class<?>[]{StatisticsApi.class}, (proxy, method, args) -> {
                    if ("saveLog".equals(method.getName()) && args.length == 9) logs.add(args);
                    return method.invoke(api, args);
                });
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SubscribeHelper.launchSubscribePage(host, false, "home_sub");
            ActivityController<SubscribeWeekStyle1Activity> controller =
                    Robolectric.buildActivity(SubscribeWeekStyle1Activity.class, shadowOf(host).getNextStartedActivity()).setup();
            idle();
            SubscribeWeekStyle1Activity page = controller.get();
            paid(page);
            page.launchPurchase(page, "week_style_1_year", "home_sub", "a1", null, null);
            idle();
            logs.clear();
            controller.pause().destroy();
            idle();
        } finally {
            StatManager.getInstance().statisticsApi = api;
        }
        assertEquals(1, logs.size());
        assertEquals(Arrays.asList("page", "home_sub", "platform"), Arrays.asList(logs.get(0)).subList(1, 4));
        assertEquals(Arrays.asList("adid", "week_style_1_year"), Arrays.asList(logs.get(0)).subList(7, 9));
    }

    @Test
    public void aRestoreAtConnectCountsTheAppsOwnPlansOnly() {
        SubscribeWeekStyle1Activity page = openFromHome();
        PaidStore store = paid(page, "someone_elses_product");
        assertEquals(1L, (long) SubscriptionPrefs.getInstance().getSubStatus());
        assertFalse(App.isMember());

        store.owned.add(PaidStore.purchase("week_style_1_week", 0, true));
        page.billingClient.clientListener.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build());
        idle();
        assertEquals(3L, (long) SubscriptionPrefs.getInstance().getSubStatus());
        assertTrue(App.isMember());
    }
}
