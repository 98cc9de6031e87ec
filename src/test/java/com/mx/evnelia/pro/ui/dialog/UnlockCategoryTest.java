package com.mx.evnelia.pro.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdTestConfig;
import app.config.SubscribeHelper;

/**
 * A locked category's unlock dialog (as CategoryContentActivity's lock opens it): watching
 * the rewarded ad ends it with RESULT_OK, which unlocks the category; its other button opens the
 * paywall; a member gets no ad and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockCategoryTest {
    private static final String PLACEMENTS = "{\"rewarded\":{\"dayMaxTimes\":5,\"intervalTimes\":0,"
            + "\"firstTimes\":0,\"ads\":[{\"name\":0,\"namePercent\":100,\"type\":4,\"typePercent\":100,"
            + "\"adid\":\"admob-rewarded\"}]}}";

    @Before
    public void setUp() {
        AdTestConfig.placements(PLACEMENTS);
    }

    @After
    public void tearDown() {
        App.setMember(false);
    }

    /** The dialog, online: the network check asks for the connectivity service by a hidden name (a token). */
    private ActivityController<UnlockCategoryDialog> controller;

    private UnlockCategoryDialog open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockCategoryDialog.class).putExtra("unlock_type", 3);
        controller = Robolectric.buildActivity(UnlockCategoryDialog.class, intent).setup();
        return AdTestConfig.online(controller.get());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void theRewardedAdUnlocksTheCategory() {
        UnlockCategoryDialog dialog = open();
        dialog.findViewById(R.id.message_text_015c).performClick();
        idle();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void theOtherButtonOpensThePaywall() {
        UnlockCategoryDialog dialog = open();
        dialog.findViewById(R.id.option_one_view).performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SubscribeHelper.pageFor(false), next.getComponent().getClassName());
        assertEquals("ringtone_pop_ringtone_category", next.getStringExtra(SubscribeHelper.KEY_PAGE));
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void aMemberGetsNoAdAndTheDialogCloses() {
        UnlockCategoryDialog dialog = open();
        App.setMember(true);
        dialog.findViewById(R.id.message_text_015c).performClick();
        idle();
        assertEquals(null, dialog.rewardedAdUtils);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        controller.pause().resume();
        assertTrue(dialog.isFinishing());
    }
}
