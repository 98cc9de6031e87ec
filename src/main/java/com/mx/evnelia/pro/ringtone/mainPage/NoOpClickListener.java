/*
 * Click listener with an empty onClick, so clicks it receives do nothing.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
