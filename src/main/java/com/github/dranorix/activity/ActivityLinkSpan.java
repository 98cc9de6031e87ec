/*
 * Clickable text span that, when tapped, reads the subscription help URL from string resources
 * through the FestivalActivity it holds and passes it to that activity's openUrl.
 */
package com.github.dranorix.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.R;

public final class ActivityLinkSpan extends ClickableSpan {
    public final FestivalActivity activity;

    public ActivityLinkSpan(FestivalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        FestivalActivity festivalActivity = this.activity;
        String string = festivalActivity.getString(R.string.subscription_help_url);
        festivalActivity.openUrl(string);
    }
}
