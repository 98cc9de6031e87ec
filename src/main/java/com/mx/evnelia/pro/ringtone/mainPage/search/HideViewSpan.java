/*
 * Span that hides the owning search activity's title text when the user taps the text it is
 * attached to, holding nothing but that activity reference.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class HideViewSpan extends ClickableSpan {
    public final SearchActivity owner;

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        this.owner.binding.titleText.setVisibility(View.GONE);
    }

    public HideViewSpan(SearchActivity activity) {
        this.owner = activity;
    }
}
