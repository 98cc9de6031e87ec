package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.open_loading.OpenLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.config.AppConstants;

/**
 * Back from the background on the main screen, the app-open screen comes up when the remote
 * config turns it on, then goes back. BaseActivity.onStop's background check asks for a service by a
 * hidden name (a token here, see the README), so the test sets what it would set: showOnResume.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenOnReturnTest {

    private static Intent returnTo(ActivityController<MainActivity> home) {
        while (shadowOf(home.get()).getNextStartedActivity() != null) { }
        home.get().showOnResume = false;
        home.pause().resume();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void returnShowsTheAppOpenScreenOnlyWhenTheConfigTurnsItOn() {
        AdTestConfig.start();
        com.mx.evnelia.pro.App.setMember(false);   // not a member left by an earlier test
        com.mx.evnelia.pro.uiutils.utils.ActivityTracker.instance = null;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        AppConstants.openLoadingConfig = "";
        assertNull(returnTo(home));

        AppConstants.openLoadingConfig = "1,5";
        Intent open = returnTo(home);
        assertEquals(OpenLoadingActivity.class.getName(), open.getComponent().getClassName());
        OpenLoadingActivity screen = Robolectric.buildActivity(OpenLoadingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.isFinishing());
        assertTrue(home.get().showOnResume);
    }
}
