/*
 * Click listener that dismisses the RateV2Dialog it was built with and does nothing else.
 */
package com.mx.evnelia.pro.view;

import android.view.View;

public final class RateCancelListener implements View.OnClickListener {

	public final RateV2Dialog dialog;

	public RateCancelListener(RateV2Dialog dialog) {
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
