package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.activity.PrivacyActivity;
import com.mx.evnelia.pro.ui.activity.about.AboutActivity;
import com.mx.evnelia.pro.ui.dialog.PermissionDialog;
import com.mx.evnelia.pro.view.UpgradeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.config.PrefsManager;

/**
 * From the main screen: About (drawer), its rate-us link to the store page, privacy and its
 * delete-data step; the upgrade dialog that the app info's upgrade line brings up.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutRatesInTheStoreAndPrivacyDeletesOnlyWhenConfirmed() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.about_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        about.findViewById(R.id.id_rate_us_button).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=" + about.getPackageName()));
        about.findViewById(R.id.id_privacy_layout).performClick();
        Intent privacyIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacyIntent.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        privacy.deleteDataLayout.performClick();
        idle();
        PermissionDialog keep = (PermissionDialog) privacy.getFragmentManager().findFragmentByTag("PrivacyDialog");
        keep.cancelButton.performClick();
        idle();
        assertFalse(keep.isAdded());
        assertFalse(privacy.isFinishing());

        privacy.deleteDataLayout.performClick();
        idle();
        PermissionDialog delete = (PermissionDialog) privacy.getFragmentManager().findFragmentByTag("PrivacyDialog");
        delete.confirmButton.performClick();
        idle();
        assertTrue(privacy.isFinishing());
    }

    @After
    public void tearDown() {
        UpgradeDialog.upgradeSwitch = 0;
    }

    @Test
    public void upgradeLineBringsUpTheDialogThatLeadsToTheStore() {
        UpgradeDialog.parseUpgradeInfo("999999;2;A new version;com.mx.evnelia.pro;1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        UpgradeDialog dialog = (UpgradeDialog) home.getFragmentManager().findFragmentByTag("UpgradeDialog");
        while (shadowOf(home).getNextStartedActivity() != null) { }
        dialog.confirmButton.performClick();
        idle();
        assertFalse(dialog.isAdded());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.mx.evnelia.pro", store.getDataString());
    }

    /** Mode 1 shows the dialog once a day: a show on this date a year ago is no show today. */
    @Test
    public void upgradeDialogOfModeOneComesBackOnALaterDay() {
        UpgradeDialog.parseUpgradeInfo("999999;1;A new version;com.mx.evnelia.pro;1");
        Calendar lastShow = Calendar.getInstance();
        lastShow.add(Calendar.YEAR, -1);
        PrefsManager.getInstance().putLong("UPGRADE_LAST_SHOW", lastShow.getTimeInMillis());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNotNull(home.getFragmentManager().findFragmentByTag("UpgradeDialog"));
    }
}
