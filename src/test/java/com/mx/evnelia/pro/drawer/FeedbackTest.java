package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback form: a type, a text, then send (or the keyboard's send) opens the mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendsTheChosenTypeAndText_notAnEmptyOne() {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        form.contentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());

        form.findViewById(com.mx.evnelia.pro.R.id.feedback_type_c).performClick();
        assertTrue(form.typeSelectedC);
        assertFalse(form.typeSelectedA);
        form.contentInput.setText("The alarm & ringtone list is empty");
        assertTrue(form.sendButton.isEnabled());
        form.contentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);

        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri uri = mail.getData();
        assertEquals("mailto", uri.getScheme());
        String body = Uri.parse("x://y?" + uri.getEncodedQuery()).getQueryParameter("body");
        assertTrue(body, body.contains("C\n"));
        assertTrue(body, body.contains("The alarm & ringtone list is empty"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void hardwareEnterSendsTheFormOnce() {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        form.contentInput.setText("No sound on alarms");
        form.contentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        form.contentInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals(Intent.ACTION_SENDTO, shadowOf(form).getNextStartedActivity().getAction());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
