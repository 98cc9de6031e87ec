package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.mx.evnelia.pro.R;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.dialog.PostNotificationRequestDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConstants;
import app.config.PrefsManager;
import ui.dialog.PermissionDialog2;

/**
 * The notification steps: the main screen's first entry asks for notifications; a grant goes on
 * to the full-screen-intent step, a denial with the prompt switched on opens the app's explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {
    private MainActivity home;
    private ShadowActivity.PermissionsRequest request;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        AppConstants.notificationSwitch = "1,1";
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        assertTrue(home.waitingNotificationPermission);
        while (shadowOf(home).getNextStartedActivity() != null) { }
    }

    @After
    public void tearDown() {
        AppConstants.notificationSwitch = "";
    }

    private void answer(int result) {
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedGoesOnToTheFullScreenIntentStep() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        answer(PackageManager.PERMISSION_GRANTED);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Robolectric's notification manager can't use full-screen intents: the next step asks for it.
        PermissionDialog2 step = (PermissionDialog2) ShadowDialog.getLatestDialog();
        assertTrue(step.isShowing());
        step.getBinding().titleText.performClick();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, settings.getAction());
    }

    @Test
    public void deniedOpensTheExplanation() {
        answer(PackageManager.PERMISSION_DENIED);
        Intent explain = shadowOf(home).getNextStartedActivity();
        assertEquals(PostNotificationRequestDialog.class.getName(), explain.getComponent().getClassName());
    }

    @Test
    public void deniedAgainInTheExplanationShowsItAgain() {
        answer(PackageManager.PERMISSION_DENIED);
        Intent explain = shadowOf(home).getNextStartedActivity();
        PostNotificationRequestDialog dialog = Robolectric.buildActivity(PostNotificationRequestDialog.class, explain).setup().get();
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        dialog.findViewById(R.id.allow_text).performClick(); // Allow: the system prompt, the dialog hidden behind it
        assertEquals(View.INVISIBLE, content.getVisibility());
        ShadowActivity.PermissionsRequest ask = shadowOf(dialog).getLastRequestedPermission();
        dialog.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isFinishing());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
