/*
 * Forwards a click on whatever view it is set on to $mIcon through performClick, so the icon's own
 * click listener does the work.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone;

import android.view.View;
import android.widget.ImageView;

public final class ProxyClickListener implements View.OnClickListener {
    public final ImageView $mIcon;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.$mIcon.performClick();
    }

    public ProxyClickListener(ImageView imageView) {
        this.$mIcon = imageView;
    }
}
