package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.mx.evnelia.pro.LaunchTest;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.guidePage.GuideActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionRequestTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.codeless.StringDecoder;
import app.config.AppConstants;
import app.config.PrefsManager;

/**
 * The onboarding step: with the remote config's permission-guide plan 2 and its test page
 * switched on, the guide's button opens PermissionRequestTestActivity, which asks for
 * notifications; a grant goes on to the main screen, a denial keeps the page with its explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPermissionTest {
    private PermissionRequestTestActivity step;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        // What the remote config would hand over: plan 2 by weight, the test page's switch
        // (the value the guide compares its first part with).
        AppConstants.permissionGuidePlan81 = "0,0,1";
        AppConstants.permissionTestConfig = StringDecoder.decode(6201090831663078061L);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.pageViews.get(0).findViewById(R.id.guide_next_button).performClick();
        Intent open = shadowOf(guide).getNextStartedActivity();
        assertEquals(PermissionRequestTestActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("IS_FROM_GUIDE_PAGE", false));
        step = Robolectric.buildActivity(PermissionRequestTestActivity.class, open).setup().get();
    }

    @After
    public void tearDown() {
        AppConstants.permissionGuidePlan81 = "";
        AppConstants.permissionTestConfig = "";
    }

    /** Lets the page's posted status refresh run; it asks the system for notifications (a prompt). */
    private Intent asked() {
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(step).getLastRequestedPermission().requestedPermissions);
        ShadowActivity.IntentForResult prompt = shadowOf(step).getNextStartedActivityForResult();
        assertNotNull(prompt);
        return prompt.intent;
    }

    /** The user's answer in the system's prompt. */
    private void answer(Intent prompt, int result) {
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.POST_NOTIFICATIONS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(step).receiveResult(prompt, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void grantedGoesOnToTheMainScreen() {
        Intent prompt = asked();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        answer(prompt, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, step.binding.noteText.getVisibility());
        assertTrue(step.isFinishing());
        assertTrue(PrefsManager.getInstance().getBoolean("KEY_HAS_GUIDE", false));
        Intent next = LaunchTest.nextScreen(step);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedExplainsAndAsksAgainUntilClosed() {
        answer(asked(), PackageManager.PERMISSION_DENIED);
        assertFalse(step.isFinishing());
        assertEquals(View.VISIBLE, step.binding.labelText.getVisibility());
        assertEquals(View.VISIBLE, step.binding.titleText.getVisibility());

        step.binding.titleText.performClick(); // "Try again"
        asked();
        assertEquals(View.GONE, step.binding.labelText.getVisibility());

        step.binding.iconLeft.performClick(); // close
        assertTrue(step.isFinishing());
        Intent next = LaunchTest.nextScreen(step);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
