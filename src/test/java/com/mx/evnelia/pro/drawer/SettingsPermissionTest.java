package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.rings.RingsJobsTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.config.PrefsManager;
import call.overlay.CallScreenTest;
import server.StandIn;

/**
 * The settings steps where the app asks for them: write settings from the home tab's set-as
 * dialog, display over other apps from the call-screen preview's set button. Each
 * opens the system's settings page; back from it, a grant finishes what was asked, a refusal
 * leaves it undone. (Overlay and battery optimisation of the charging animation and the alarm
 * clock are their own tests'.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPermissionTest {
    private final RingsJobsTest rings = new RingsJobsTest();
    private Application app;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        rings.forgetDatabase();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /** The next screen the activity started for a result with this action, past the others. */
    private static ShadowActivity.IntentForResult started(Activity activity, String action) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && !action.equals(next.intent.getAction())) {
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(action, next);
        return next;
    }

    /** Without write access, the set-as dialog's ringtone row sends the user to the settings page. */
    private void setAsRingtoneAndComeBack(boolean grant) throws Exception {
        rings.start();
        MainActivity main = RingsJobsTest.main();
        PermissionBottomDialog dialog = RingsJobsTest.download(main, main.ringtonesFragment.ringtonesFragment.newRings.get(0));
        writeSettings(AppOpsManager.MODE_ERRORED);
        RingsJobsTest.row(dialog.recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        ShadowActivity.IntentForResult settings = started(main, Settings.ACTION_MANAGE_WRITE_SETTINGS);

        if (grant) {
            writeSettings(AppOpsManager.MODE_ALLOWED);
        }
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void writeSettingsGrantedSetsTheRingtone() throws Exception {
        setAsRingtoneAndComeBack(true);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void writeSettingsDeniedSetsNothing() throws Exception {
        setAsRingtoneAndComeBack(false);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    /** The call-screen preview with the phone permissions held and no overlay: set asks for it. */
    private ScreenCallContentActivity setCallScreenAndComeBack(boolean grant) throws Exception {
        WallPaper paper = new WallPaper();
        paper.setName("Rain");
        paper.setWallpagerId(12L);
        new CallScreenTest().setUp(); // the video of an earlier visit, Rain12.mp4
        shadowOf(app).grantPermissions(ScreenCallContentActivity.REQUIRED_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(false);
        ScreenCallContentActivity preview = Robolectric.buildActivity(ScreenCallContentActivity.class,
                new android.content.Intent(app, ScreenCallContentActivity.class).putExtra("wallpaper", paper)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview.setContent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = started(preview, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);

        ShadowSettings.setCanDrawOverlays(grant);
        shadowOf(preview).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        preview.setContent.performClick();
        return preview;
    }

    @Test
    public void overlayGrantedLetsTheCallScreenBeSet() throws Exception {
        setCallScreenAndComeBack(true);
        assertEquals(new File(app.getFilesDir(), "Rain12.mp4").getPath(), PrefsManager.getInstance().getString("screen_call_video_path", ""));
    }

    @Test
    public void overlayDeniedTellsWhyAndSetsNothing() throws Exception {
        ScreenCallContentActivity preview = setCallScreenAndComeBack(false);
        assertEquals(preview.getString(R.string.str_04_20), ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsManager.getInstance().getString("screen_call_video_path", ""));
    }
}
