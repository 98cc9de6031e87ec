package com.mx.evnelia.pro.view;

import android.view.View;

public final class RateLevelFiveListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateLevelFiveListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        final RateV2Dialog dialog = this.dialog;
        // Stage 5 sets all five stars to the filled image.
        dialog.ratingStage = 5;
        dialog.star3.setImageResource(2131689655);
        dialog.star5.setImageResource(2131689655);
        dialog.star1.setImageResource(2131689655);
        dialog.star2.setImageResource(2131689655);
        dialog.star4.setImageResource(2131689655);
        try {
            // Any failure here is swallowed, so the close icon below still updates.
            dialog.submitButton.findViewById(2131362975).setBackground(dialog.getResources().getDrawable(2131230960));
        } catch (Exception e) {
            /*ignored*/
        }
        dialog.closeIcon.setImageResource(2131689523);
    }
}
