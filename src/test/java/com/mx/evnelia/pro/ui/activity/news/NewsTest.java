package com.mx.evnelia.pro.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mx.evnelia.pro.LaunchTest;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.news2.NewsRepository;
import server.StandIn;
import server.StandInServer;
import strings.StringDecoder;

/** Ringtone news from the drawer, the gallery of articles, an article handed to its detail page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        // the news API key, as the remote config (TranslateUpdate) sets it
        AppConstants.apiKey = "stand-in";
    }

    @After
    public void tearDown() {
        // the preferences of this test's application go with it
        PrefsManager.instance = null;
    }

    /**
     * A later run: the guide is done, and the first run's ring import is marked done (on a first
     * run MainActivity's import fails on its hidden date pattern, see the README).
     */
    static void laterRun() {
        PrefsManager.getInstance().putBoolean("KEY_HAS_GUIDE", true);
        PrefsManager.getInstance().putBoolean(StringDecoder.decode(6201171504033798829L), true);
    }

    @Test
    public void drawerNewsShowsTheGalleryAndAnArticleOpensItsDetail() throws Exception {
        laterRun();
        Intent main = LaunchTest.next(LaunchTest.launch());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        home.ringtoneInfoItem.performClick();
        Intent opened = LaunchTest.nextScreen(home);
        assertEquals(RingtoneInfoActivity.class.getName(), opened.getComponent().getClassName());

        RingtoneInfoActivity news = Robolectric.buildActivity(RingtoneInfoActivity.class, opened).setup().get();
        RecyclerView gallery = news.findViewById(R.id.gallery_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) gallery.getAdapter();
        awaitItems(adapter);
        NewsAdapterBeans first = (NewsAdapterBeans) adapter.getData().get(0);
        assertEquals("Five calm alarm tones for a gentle morning", first.getTitle());

        RecyclerView.ViewHolder row = gallery.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.news_item_layout).performClick();
        Intent detail = LaunchTest.nextScreen(news);
        assertEquals(RingtoneInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getTitle(), ((NewsAdapterBeans) detail.getSerializableExtra("data")).getTitle());

        // The detail page itself fails as it is built: its status-bar colour is a hidden string
        // (README, "Hidden strings").
    }

    @Test
    public void newsNeedsTheApiKeyAndIsCachedForTwelveHours() throws Exception {
        StandInServer server = StandIn.start();
        int asked = StandIn.asked(server, "news");
        AppConstants.apiKey = "";
        assertTrue(StandIn.first(NewsRepository.loadNewsList()).isEmpty());
        assertEquals(asked, StandIn.asked(server, "news"));

        AppConstants.apiKey = "stand-in";
        assertEquals(2, StandIn.first(NewsRepository.loadNewsList()).size());
        assertEquals(2, StandIn.first(NewsRepository.loadNewsList()).size());
        assertEquals(asked + 1, StandIn.asked(server, "news"));
        // thirteen hours on, the cache is stale
        PrefsManager.getInstance().putLong(StringDecoder.decode(6201129705412074157L),
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13));
        assertEquals(2, StandIn.first(NewsRepository.loadNewsList()).size());
        assertEquals(asked + 2, StandIn.asked(server, "news"));
    }

    /** The list answers from the stand-in server on the main looper (10 s at most). */
    private static void awaitItems(BaseQuickAdapter<?, ?> adapter) throws InterruptedException {
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("no news came", !adapter.getData().isEmpty());
        // a frame, in which the list lays out its rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
