package com.github.dranorix.activity;

import android.view.View;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style4.SubscribeWeekStyle4Activity;

/**
 * The SubscribeWeekStyle4Activity page's link (kind 4): opens the page that the link names.
 */
public final class TermsClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TermsClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SubscribeWeekStyle4Activity activity = (SubscribeWeekStyle4Activity) target;
        // Opens the page that the link names.
        activity.openUrl(activity.getString(R.string.terms_of_service_url));
    }
}
