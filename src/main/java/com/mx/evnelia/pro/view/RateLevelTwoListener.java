/*
 * Handles the two-star choice in RateV2Dialog. It sets ratingStage to 2, fills star3 and star5,
 * empties the other three, switches the submit button background and shows the stage-2 close icon.
 * Across the level listeners the stars fill in the order star3, star5, star4, star2, star1.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

import com.mx.evnelia.pro.R;

public final class RateLevelTwoListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateLevelTwoListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        final RateV2Dialog dialog = this.dialog;
        dialog.ratingStage = 2;
        dialog.star3.setImageResource(R.mipmap.ic_rate_star_filled);
        dialog.star5.setImageResource(R.mipmap.ic_rate_star_filled);
        dialog.star4.setImageResource(R.mipmap.ic_rate_star_empty);
        dialog.star2.setImageResource(R.mipmap.ic_rate_star_empty);
        dialog.star1.setImageResource(R.mipmap.ic_rate_star_empty);
        // Any failure finding the child view or loading the drawable is swallowed, so the close
        // icon below is still updated.
        try {
            dialog.submitButton.findViewById(R.id.id_049f).setBackground(dialog.getResources().getDrawable(R.drawable.bg_rate_submit));
        } catch (Exception e) {
            /*ignored*/
        }
        dialog.closeIcon.setImageResource(R.mipmap.ic_rate_close_stage2);
    }
}
