/*
 * Handles the five-star choice in RateV2Dialog. It sets ratingStage to 5, fills all five stars,
 * switches the submit button background and shows the stage-5 close icon, without logging an
 * event.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

import com.mx.evnelia.pro.R;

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
        dialog.ratingStage = 5;
        dialog.star3.setImageResource(R.mipmap.ic_rate_star_filled);
        dialog.star5.setImageResource(R.mipmap.ic_rate_star_filled);
        dialog.star1.setImageResource(R.mipmap.ic_rate_star_filled);
        dialog.star2.setImageResource(R.mipmap.ic_rate_star_filled);
        dialog.star4.setImageResource(R.mipmap.ic_rate_star_filled);
        // Any failure finding the child view or loading the drawable is swallowed, so the close
        // icon below is still updated.
        try {
            dialog.submitButton.findViewById(R.id.id_049f).setBackground(dialog.getResources().getDrawable(R.drawable.bg_rate_submit));
        } catch (Exception e) {
            /*ignored*/
        }
        dialog.closeIcon.setImageResource(R.mipmap.ic_rate_close_stage5);
    }
}
