package com.mx.evnelia.pro.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CollectionActivity;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;
import com.mx.evnelia.pro.services.change.ChangeService;
import com.mx.evnelia.pro.services.change.WallpaperScheduler;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.ShadowGifDrawable;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.PrefsManager;
import app.data.DaoManager;
import app.dialog.PickerDialog;
import app.misc.util.UiHelper;
import app.player2.WallpaperFragment;
import app.preview.StaticWallpaperFragment;
import app.ui.rewarded.RewardedAdDialog;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import server.StandIn;

/**
 * The wallpaper jobs from the main screen's wallpaper tab: browse the Top and Live pages (from the
 * stand-in server), preview and set a static wallpaper, the rewarded unlock of a locked one, the
 * live video wallpaper, the liked wallpapers (the more tab), the slideshow from the tab's set button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGifDrawable.class, ShadowGifDrawable.ShadowGifInfoHandle.class, ShadowScreenSurfaceView.class, ShadowScreenSurfaceView.ShadowScreenVideoView.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class WallpaperJobsTest {

    @Before
    public void server() throws Exception {
        StandIn.start();
        App.setMember(false);
        WallpaperFragment.sFirstShow = false;
    }

    @AfterClass
    public static void stop() {
        StandIn.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The main screen on its wallpaper tab (the bottom bar's second button), Top loaded from the server. */
    static MainActivity wallpaperTab() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(host).getNextStartedActivity() != null) { }
        host.findViewById(R.id.wallpaper_tab_layout).performClick();
        await(() -> host.wallpapersFragment.topFragment != null && host.wallpapersFragment.topFragment.adapter != null);
        assertEquals(1, host.mainPager.getCurrentItem());
        assertNotNull(host.wallpapersFragment.topFragment.adapter);
        return host;
    }

    static int positionOf(List<?> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (((WallPaper) list.get(i)).getWallpagerId() == id) {
                return i;
            }
        }
        throw new AssertionError("no wallpaper " + id);
    }

    /** Taps a wallpaper of the Top page; returns the screen it opens, or null. */
    static Intent tapTop(MainActivity host, long id) {
        WallpaperFragment tab = host.wallpapersFragment;
        int position = positionOf(tab.topFragment.wallpapers, id);
        tab.topFragment.adapter.getOnItemClickListener().onItemClick(tab.topFragment.adapter, new View(host), position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The page's view of the preview's current wallpaper, once the pager has bound it. */
    static View page(androidx.viewpager2.widget.ViewPager2 pager) throws InterruptedException {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        await(() -> list.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    @Test
    public void browseTopAndLiveAndFavourite() throws Exception {
        MainActivity host = wallpaperTab();
        WallpaperFragment tab = host.wallpapersFragment;
        assertEquals(3, tab.topFragment.adapter.getItemCount());

        tab.viewPager.setCurrentItem(1, false);
        await(() -> tab.liveFragment.adapter != null && tab.liveFragment.adapter.getItemCount() > 0);
        assertEquals(2, tab.liveFragment.adapter.getItemCount());

        // Favourite from the preview: the heart puts it in the more tab's liked wallpapers.
        Intent preview = tapTop(host, 501);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        page(screen.viewPager).findViewById(R.id.iv_heart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.more_tab_layout).performClick();
        await(() -> host.moreFragment.viewPager != null);
        host.moreFragment.viewPager.setCurrentItem(1, false);
        await(() -> host.moreFragment.wallpaperFragment.adapter != null);
        List<WallPaper> liked = host.moreFragment.wallpaperFragment.adapter.getData();
        assertEquals(1, liked.size());
        assertEquals(501L, (long) liked.get(0).getWallpagerId());
        // A liked wallpaper opens its preview from the list.
        RecyclerView list = host.moreFragment.wallpaperFragment.recyclerView;
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wallpaperImg).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isLikedFragment", false));
    }

    /** Top shown, nothing stored yet, while another wallpaper page's request runs: the retry layout, not an endless spinner. */
    @Test
    public void topWaitingForAnotherPagesRequestOffersTheRetry() throws Exception {
        DaoManager.instance = null; // a fresh store and prefs, as on a first start
        PrefsManager.instance = null;
        WallpaperFragment.sFirstShow = true;
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.wallpaper_tab_layout).performClick();
        await(() -> host.wallpapersFragment.topFragment != null && host.wallpapersFragment.topFragment.emptyView != null);
        StaticWallpaperFragment top = host.wallpapersFragment.topFragment;
        assertEquals(View.VISIBLE, top.emptyView.getVisibility());
        assertEquals(View.GONE, top.gifImage.getVisibility());

        WallpaperFragment.sFirstShow = false; // that request has ended
        top.updateButton.performClick();
        await(() -> top.adapter != null);
        assertEquals(3, top.adapter.getItemCount());
    }

    @Test
    public void setStaticWallpaperOnHome() throws Exception {
        MainActivity host = wallpaperTab();
        Intent preview = tapTop(host, 504);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();

        page(screen.viewPager).findViewById(R.id.btn_convert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomItemDialog options = (CustomItemDialog) ShadowDialog.getLatestDialog();
        UiHelper.lastClickTime = 0;
        options.itemClickListener.onItemClick(options, null, 1);

        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    /** A locked wallpaper: the rewarded-ad dialog first; the reward remembers it; a member passes. */
    @Test
    public void lockedWallpaperIsUnlockedByTheReward() throws Exception {
        MainActivity host = wallpaperTab();
        assertNull(tapTop(host, 507));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardedAdDialog);
        assertTrue(dialog.isShowing());

        ((RewardedAdDialog) dialog).config.onComplete.call();
        assertTrue(PrefsManager.getInstance().getBoolean("KEY_IS_WALLPAPER_UNLOCK507", false));
        assertEquals(PreviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Remembered: the next tap opens the preview at once.
        assertEquals(PreviewActivity.class.getName(), tapTop(host, 507).getComponent().getClassName());

        PrefsManager.getInstance().putBoolean("KEY_IS_WALLPAPER_UNLOCK507", false);
        App.setMember(true);
        assertEquals(PreviewActivity.class.getName(), tapTop(host, 507).getComponent().getClassName());
    }

    /** Live, opened while another page's request holds the shared flag, shows the stored rows. */
    @Test
    public void livePageOpenedDuringAnotherPagesRequestShowsItsWallpapers() throws Exception {
        MainActivity host = wallpaperTab();
        WallpaperFragment tab = host.wallpapersFragment;
        WallpaperFragment.sFirstShow = true;
        tab.viewPager.setCurrentItem(1, false);
        await(() -> tab.liveFragment.adapter != null && tab.liveFragment.adapter.getItemCount() > 0);
        assertNotNull(tab.liveFragment.adapter);
        positionOf(tab.liveFragment.wallpapers, 601);
        assertEquals(View.VISIBLE, tab.liveFragment.refreshLayout.getVisibility());
        assertEquals(View.GONE, tab.liveFragment.loadingAnimation.getVisibility());
        assertEquals(View.GONE, tab.liveFragment.gifImage.getVisibility());
    }

    @Test
    public void liveVideoWallpaperDownloadsAndOpensTheChooser() throws Exception {
        MainActivity host = wallpaperTab();
        WallpaperFragment tab = host.wallpapersFragment;
        tab.viewPager.setCurrentItem(1, false);
        await(() -> tab.liveFragment.adapter != null && tab.liveFragment.adapter.getItemCount() > 0);
        int position = positionOf(tab.liveFragment.wallpapers, 601);
        tab.liveFragment.adapter.getOnItemClickListener().onItemClick(tab.liveFragment.adapter, new View(host), position);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), open.getComponent().getClassName());

        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Waves601.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoPreviewActivity screen = Robolectric.buildActivity(VideoPreviewActivity.class, open).setup().get();
        await(() -> video.exists());
        assertTrue(video.exists());

        View set = page(screen.viewPager).findViewById(R.id.click);
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoWallpaperService.class.getName(), ((android.content.ComponentName)
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        assertEquals(video.getPath(), PrefsManager.getInstance().getString("key_pre_set_wallpaper", ""));
    }

    /** The slideshow from the tab's set button: add from the collection, then set it on the home screen. */
    @Test
    public void slideshowStartsFromTheTab() throws Exception {
        MainActivity host = wallpaperTab();
        host.wallpapersFragment.setButton.performClick();
        Intent custom = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomWallpaperActivity.class.getName(), custom.getComponent().getClassName());
        CustomWallpaperActivity screen = Robolectric.buildActivity(CustomWallpaperActivity.class, custom).setup().get();
        await(() -> screen.customWallpaperRecyclerView.findViewHolderForAdapterPosition(0) != null);
        screen.customWallpaperRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CollectionActivity.class.getName(), pick.intent.getComponent().getClassName());

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, pick.intent).setup().get();
        int position = positionOf(collection.collectionWallpaperAdapter.getData(), 504);
        await(() -> collection.collectionRecyclerView.findViewHolderForAdapterPosition(position) != null);
        collection.collectionRecyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.cb_wall_select).performClick();
        collection.setLayout.performClick();
        assertTrue(collection.isFinishing());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(collection).getResultCode(), shadowOf(collection).getResultIntent());
        // The grid shows the added wallpaper after the blank "add" entry, which stays first.
        assertNull(screen.customWallpaperAdapter.getData().get(0).getWallpagerId());
        assertEquals(504L, (long) screen.customWallpaperAdapter.getData().get(1).getWallpagerId());

        // The schedule: "Change wallpaper every" opens the picker; 1 minute is kept for the next set.
        screen.playVideoCardView.performClick();
        CustomItemDialog options = (CustomItemDialog) ShadowDialog.getLatestDialog();
        UiHelper.lastClickTime = 0;
        options.itemClickListener.onItemClick(options, null, 0);
        PickerDialog picker = (PickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView units = picker.getPickerView().rightSelectRecyclerView;
        units.scrollBy(0, units.getHeight() / 3);
        picker.getSetButton().performClick();
        assertEquals("1 minute", PrefsManager.getInstance().getString("last_save_time_type", ""));

        // Set on the home screen: the first picture now, then ChangeService every minute.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        screen.playVideoCardView.performClick();
        options = (CustomItemDialog) ShadowDialog.getLatestDialog();
        UiHelper.lastClickTime = 0;
        options.itemClickListener.onItemClick(options, null, 1);
        await(() -> WallpaperScheduler.getInstance().subscription != null);
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(ChangeService.WALLPAPER_TYPE.HOME_SCREEN, ChangeService.wallpaperType);
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertNull(SlideshowTest.nextChangeService(RuntimeEnvironment.getApplication()));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertNotNull(SlideshowTest.nextChangeService(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopSlideshow() {
        RxJavaPlugins.reset();
        WallpaperScheduler.getInstance().cancelTimer();
    }
}
