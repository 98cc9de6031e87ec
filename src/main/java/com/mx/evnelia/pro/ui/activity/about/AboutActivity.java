/*
 * About screen that, on creation, inflates its layout and shows the app version prefixed with "V".
 * It also attaches listeners to the back button, the report row, the rate button, the privacy row
 * and a long-pressable view. Back press and the toolbar home item both end in the overridden
 * finish, which adds a left-to-right slide transition.
 */
package com.mx.evnelia.pro.ui.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.dranorix.activity.ButtonClickListener;
import com.mx.evnelia.pro.R;

import app.view.ActivityClickListener;
import app.view.DialogClickListener;

import app.util4.DeviceInfo2;

import ui.listener.AboutLongClickListener;
import ui.listener.PrivacyClickListener;

import org.apache.commons.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Long presses on the app icon so far. */
    public int pendingCount;

    public View backButton;

    public RelativeLayout menuLayout;

    public View longClickView;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        int contentViewId = R.layout.activity_about;
        setContentView(contentViewId);

        backButton = findViewById(R.id.id_back_button);
        backButton.setOnClickListener(new ButtonClickListener(this, 2));

        TextView textView = (TextView) findViewById(R.id.id_about_version_text);
        // The version name is read through the application context and appended directly after
        // "V", with no space.
        textView.setText("V" + DeviceInfo2.getVersionName(getApplicationContext()));

        menuLayout = (RelativeLayout) findViewById(R.id.id_privacy_layout);
        findViewById(R.id.id_report_layout).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.id_rate_us_button).setOnClickListener(new DialogClickListener(this, 2));

        longClickView = findViewById(R.id.id_internet_check_view);

        // Only long presses on this view are routed to AboutLongClickListener, which receives the
        // activity itself.
        longClickView.setOnLongClickListener(new AboutLongClickListener(this));

        menuLayout.setOnClickListener(new PrivacyClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home case has no break or return of its own: after finish it falls through to
        // default, so every item, handled or not, returns true.
        switch (item.getItemId()) {
            case android.R.id.home: {
                Intent launchNewIntent = new Intent();
                // An empty Intent is returned with RESULT_OK, so the caller sees a successful
                // result that carries no extras.
                setResult(RESULT_OK, launchNewIntent);
                finish();// finishing activity
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public final void backPressed() {
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that the slide-in-from-left and slide-out-to-right pair
        // replaces the default exit animation for every caller of finish.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
