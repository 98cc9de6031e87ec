/*
 * Click listener that only dismisses its RateV2Dialog; its body is the same as
 * RateCancelListener's.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

public final class RateDismissListener implements View.OnClickListener {

    public final RateV2Dialog dialog;

    public RateDismissListener(RateV2Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
