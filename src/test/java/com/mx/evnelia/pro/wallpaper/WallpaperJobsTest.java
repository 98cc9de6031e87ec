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
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.ShadowGifDrawable;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.PrefsManager;
import app.data.RingRepository;
import app.misc.util.UiHelper;
import app.host.AppBridge;
import app.host.AppContext;
import app.player2.WallpaperFragment;
import app.ui.rewarded.RewardedAdDialog;
import server.StandIn;

/**
 * The wallpaper jobs from the wallpaper tab: browse the Top and Live pages (from the stand-in
 * server), preview and set a static wallpaper, the rewarded unlock of a locked one, the live video
 * wallpaper, the way to the slideshow. The tab is hosted by a plain billing screen, as the main
 * screen hosts it (see the report: the main screen itself does not come up on this branch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGifDrawable.class, ShadowGifDrawable.ShadowGifInfoHandle.class, ShadowScreenSurfaceView.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class WallpaperJobsTest {

    /** A screen that holds the wallpaper tab, as MainActivity's pager does. */
    public static class Host extends BaseBillingActivity {
        WallpaperFragment tab;

        @Override
        public View getContentView() {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.loading_indicators);
            return frame;
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initViews() {
            tab = new WallpaperFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.loading_indicators, tab).commitNow();
        }

        @Override
        public void setupLightContent() {
        }

        @Override
        public void setupDarkContent() {
        }

        @Override
        public void initData() {
        }
    }

    @Before
    public void server() throws Exception {
        StandIn.start();
        if (AppBridge.getInstance().appContext == null) {
            // The festival library's host: nothing on this branch hands it in yet (see the report).
            AppBridge.getInstance().appContext = (AppContext) Proxy.newProxyInstance(AppContext.class.getClassLoader(),
                    new Class<?>[] {AppContext.class}, (proxy, method, args) -> method.getName().equals("getApplication")
                            ? RuntimeEnvironment.getApplication() : method.getReturnType() == boolean.class ? false : null);
        }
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

    /** The wallpaper tab with its Top page loaded from the server. */
    static Host wallpaperTab() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        WallpaperFragment tab = host.tab;
        await(() -> tab.topFragment != null && tab.topFragment.adapter != null);
        assertNotNull(tab.topFragment.adapter);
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
    static Intent tapTop(Host host, long id) {
        WallpaperFragment tab = host.tab;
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
        Host host = wallpaperTab();
        WallpaperFragment tab = host.tab;
        assertEquals(3, tab.topFragment.adapter.getItemCount());

        tab.viewPager.setCurrentItem(1, false);
        await(() -> tab.liveFragment.adapter != null && tab.liveFragment.adapter.getItemCount() > 0);
        assertEquals(2, tab.liveFragment.adapter.getItemCount());

        // Favourite from the preview: the heart keeps it in the database's liked wallpapers.
        Intent preview = tapTop(host, 501);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        page(screen.viewPager).findViewById(R.id.iv_heart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RingRepository.loadFavWallPapers().stream().anyMatch(w -> w.getWallpagerId() == 501));
    }

    @Test
    public void setStaticWallpaperOnHome() throws Exception {
        Host host = wallpaperTab();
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
        Host host = wallpaperTab();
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

    @Test
    public void liveVideoWallpaperDownloadsAndOpensTheChooser() throws Exception {
        Host host = wallpaperTab();
        WallpaperFragment tab = host.tab;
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

}
