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

import app.config.AppConstants;
import app.config.PrefsManager;

/**
 * Job 25's notification step: the main screen's first entry asks for notifications; a grant goes on
 * (no explanation screen), a denial with the prompt switched on opens the app's explanation.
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
    public void grantedGoesOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        answer(PackageManager.PERMISSION_GRANTED);
        assertFalse(home.waitingNotificationPermission);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void deniedOpensTheExplanation() {
        answer(PackageManager.PERMISSION_DENIED);
        Intent explain = shadowOf(home).getNextStartedActivity();
        assertEquals(PostNotificationRequestDialog.class.getName(), explain.getComponent().getClassName());
    }
}
