/*
 * Lets the user compose a ringtone or alarm request and hands it to an email app. initViews wires
 * the two text fields, the back image and a two-entry type spinner, and starts the send card grey
 * and disabled. The spinner listener keeps selectedType in step with the chosen entry. On a click
 * of the card, onClick reads selectedType and both fields, builds a mailto URI, starts a send
 * intent and closes the screen. dispatchTouchEvent hides the soft keyboard whenever a press lands
 * outside the focused text field.
 */
package com.mx.evnelia.pro.ui.activity.requestNew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.mx.evnelia.pro.ui.common.BaseActivity;

import app.util4.DeviceInfo2;

import requestnew.ButtonTextWatcher;
import requestnew.ButtonTextWatcherAlt;
import requestnew.BackClickListener;

import app.analytics.EventTracker;

import org.apache.commons.R;

public class RequestRingtoneActivity extends BaseActivity implements
        View.OnClickListener {
    public EditText nameInput;
    public String selectedType;
    public EditText contentInput;
    public CardView sendCard;
    public ImageView backImage;
    public Spinner typeSpinner;

    /**
     * Display labels indexed by spinner position; the same array backs the adapter, so position i
     * always maps to typeOptions[i].
     */
    public String[] typeOptions;

    public boolean nameValid = true, contentValid = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_request_ringtone;
    }

    @Override
    public final void initViews() {
        nameInput = findViewById(R.id.request_et);
        contentInput = findViewById(R.id.request_content_et);
        sendCard = findViewById(R.id.send_cv);
        backImage = findViewById(R.id.back_iv);
        typeSpinner = findViewById(R.id.type_spinner);

        // The watchers receive the activity itself, whose fields are all public.
        nameInput.addTextChangedListener(new ButtonTextWatcher(this));
        contentInput
                .addTextChangedListener(new ButtonTextWatcherAlt(this));

        backImage.setOnClickListener(new BackClickListener(this));

        typeOptions = new String[]{
                getString(R.string.ringtone),
                getString(R.string.alarm)
        };
        // Matches setSelection(0) below, so selectedType holds a value even if the user never
        // opens the spinner.
        selectedType = typeOptions[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout
                .item_spinner_activity, typeOptions);

        adapter.setDropDownViewResource(R.layout.item_spinner);
        // 设置 Spinner 的适配器
        typeSpinner.setAdapter(adapter);
        typeSpinner.setSelection(0);
        typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener());
        sendCard
                .setCardBackgroundColor(Color.parseColor("#8e8e8e"));
        // The card starts grey and disabled, so onClick can only run for it once it is enabled
        // again.
        sendCard.setEnabled(false);
        sendCard.setOnClickListener(this);
    }

    @Override
    public final void initData() {
    }

    public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // position indexes the same array the adapter shows, so this stores the visible label.
            selectedType = RequestRingtoneActivity.this.typeOptions[position];
        }

        /**
         * Leaves selectedType at its previous value.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public final void setupLightContent() {
    }

    @Override
    public final void setupDarkContent() {
    }

    @Override
    public final void onBackPressed() {
        // Closes the screen directly without calling super.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moves and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideInput returns false for a null view, so v is non-null inside this block.
            if (isShouldHideInput(v, ev)) {
                IBinder token = v.getWindowToken();
                if (token != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // Always forwards the event, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. Comparisons are strict, so a touch exactly on an edge counts as outside. Example: a
     * field at left 40, top 200, size 600x100 spans x 40..640 and y 200..300, so a touch at (700,
     * 250) returns true and one at (300, 250) returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.send_cv) {
            try {
                EventTracker.logEventWithTwoPairs("normal_page", "setting_page",
                        "feedback", "interaction", "click");
                StringBuffer content = new StringBuffer();
                final InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Both fields are cleared of the keyboard because either one may hold focus.
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                // The body has three labelled lines (type, name, content) followed by a blank
                // line.
                content.append(getResources().getString(R.string.ringtone_or_alarm)).append(selectedType).append("\n")
                        .append(getResources().getString(R.string.request_name)).append(nameInput.getText().toString()).append("\n")
                        .append(getResources().getString(R.string.request_content)).append(contentInput.getText().toString()).append("\n");
                content.append("\n");
                String email = "feedback@app.example";
                String subjectAppName = getText(R.string.app_name).toString();
                // The subject is the app name, " v", the version name and the system_version
                // string, joined with no extra separators.
                String subject = subjectAppName + " v" + DeviceInfo2.getVersionName
                        (RequestRingtoneActivity.this) + getText(R.string.system_version);
                // Each part is URI-encoded so that spaces, newlines and & in user text cannot
                // break the mailto query.
                String uriText =
                        "mailto:" + Uri.encode(email)
                                + "?subject=" + Uri.encode(subject)
                                + "&body=" + Uri.encode(content.toString());
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                // setData clears the type set just above, so the intent is matched by its mailto
                // scheme alone.
                intent.setData(Uri.parse(uriText));
                startActivity(intent);
                // Runs only after startActivity returns normally.
                finish();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
