package com.github.dranorix.activity;

import android.view.View;

import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoMoreActivity;

import org.apache.commons.base.BaseActivity;

/**
 * Host is an Object because the kinds target unrelated types. Kind alone decides the cast.
 * (Its close-rewarded give-up and media-view pause roles belonged to another version of
 * CloseRewardedActivity and CustomAdMediaView, which hold those clicks themselves.)
 */
public final class MultiViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public MultiViewClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    // The terms page, as the other subscribe pages open it.
                    activity.openUrl(activity.getString(com.mx.evnelia.pro.R.string.terms_of_service_url));
                    break;
                }
            // Any other kind treats host as a RingtoneInfoMoreActivity.
            default:
                {
                    BaseActivity activity = (RingtoneInfoMoreActivity) host;
                    activity.onBackPressed();
                    break;
                }
        }
    }
}
