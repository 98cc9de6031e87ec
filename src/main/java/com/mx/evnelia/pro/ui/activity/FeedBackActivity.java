package com.mx.evnelia.pro.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mx.evnelia.pro.R;

import org.apache.commons.base.BaseActivity;

import app.analytics.EventTracker;
import app.util4.DeviceInfo2;
import ui.feedback.FeedbackTypeFourClickListener;
import ui.feedback.FeedbackTypeOneClickListener;
import ui.feedback.FeedbackTypeThreeClickListener;
import ui.feedback.FeedbackTypeTwoClickListener;
import ui.feedback.SubmitButtonTextWatcher;
import ui.feedback.SubmitEditorActionListener;

/**
 * Feedback form, opened from the rate dialog: one of four types (A to D), a text, and send, which
 * opens a mail app with the entries prefilled and closes the form. Send stays disabled while the
 * text is empty; the keyboard's send action goes through the same button.
 */
public class FeedBackActivity extends BaseActivity {
    public ImageView typeIconA;
    public ImageView typeIconB;
    public ImageView typeIconC;
    public ImageView typeIconD;

    /** Exactly one is true; the icons show type A chosen when the form opens. */
    public boolean typeSelectedA = true;
    public boolean typeSelectedB;
    public boolean typeSelectedC;
    public boolean typeSelectedD;

    public EditText contentInput;
    public View sendButton;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);
        typeIconA = findViewById(R.id.feedback_type_a_iv);
        typeIconB = findViewById(R.id.feedback_type_b_iv);
        typeIconC = findViewById(R.id.feedback_type_c_iv);
        typeIconD = findViewById(R.id.feedback_type_d_iv);
        contentInput = findViewById(R.id.feedback_content_et);
        sendButton = findViewById(R.id.feedback_send_tv);

        // The listeners' names don't follow the letters: "One" marks B and "Two" marks A.
        findViewById(R.id.feedback_type_a).setOnClickListener(new FeedbackTypeTwoClickListener(this));
        findViewById(R.id.feedback_type_b).setOnClickListener(new FeedbackTypeOneClickListener(this));
        findViewById(R.id.feedback_type_c).setOnClickListener(new FeedbackTypeThreeClickListener(this));
        findViewById(R.id.feedback_type_d).setOnClickListener(new FeedbackTypeFourClickListener(this));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        contentInput.addTextChangedListener(new SubmitButtonTextWatcher(this));
        contentInput.setOnEditorActionListener(new SubmitEditorActionListener(this));
        sendButton.setAlpha(0.5f);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> send());
    }

    public final String selectedType() {
        return typeSelectedA ? "A" : typeSelectedB ? "B" : typeSelectedC ? "C" : "D";
    }

    /** The IME action reaches this through performClick, which runs even on a disabled button. */
    public final void send() {
        if (!sendButton.isEnabled()) {
            return;
        }
        EventTracker.logEventWithTwoPairs("normal_page", "feedback_page", "send", "interaction", "click");
        String body = getString(R.string.feedback_type) + selectedType() + "\n"
                + getString(R.string.request_content) + contentInput.getText().toString() + "\n";
        String subject = getString(R.string.app_name) + " v" + DeviceInfo2.getVersionName(this)
                + " " + getString(R.string.feedback);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode("feedback@app.example")
                + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
        try {
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // No mail app: the form stays open with its text.
            e.printStackTrace();
        }
    }
}
