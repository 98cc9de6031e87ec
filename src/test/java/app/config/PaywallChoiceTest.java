package app.config;

import static org.junit.Assert.assertEquals;

import com.mx.evnelia.pro.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The paywall that launchSubscribePage opens: the config's switches and plan draws pick
 * the page, members are offered SVIP, and the start page for bought installs is the page's "B"
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallChoiceTest {
    private static final String PAGES = "com.mx.evnelia.pro.ui.activity.subscribe.";

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        AppConstants.enabledFlag = 1;
        App.setFeatureEnabled(false);
        App.setMember(false);
        App.setSvipMember(false);
    }

    @After
    public void tearDown() {
        App.setMember(false);
    }

    @Test
    public void configPicksThePage() {
        assertEquals(PAGES + "SubscribeVideoActivity", SubscribeHelper.pageFor(false));
        assertEquals(PAGES + "SubscribeVideoBActivity", SubscribeHelper.pageFor(true));

        AppConstants.enabledFlag = 0;
        PrefsManager.getInstance().putInt("KEY_PLAN_83", 1);
        assertEquals(PAGES + "plan83_b.SubscribeVideoPlan83BActivity", SubscribeHelper.pageFor(false));
        PrefsManager.getInstance().putInt("KEY_PLAN_83", 0);
        assertEquals(PAGES + "plan83_a.SubscribeVideoPlan83ABActivity", SubscribeHelper.pageFor(true));

        PrefsManager.getInstance().putInt("KEY_PLAN_64", 3);
        assertEquals(PAGES + "week.style3.SubscribeWeekStyle3Activity", SubscribeHelper.pageFor(false));
        App.setFeatureEnabled(true);
        assertEquals(PAGES + "plan83_a.SubscribeVideoPlan83AActivity", SubscribeHelper.pageFor(false));
    }

    @Test
    public void membersAreOfferedSvipUntilTheyHaveIt() {
        App.setMember(true);
        assertEquals(PAGES + "svip.SubscribeVideoSVipActivity", SubscribeHelper.pageFor(false));
        assertEquals(PAGES + "svip.SubscribeVideoQuaroTorActivity", SubscribeHelper.pageFor(true));
        App.setSvipMember(true);
        assertEquals(PAGES + "SubscribeVideoActivity", SubscribeHelper.pageFor(false));
    }
}
