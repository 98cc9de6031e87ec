package com.github.dranorix.activity;

import android.view.View;

import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedActivity;
import com.mx.evnelia.pro.statistics.utils.CustomAdMediaView;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoMoreActivity;

import org.apache.commons.base.BaseActivity;

/**
 * Host is an Object because the kinds target unrelated types. Kind alone decides the cast.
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
            case 1:
                {
                    CloseRewardedActivity activity = (CloseRewardedActivity) host;
                    // Both the instance flag and the static rewardClosed are set before finish(),
                    // so readers of the static flag still see the close after the activity is
                    // gone.
                    activity.closeClicked = true;
                    CloseRewardedActivity.rewardClosed = true;
                    activity.finish();
                    break;
                }
            case 2:
                CustomAdMediaView.onPauseClicked((CustomAdMediaView) host, view); break;
            // Any kind above 2 treats host as a RingtoneInfoMoreActivity.
            default:
                {
                    BaseActivity activity = (RingtoneInfoMoreActivity) host;
                    activity.onBackPressed();
                    break;
                }
        }
    }
}
