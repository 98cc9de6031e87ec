package com.mx.evnelia.pro.view;

import android.view.View;

import app.analytics.EventTracker;

public final class RateLevelFourListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateLevelFourListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        // Logged with the same event values as RateJustOkListener.
        EventTracker.logEventWithTwoPairs("normal_page",
                "rate_window",
                "just_ok",
                "interaction",
                "click");
        final RateV2Dialog dialog = this.dialog;
        // Stage 4 fills every star except star1.
        dialog.ratingStage = 4;
        dialog.star3.setImageResource(2131689655);
        dialog.star5.setImageResource(2131689655);
        dialog.star4.setImageResource(2131689655);
        dialog.star2.setImageResource(2131689655);
        dialog.star1.setImageResource(2131689654);
        try {
            // Any failure here is swallowed, so the close icon below still updates.
            dialog.submitButton.findViewById(2131362975).setBackground(dialog.getResources().getDrawable(2131230960));
        } catch (Exception e) {
            /*ignored*/
        }
        dialog.closeIcon.setImageResource(2131689526);
    }
}
