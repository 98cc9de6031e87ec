package com.mx.evnelia.pro.charging;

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
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.ChargingAnimationBActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;
import com.mx.evnelia.pro.services.ChargingAnimationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.ShadowGifDrawable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.config.AppConstants;

import app.config.PrefsManager;
import app.wallpaper3.WallpaperFragment;
import call.overlay.CallScreenTest;

/** The charging grid → preview → apply → the service's receiver opens the animation when power connects. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifDrawable.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ChargingAnimationTest {
    private Application app;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    private ChargingAnimationPreviewActivity preview(Intent open) {
        return Robolectric.buildActivity(ChargingAnimationPreviewActivity.class, open).setup().get();
    }

    private void battery(int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra("level", 50).putExtra("scale", 100));
    }

    private void exempt(boolean ignoring) {
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), ignoring);
    }

    @Test
    public void appliedAnimationOpensWhenPowerConnects() throws Exception {
        CallScreenTest.standIn();
        sFirstShow = false;
        WallpaperFragment grid = CallScreenTest.homeTab(0, WallpaperFragment.class);
        CallScreenTest.await(() -> grid.wallpaperRecyclerView.getAdapter() != null
                && grid.wallpaperRecyclerView.getAdapter().getItemCount() > 0);
        CallScreenTest.tapFirst(grid.wallpaperRecyclerView);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingAnimationPreviewActivity.class.getName(), open.getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        exempt(true);
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        ChargingAnimationPreviewActivity preview = preview(open);
        assertEquals("50%", preview.getBinding().titleText.getText().toString());
        while (shadowOf(app).getNextStartedService() != null) { }
        preview.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false));
        assertNotNull(PrefsManager.getInstance().getString("CHARGING_ANIMATION_WALLPAPER", null));

        // The main screen hears of it (ShowSidebarChargingEvent) and starts the service, whose
        // receiver waits for power.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChargingAnimationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ChargingAnimationService.class, service).create();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent animation = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingAnimationBActivity.class.getName(), animation.getComponent().getClassName());
        ChargingAnimationBActivity screen = Robolectric.buildActivity(ChargingAnimationBActivity.class, animation).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals("50%", screen.getBinding().titleText.getText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void applyGoesThroughTheOverlayAndBatterySteps() {
        Intent open = new Intent(app, ChargingAnimationPreviewActivity.class)
                .putExtra("wallpaper", new com.mx.evnelia.pro.greendao.WallPaper());
        ChargingAnimationPreviewActivity preview = preview(open);

        ShadowSettings.setCanDrawOverlays(false);
        preview.applyButton.performClick();
        assertNotNull(shadowOf(preview).getNextStartedActivityForResult());

        ShadowSettings.setCanDrawOverlays(true);
        exempt(false);
        preview.applyButton.performClick();
        Intent request = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertFalse(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false));

        preview.applyButton.performClick(); // the second refusal shows the explanation dialog
        assertFalse(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false));
        preview.applyButton.performClick(); // after that it applies without the exemption
        assertTrue(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false));
    }

    @Test
    public void powerOpensNothingWhenSwitchedOffOrNotCharging() {
        PrefsManager.getInstance().putString("CHARGING_ANIMATION_WALLPAPER", "{}");
        Robolectric.buildService(ChargingAnimationService.class).create();
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        PrefsManager.getInstance().putBoolean("KEY_CHARGING_ANIMATION_SWITCH", true);
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(BatteryManager.BATTERY_STATUS_FULL);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void typeOneConfigOpensTheFirstAnimationScreenWithTheCachedVideo() throws Exception {
        WallPaper paper = new WallPaper();
        paper.setName("Neon");
        paper.setWallpagerId(12L);
        PrefsManager.getInstance().putString("CHARGING_ANIMATION_WALLPAPER", new Gson().toJson(paper));
        PrefsManager.getInstance().putBoolean("KEY_CHARGING_ANIMATION_SWITCH", true);
        File video = new File(app.getFilesDir(), "Neon12.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppConstants.chargingAnimationType = 1; // the remote config's choice; nothing in the app sets it
        try {
            Robolectric.buildService(ChargingAnimationService.class).create();
            battery(BatteryManager.BATTERY_STATUS_CHARGING);
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppConstants.chargingAnimationType = 0;
        }
        Intent animation = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingAnimationActivity.class.getName(), animation.getComponent().getClassName());
        ChargingAnimationActivity screen = Robolectric.buildActivity(ChargingAnimationActivity.class, animation).setup().get();
        assertEquals("50%", screen.getBinding().titleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(screen.mediaPlayer).getDataSource());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void drawerToggleStartsAndStopsTheService() {
        PrefsManager.getInstance().putBoolean("KEY_HAS_BEEN_APPLY_CHARGING_ANIMATION", true);
        PrefsManager.getInstance().putBoolean("KEY_CHARGING_ANIMATION_SWITCH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(startedService(ChargingAnimationService.class)); // switched on: it starts with the main screen

        main.binding.headerPanel.logoImage.performClick();
        assertFalse(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", true));
        assertEquals(ChargingAnimationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        main.binding.headerPanel.logoImage.performClick();
        assertTrue(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false));
        assertTrue(startedService(ChargingAnimationService.class));
    }

    private boolean startedService(Class<?> service) {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getName())) {
                return true;
            }
        }
        return false;
    }
}
