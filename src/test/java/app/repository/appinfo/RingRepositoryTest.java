package app.repository.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mx.evnelia.pro.greendao.LogicCategory;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.repository.beans.ResponseCategoryList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config.PrefsManager;
import app.data.DaoManager;
import app.data.DatabaseTest;
import app.db.greendao.DaoSession;
import app.ring.model.RingGroup;
import server.StandIn;
import server.StandInTest;

/**
 * The ring and wallpaper requests as the screens make them, through app.repository.appinfo's
 * RingRepository, to the stand-in server and into the database.
 */
@RunWith(RobolectricTestRunner.class)
public class RingRepositoryTest extends StandInTest {
    /** The hidden-string paths of the template search and the logic categories (routes.json). */
    private static final String SEARCH = "s2c4c88658f2fe054";
    private static final String LOGIC = "s5c0a14dfde0bc4c8";

    @After
    public void forgetDatabase() {
        DatabaseTest.forget();
    }

    /** A category comes in pages of 30 with the total, and each page is stored. */
    @Test
    public void categoryPagesAreServedAndStored() throws Exception {
        ResponseCategoryList first = StandIn.first(new RingRepository().getCategoryRings(1L, 0));
        assertEquals(35, first.getTotalNumber());
        assertEquals(30, first.getRings().size());
        assertEquals("Classic 01", first.getRings().get(0).getRingName());

        ResponseCategoryList second = StandIn.first(new RingRepository().getCategoryRings(1L, 1));
        assertEquals(5, second.getRings().size());
        assertEquals("Classic 31", second.getRings().get(0).getRingName());
        assertEquals(35, DaoManager.getInstance().getDaoSession().getRingDao().count());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Category", 0).getLong("1time", 0) > 0);
    }

    /** A category page leaves the main list's update time alone, so the home tab still fetches the main list. */
    @Test
    public void categoryPageLeavesTheMainListDue() throws Exception {
        StandIn.first(new RingRepository().getCategoryRings(1L, 0));
        assertEquals(0, PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME", 0));
        assertEquals(0, PrefsManager.getInstance().getLong("KEY_UPDATE_MAIN_SONG_TIME_BUY", 0));
    }

    /** Home tab: the main list fills RING, CATEGORY and BANNER; banner items are no rings. */
    @Test
    public void mainListStoresRingsCategoriesAndBanners() throws Exception {
        List<Ring> rings = StandIn.first(new RingRepository().getMainRings());
        assertEquals(49, rings.size());
        DaoSession session = DaoManager.getInstance().getDaoSession();
        assertEquals(49, session.getRingDao().count());
        assertEquals(3, session.getCategoryDao().count());
        assertEquals("Piano", session.getCategoryDao().load(3L).getCategoryName());
        assertEquals(2, session.getBannerDao().count());
    }

    /** A keyword is asked of the server once, then answered from the stored search rows. */
    @Test
    public void searchAsksTheServerOnceInHalfAnHour() throws Exception {
        RingGroup found = StandIn.first(new RingRepository().searchRings("piano"));
        assertEquals(6, found.getRings().size());
        assertEquals("piano", found.getTitle());
        assertEquals(1, StandIn.asked(server, SEARCH));

        RingGroup again = StandIn.first(new RingRepository().searchRings("piano"));
        assertEquals(6, again.getRings().size());
        assertEquals(1, StandIn.asked(server, SEARCH));

        assertEquals(0, StandIn.first(new RingRepository().searchRings("no such ring")).getRings().size());
    }

    /** The wallpaper categories are fetched at most once in 3 hours, else read back. */
    @Test
    public void logicCategoriesAreFetchedOnceInThreeHours() throws Exception {
        List<LogicCategory> fetched = StandIn.first(new RingRepository().getLogicCategories());
        assertEquals(6, fetched.size());
        assertEquals("Nature", fetched.get(0).getLogicName());
        assertEquals(13, DaoManager.getInstance().getDaoSession().getWallPaperDao().count());

        List<LogicCategory> stored = StandIn.first(new RingRepository().getLogicCategories());
        assertEquals(6, stored.size());
        assertEquals("Abstract", stored.get(1).getLogicName());
        assertEquals(1, StandIn.asked(server, LOGIC));
    }
}
