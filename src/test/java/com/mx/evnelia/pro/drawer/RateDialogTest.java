package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.FeedBackActivity;
import com.mx.evnelia.pro.view.RateV2Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.RateUtils;
import app.misc.util.UiHelper;
import seek.ReviewRequestListener;

/** The rate dialog, as a set ringtone brings it up (UiHelper.promptRateIfDue). */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RateV2Dialog prompt() {
        activity.getSharedPreferences("data", 0).edit().clear().commit();
        UiHelper.promptRateIfDue(activity);
        idle();
        RateV2Dialog dialog = (RateV2Dialog) activity.getFragmentManager().findFragmentByTag("RateDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void lowScoreThanksAndCloses_highScoreGoesToTheStore() {
        RateV2Dialog low = prompt();
        click(low.feedbackCard);
        assertEquals(View.VISIBLE, low.feedbackLayout.getVisibility());
        click(low.star5);   // the second star from the left
        click(low.submitButton);
        assertFalse(low.isAdded());
        assertEquals(app.getString(R.string.rate_thank_you_message),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());
        assertNull(shadowOf(app).getNextStartedActivity());

        RateV2Dialog high = prompt();
        click(high.feedbackCard);
        click(high.star1);  // all five stars
        click(high.submitButton);
        assertTrue(high.isAdded());
        assertEquals(View.VISIBLE, high.thanksLayout.getVisibility());
        click(high.optionCard1);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(high.isAdded());
    }

    @Test
    public void notSatisfiedOpensTheFeedbackForm() {
        RateV2Dialog dialog = prompt();
        click(dialog.rateCard);
        assertEquals(View.VISIBLE, dialog.emailLayout.getVisibility());
        click(dialog.emailCard);
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), form.getComponent().getClassName());
    }

    @Test
    public void reviewFlowShowsTheStoreOnlyWhenTheReviewFails() {
        FakeReviewManager review = new FakeReviewManager(app);
        RateUtils.rateShown = false;
        review.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(review, activity, null));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        RateUtils.rateShown = false;
        Tasks.forException(new Exception("no store")).addOnCompleteListener(new ReviewRequestListener(review, activity, null));
        Tasks.forException(new Exception("no store")).addOnCompleteListener(new ReviewRequestListener(review, activity, null));
        idle();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
