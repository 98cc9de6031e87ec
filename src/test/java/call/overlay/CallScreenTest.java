package call.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.player2.WallpaperFragment.sFirstShow;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.ShadowGifDrawable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import java.util.function.Supplier;
import app.home.HomeFragment;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;

import org.robolectric.Robolectric;

import screencall.wallpaper.WallpaperFragment;
import server.StandIn;
import app.ads4.AppConfigProvider;
import app.host.AppBridge;

import app.config.PrefsManager;

/** On a call: the phone-state broadcast reaches CallReceiver, which shows the overlay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifDrawable.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CallScreenTest {
    private Application app;
    private File video;

    @Before
    public void setUp() throws Exception {
        PrefsManager.instance = null;
        CallOverlayHelper.instance = null;
        CallOverlayManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        video = new File(app.getFilesDir(), "Rain12.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void phoneState(int state) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "12345678901"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server, with the client settings App does not set yet (AppBridge's context). */
    public static void standIn() throws Exception {
        if (AppBridge.getInstance().appContext == null) {
            AppBridge.getInstance().appContext = new AppConfigProvider();
        }
        StandIn.start();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The grids as the user has them: app.home.HomeFragment (the "Charging animation" and "Screen
     * call" tabs) on the started main screen, which it takes for its host and drawer; taps the tab
     * and returns its page once the pager has made it.
     */
    public static <T extends Fragment> T homeTab(int tab, Class<T> page) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        SlidingTabLayout tabs = home.rootView.findViewById(R.id.tab_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // drawn before the tap
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        Supplier<T> made = () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).map(page::cast).findFirst().orElse(null);
        await(() -> made.get() != null);
        return made.get();
    }

    /** Taps the first cell of a grid that the server's category filled (what started before is dropped). */
    public static void tapFirst(RecyclerView grid) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void theGridsVideoIsSetAndThenShownOnACall() throws Exception {
        standIn();
        sFirstShow = false;
        WallpaperFragment grid = homeTab(1, WallpaperFragment.class);
        await(() -> grid.adapter != null && grid.adapter.getItemCount() > 0);
        tapFirst(grid.recyclerView);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCallContentActivity.class.getName(), open.getComponent().getClassName());
        // The video of an earlier visit is kept under the wallpaper's name and id.
        WallPaper paper = (WallPaper) open.getSerializableExtra("wallpaper");
        File cached = new File(app.getFilesDir(), paper.getName() + paper.getWallpagerId() + ".mp4");
        assertTrue(video.renameTo(cached));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ScreenCallContentActivity preview = Robolectric.buildActivity(ScreenCallContentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(cached.getPath(), preview.videoPath);

        shadowOf(app).grantPermissions(ScreenCallContentActivity.REQUIRED_PERMISSIONS);
        preview.setContent.performClick();
        assertEquals(cached.getPath(), PrefsManager.getInstance().getString("screen_call_video_path", ""));

        phoneState(TelephonyManager.CALL_STATE_RINGING);
        CallOverlayView overlay = CallOverlayManager.getInstance().overlay;
        assertNotNull(overlay);
        assertTrue(overlay.overlayShown);
    }

    @Test
    public void setAsksForThePhonePermissionsFirst() throws Exception {
        WallPaper paper = new WallPaper();
        paper.setName("Rain");
        paper.setWallpagerId(12L);
        ScreenCallContentActivity preview = Robolectric.buildActivity(ScreenCallContentActivity.class,
                new Intent(app, ScreenCallContentActivity.class).putExtra("wallpaper", paper)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview.setContent.performClick();
        assertEquals("", PrefsManager.getInstance().getString("screen_call_video_path", ""));
        assertNotNull(shadowOf(preview).getLastRequestedPermission());
    }

    @Test
    public void ringingShowsTheChosenVideoUntilTheCallEnds() {
        PrefsManager.getInstance().putString("screen_call_video_path", video.getPath());
        phoneState(TelephonyManager.CALL_STATE_RINGING);

        CallOverlayView overlay = CallOverlayManager.getInstance().overlay;
        assertNotNull(overlay);
        assertTrue(overlay.overlayShown);
        assertTrue(overlay.rootView.isAttachedToWindow());
        assertEquals("123-4567-8901", overlay.titleText.getText().toString());

        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(overlay.videoView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (callback instanceof OverlayVideoSurfaceCallback) {
                callback.surfaceCreated(holder);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(overlay.mediaPlayer).getDataSource());
        assertTrue(overlay.mediaPlayer.isLooping());

        phoneState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(overlay.overlayShown);
        assertFalse(overlay.rootView.isAttachedToWindow());
        assertNull(overlay.mediaPlayer);
    }

    /** Phones send the ringing state more than once (with and without the number): one overlay, gone at the end. */
    @Test
    public void aRepeatedRingingKeepsOneOverlay() {
        PrefsManager.getInstance().putString("screen_call_video_path", video.getPath());
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        CallOverlayView overlay = CallOverlayManager.getInstance().overlay;
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        phoneState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(overlay.rootView.isAttachedToWindow());
    }

    @Test
    public void noOverlayWithoutAVideoOrItsFile() {
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(CallOverlayManager.getInstance().overlay);

        PrefsManager.getInstance().putString("screen_call_video_path", video.getPath());
        assertTrue(video.delete());
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(CallOverlayManager.getInstance().overlay);
    }

    @Test
    public void answerStartsTheTimerAndEndRemovesTheOverlay() throws Exception {
        PrefsManager.getInstance().putString("screen_call_video_path", video.getPath());
        shadowOf(app).grantPermissions("android.permission.ANSWER_PHONE_CALLS");
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        CallOverlayView overlay = CallOverlayManager.getInstance().overlay;

        overlay.answerAnimation.performClick();
        assertEquals(android.view.View.GONE, overlay.answerAnimation.getVisibility());
        assertEquals(android.view.View.VISIBLE, overlay.timeText.getVisibility());
        await(() -> overlay.timeText.getText().length() > 0); // the timer's first tick comes at once
        assertEquals("\u901a\u8bdd\u4e2d\uff1a00:01", overlay.timeText.getText().toString());

        overlay.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.overlayShown);
        assertFalse(overlay.rootView.isAttachedToWindow());
    }
}
