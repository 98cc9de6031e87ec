package com.github.dranorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.android.billingclient.api.PaidStore;
import com.github.dranorix.activity.BrowserActivity;
import com.github.dranorix.activity.FestivalDialogActivity;
import com.github.dranorix.beans.ResponseFestival;
import com.google.gson.Gson;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.LaunchTest;
import com.mx.evnelia.pro.uiutils.FestivalApiImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.host.AppBridge;
import app.time.TimeUtils;
import app.util4.FestivalUtils;
import app.util4.PrefsManager;
import app.util4.SubscriptionPrefs;
import billing.BillingManager;

/**
 * The festival popup over the main screen (reached from the launcher), the web subscription
 * page's JavaScript bridge, and their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalTest {
    @Before
    public void setUp() {
        // The festival module's singletons keep the preferences of the first test's application.
        PrefsManager.instance = null;
        app.config.PrefsManager.instance = null;
        SubscriptionPrefs.instance = null;
        App.setMember(false);
    }

    @After
    public void tearDown() {
        App.setMember(false);
        app.config.PrefsManager.instance = null;
    }

    @Test
    public void popupOpensASecondAfterTheMainScreenAndCountsItsShows() throws Exception {
        offer(festival(7, 0, 2));
        // a later run: guide done, first-run ring import marked done (it fails on a hidden date pattern)
        app.config.PrefsManager.getInstance().putBoolean("KEY_HAS_GUIDE", true);
        app.config.PrefsManager.getInstance().putBoolean(strings.StringDecoder.decode(6201171504033798829L), true);
        Intent next = LaunchTest.next(LaunchTest.launch());
        Class<?> main = AppBridge.getInstance().getHooks().getMainActivityClass();
        assertEquals(main.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(main.asSubclass(Activity.class), next).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(LaunchTest.nextScreen(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent popup = LaunchTest.nextScreen(screen);
        assertEquals(FestivalDialogActivity.class.getName(), popup.getComponent().getClassName());
        FestivalDialogActivity dialog = Robolectric.buildActivity(FestivalDialogActivity.class, popup).setup().get();
        assertFalse(dialog.isFinishing());
        assertEquals(7, dialog.getFestival().getFestivalId());
        assertEquals(Integer.valueOf(1), FestivalUtils.getDialogCounts().get(7));
    }

    @Test
    public void popupStopsAtItsLimitAndSkipsMembersAndOtherUsers() {
        offer(festival(7, 0, 2));
        assertNotNull(FestivalUtils.getDialogFestival());
        FestivalUtils.saveCounts(Collections.singletonMap(7, 2));
        assertNull(FestivalUtils.getDialogFestival());

        FestivalUtils.saveCounts(Collections.emptyMap());
        App.setMember(true);
        assertNull(FestivalUtils.getDialogFestival());
        App.setMember(false);
        offer(festival(7, 1, 2));
        assertNull(FestivalUtils.getDialogFestival());
    }

    @Test
    public void webPageAsksAPriceAndBuysThroughTheBridge() throws Exception {
        ResponseFestival web = festival(8, 0, 2);
        set(web, "festivalType", 1);
        set(web, "festivalUrl", "https://example.com/festival");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FestivalUtils.openFestival(screen, web);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, opened).setup().get();
        idle();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("https://example.com/festival?t="));

        assertTrue(navigate(page, "scheme://subscribe/getPrice?index=3&productId=festival_year"));
        idle();
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:clientCallback(3,true,200,"));
        assertTrue(answer, answer.contains("$29.99"));

        // a store that sells: the purchase makes the user a member at once and the page closes
        Field field = FestivalApiImpl.class.getDeclaredField("billing");
        field.setAccessible(true);
        BillingManager billing = (BillingManager) field.get(page.subscribeManager);
        billing.billingClient = new PaidStore(page, billing.new PurchaseUpdateHandler());
        billing.connectIfNeeded();
        idle();
        assertTrue(navigate(page, "scheme://subscribe/purchase?productId=festival_year"));
        idle();
        assertTrue(SubscriptionPrefs.isSubscribed());
        assertTrue(App.isMember());
        assertTrue(page.isFinishing());
    }

    private static boolean navigate(BrowserActivity page, String url) {
        WebView view = page.webView;
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The festivals that the server's config stores. */
    private static void offer(ResponseFestival festival) {
        PrefsManager.getInstance().putString(TimeUtils.formatDuration(-59658902201472L),
                new Gson().toJson(Collections.singletonList(festival)));
    }

    private static ResponseFestival festival(int id, int userType, int dialogLimit) {
        ResponseFestival festival = new Gson().fromJson("{}", ResponseFestival.class);
        try {
            set(festival, "festivalId", id);
            set(festival, "festivalUserType", userType);
            set(festival, "festivalBeginDate", System.currentTimeMillis() - 60000L);
            set(festival, "festivalEndDate", System.currentTimeMillis() + 3600000L);
            set(festival, "festivalDialogSwitch", 1);
            set(festival, "festivalDialogLimit", dialogLimit);
            set(festival, "festivalDialogPic", "https://example.com/festival.png");
            set(festival, "festivalName", "Spring");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return festival;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = ResponseFestival.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
