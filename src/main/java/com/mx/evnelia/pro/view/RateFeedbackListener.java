/*
 * Handles the feedback choice in the rating dialog. It sets the has_go_gp_or_feedback flag in
 * shared preferences, logs a go_feedback click, opens FeedBackActivity from the application
 * context and closes the dialog.
 */
package com.mx.evnelia.pro.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.SharedPreferencesUtil;
import com.mx.evnelia.pro.ui.activity.FeedBackActivity;

import app.analytics.EventTracker;

public final class RateFeedbackListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateFeedbackListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        // The flag is saved before any navigation, so it is already stored even if starting the
        // activity fails.
        SharedPreferencesUtil.get("default_sharepreferences_file_name").saveBoolean("has_go_gp_or_feedback", true);
        EventTracker.logEventWithTwoPairs("normal_page",
            "rate_window",
            "go_feedback",
            "interaction",
            "click");
        final RateV2Dialog dialog = this.dialog;
        final Context context;
        final Intent i;
        (i = new Intent(context
                = App.helper.getContext(),
            FeedBackActivity.class)
        ).addFlags(268435456);
        // The activity is started before the dialog is dismissed, so the launch is requested while
        // the dialog is still showing.
        dialog.startActivity(i);
        dialog.dismiss();
    }
}
