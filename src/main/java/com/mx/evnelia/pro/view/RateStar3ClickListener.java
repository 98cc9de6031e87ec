/*
 * Handles a tap on the third star of the rating dialog by setting ratingStage to 1, showing only
 * that star as checked, restyling the submit card's inner view and setting the close icon image.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

import com.mx.evnelia.pro.R;

public final class RateStar3ClickListener implements View.OnClickListener {
    public final RateV2Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stage 1 makes the submit card dismiss the dialog and show the thank-you toast.
        this.dialog.ratingStage = 1;
        this.dialog.star3.setImageResource(R.mipmap.ic_rate_checked_star);
        this.dialog.star5.setImageResource(R.mipmap.ic_rate_unchecked_star);
        this.dialog.star4.setImageResource(R.mipmap.ic_rate_unchecked_star);
        this.dialog.star2.setImageResource(R.mipmap.ic_rate_unchecked_star);
        this.dialog.star1.setImageResource(R.mipmap.ic_rate_unchecked_star);
        try {
            // If the submit card has no child with this id, the null result throws and the catch
            // swallows it, so the close icon below is still set.
            this.dialog.submitButton.findViewById(R.id.truck).setBackground(this.dialog.getResources().getDrawable(R.drawable.rectangle_shape));
        } catch (Exception e) {
        }
        this.dialog.closeIcon.setImageResource(R.mipmap.ic_cancel);
    }

    public RateStar3ClickListener(RateV2Dialog rateV2Dialog) {
        this.dialog = rateV2Dialog;
    }
}
