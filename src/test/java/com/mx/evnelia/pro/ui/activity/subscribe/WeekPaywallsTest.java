package com.mx.evnelia.pro.ui.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.common.billing.BillingType;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.SubscribeHelper;

/**
 * The week-style paywalls. The remote config's week/year weights draw the style; a paywall
 * opened from the app (SubscribeHelper.launchSubscribePage) is that style's page, and the start
 * page for bought installs (launchStartPageSubscribe, as the guide opens it) is its "B" page. Each
 * page comes up connected to billing with its plan cards and the plan's price. Without a week style
 * and the video paywall, the plan-83 draw picks its A or B page; a member without SVIP gets the SVIP
 * page. The subweek pages have no entry in the app; they are opened with the extras the other pages
 * get.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekPaywallsTest {
    private static final String PAGES = "com.mx.evnelia.pro.ui.activity.subscribe.";

    @Before
    public void setUp() {
        App.setMember(false);
        App.setFeatureEnabled(false);
    }

    /** Draws the week style from weights that give it all, as a fresh install would. */
    private static Intent drawnPage(int style, boolean startPage, String expected) {
        String[] weights = {"0", "0", "0", "0", "0", "0"};
        weights[style] = "1";
        AppConstants.weekYearModePlan = String.join(",", weights);
        PrefsManager.getInstance().putInt("KEY_PLAN_64", -1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (startPage) {
            SubscribeHelper.launchStartPageSubscribe(host);
        } else {
            SubscribeHelper.launchSubscribePage(host, false, "home_sub");
        }
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PAGES + expected, next.getComponent().getClassName());
        assertEquals(startPage ? "start_page" : "home_sub", next.getStringExtra(SubscribeHelper.KEY_PAGE));
        return next;
    }

    private static BaseBillingActivity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends BaseBillingActivity> type = (Class<? extends BaseBillingActivity>) Class.forName(intent.getComponent().getClassName());
        BaseBillingActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** Opens the page and checks the plan card and the price it shows for planKey. */
    private static void showsPlan(Intent intent, int card, int priceText, String planKey, boolean include)
            throws ClassNotFoundException {
        String page = intent.getComponent().getClassName();
        BaseBillingActivity activity = open(intent);
        assertTrue(page, activity.billingConnected);
        assertTrue(page, activity.findViewById(card).isShown());
        String price = activity.getTypePrice("priceByPage", planKey, include);
        String shown = ((TextView) activity.findViewById(priceText)).getText().toString();
        assertFalse(page, price.isEmpty());
        assertTrue(page + ": " + shown, shown.contains(price));
        assertFalse(page, activity.isFinishing());
    }

    @Test
    public void eachDrawnWeekStyleOpensItsPageWithPlansAndPrices() throws Exception {
        showsPlan(drawnPage(2, false, "week.style2.SubscribeWeekStyle2Activity"), R.id.weeklyCard, R.id.sevenDayPrice, "week_style_2", true);
        showsPlan(drawnPage(3, false, "week.style3.SubscribeWeekStyle3Activity"), R.id.ll_auto_renewal, R.id.tv_sync_week, "week_style_3", true);
        showsPlan(drawnPage(4, false, "week.style4.SubscribeWeekStyle4Activity"), R.id.plan_one_layout, R.id.plan_one_price, "week_style_4", false);
        showsPlan(drawnPage(5, false, "week.style5.SubscribeWeekStyle5Activity"), R.id.layout_plan_one, R.id.plan_one_desc, "week_style_5", false);

        // No week style, the video paywall switched off: the plan-83 draw picks A ("1,0") or B ("0,1").
        AppConstants.enabledFlag = 0;
        AppConstants.cacheFileName = "1,0";
        PrefsManager.getInstance().putInt("KEY_PLAN_83", -1);
        showsPlan(drawnPage(0, true, "plan83_a.SubscribeVideoPlan83ABActivity"), R.id.option_2, R.id.price_intro_text, "plan83_a", false);
        AppConstants.cacheFileName = "0,1";
        PrefsManager.getInstance().putInt("KEY_PLAN_83", -1);
        showsPlan(drawnPage(0, false, "plan83_b.SubscribeVideoPlan83BActivity"), R.id.year_option, R.id.year_price_top, "plan83_b", true);
        showsPlan(drawnPage(0, true, "plan83_b.SubscribeVideoPlan83BBActivity"), R.id.rl_month_plan, R.id.month_price_text, "plan83_b", false);
        AppConstants.enabledFlag = 1;
        // A member without SVIP gets the SVIP page.
        App.setMember(true);
        showsPlan(drawnPage(2, false, "svip.SubscribeVideoSVipActivity"), R.id.card_year, R.id.yearPrice, "svip", true);
    }

    @Test
    public void eachDrawnWeekStylesStartPageIsItsBPageWithPlansAndPrices() throws Exception {
        showsPlan(drawnPage(1, true, "week.style1.SubscribeWeekStyle1BActivity"), R.id.planTwoLayout, R.id.sevenDayDetailText, "week_style_1", true);
        showsPlan(drawnPage(2, true, "week.style2.SubscribeWeekStyle2BActivity"), R.id.option_seven_day_layout, R.id.sevenDayPrice, "week_style_2", true);
        showsPlan(drawnPage(3, true, "week.style3.SubscribeWeekStyle3BActivity"), R.id.second_option, R.id.second_option_subtitle, "week_style_3", true);
        showsPlan(drawnPage(4, true, "week.style4.SubscribeWeekStyle4BActivity"), R.id.plan_one_layout, R.id.text_price_week, "week_style_4", false);
        showsPlan(drawnPage(5, true, "week.style5.SubscribeWeekStyle5BActivity"), R.id.ll_option_1, R.id.tv_price_1, "week_style_5", false);
    }

    @Test
    public void theSubweekPagesShowTheirPlansAndPrices() throws Exception {
        Intent intent = new Intent().putExtra(SubscribeHelper.KEY_PAGE, "home_sub").putExtra(SubscribeHelper.KEY_IS_FROM_START, false);
        showsPlan(intent.setClassName(RuntimeEnvironment.getApplication(), PAGES + "subweek.SubscribeVideoWeekActivity"),
                R.id.sub_option_two_layout, R.id.tv_sub_current, "default_1", true);
        showsPlan(new Intent(intent).setClassName(RuntimeEnvironment.getApplication(), PAGES + "subweek.SubscribeVideoWeekBActivity"),
                R.id.option2_layout, R.id.price_text, "default_1", false);
    }

    /** Robolectric never prepares a VideoView, so each video page's player is still unset when its volume button is tapped. */
    @Test
    public void aVolumeTapBeforeTheVideoIsPreparedLeavesThePageUp() throws Exception {
        Intent intent = new Intent().putExtra(SubscribeHelper.KEY_PAGE, "home_sub").putExtra(SubscribeHelper.KEY_IS_FROM_START, false);
        Object[][] pages = {
                {"subweek.SubscribeVideoWeekBActivity", R.id.volume_button},
                {"subweek.SubscribeVideoWeekActivity", R.id.btn_volume},
                {"week.style4.SubscribeWeekStyle4Activity", R.id.iv_volume_unmute},
                {"week.style4.SubscribeWeekStyle4BActivity", R.id.volume_button},
                {"week.style5.SubscribeWeekStyle5Activity", R.id.icon_volume},
                {"week.style5.SubscribeWeekStyle5BActivity", R.id.volumeButton}};
        for (Object[] page : pages) {
            BaseBillingActivity activity = open(new Intent(intent).setClassName(RuntimeEnvironment.getApplication(), PAGES + page[0]));
            activity.findViewById((Integer) page[1]).performClick();
            assertFalse((String) page[0], activity.isFinishing());
        }
    }

    /** With the store made paid by this test, a bought plan makes a member and the start page goes on to the main screen. */
    @Test
    public void aPurchaseOnAStartPageLeavesItForTheMainScreen() throws Exception {
        BaseBillingActivity page = open(drawnPage(3, true, "week.style3.SubscribeWeekStyle3BActivity"));
        PaywallTest.paid(page);
        page.launchPurchase(page, page.getSubProductId("week_style_3", BillingType.YEAR), "start_page", "b1", null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(App.isMember());
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
