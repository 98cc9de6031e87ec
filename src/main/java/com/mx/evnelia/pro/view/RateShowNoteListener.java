/*
 * Moves RateV2Dialog from its content view to its email view: it hides contentLayout if present
 * and, when emailLayout exists, sets the stage-2 close icon and shows that layout.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

import com.mx.evnelia.pro.R;

public final class RateShowNoteListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateShowNoteListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        final RateV2Dialog dialog = this.dialog;
        final View contentLayout;
        if ((contentLayout = dialog.contentLayout) != null) {
            contentLayout.setVisibility(View.GONE);
        }
        final View emailLayout;
        if ((emailLayout = dialog.emailLayout) != null) {
            // The close icon changes only when emailLayout exists; without it the content is just
            // hidden.
            dialog.closeIcon.setImageDrawable(dialog.getResources().getDrawable(R.mipmap.ic_rate_close_stage2));
            emailLayout.setVisibility(View.VISIBLE);
        }
    }
}
