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

import androidx.appcompat.app.AppCompatActivity;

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
import org.robolectric.shadows.ShadowSettings;

import app.config.PrefsManager;
import app.wallpaper3.WallpaperFragment;
import call.overlay.CallScreenTest;

/** Job 16: the charging grid → preview → apply → the service's receiver opens the animation when power connects. */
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
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WallpaperFragment grid = new WallpaperFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        CallScreenTest.await(() -> grid.wallpaperRecyclerView.getAdapter() != null
                && grid.wallpaperRecyclerView.getAdapter().getItemCount() > 0);
        CallScreenTest.tapFirst(grid.wallpaperRecyclerView);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChargingAnimationPreviewActivity.class.getName(), open.getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        exempt(true);
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        ChargingAnimationPreviewActivity preview = preview(open);
        assertEquals("50%", preview.getBinding().titleText.getText().toString());
        preview.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsManager.getInstance().getBoolean("KEY_CHARGING_ANIMATION_SWITCH", false));
        assertNotNull(PrefsManager.getInstance().getString("CHARGING_ANIMATION_WALLPAPER", null));

        // The main screen hears of it (ShowSidebarChargingEvent) and starts the service, whose
        // receiver waits for power.
        Robolectric.buildService(ChargingAnimationService.class).create();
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
}
