package com.mx.evnelia.pro.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.activity.requestNew.RequestRingtoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's request item opens the form; send is on only with both fields filled, then mails. */
@RunWith(RobolectricTestRunner.class)
public class RequestRingtoneTest {

    @Test
    public void requestFromTheDrawerMailsOnlyWhenBothFieldsAreFilled() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.request_ringtone_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestRingtoneActivity.class.getName(), open.getComponent().getClassName());

        RequestRingtoneActivity form = Robolectric.buildActivity(RequestRingtoneActivity.class, open).setup().get();
        form.nameInput.setText("Morning birds");
        assertFalse(form.sendCard.isEnabled());
        form.contentInput.setText("Soft bird song for an alarm");
        assertTrue(form.sendCard.isEnabled());
        form.nameInput.setText("");
        assertFalse(form.sendCard.isEnabled());
        form.nameInput.setText("Morning birds");
        form.sendCard.performClick();

        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = Uri.parse("x://y?" + mail.getData().getEncodedQuery()).getQueryParameter("body");
        assertTrue(body, body.contains("Morning birds") && body.contains("Soft bird song for an alarm"));
        assertTrue(form.isFinishing());
    }
}
