/*
 * Handles three unrelated clicks chosen by kind. Kind 0 opens the privacy policy from the festival
 * page. Kind 1 runs the rewarded-close dialog's optional keep action. Any other kind leaves the
 * search page for the categories page. Host is an Object, so kind alone decides which cast runs,
 * and a host that doesn't match its kind throws ClassCastException.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.view.View;

import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedDialog;
import com.mx.evnelia.pro.events.PageChangeEvent;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import org.greenrobot.eventbus.EventBus;

public final class FestivalLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public FestivalLinkClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    // The privacy policy page, as the other subscribe pages open it.
                    activity.openUrl(activity.getString(com.mx.evnelia.pro.R.string.privacy_policy_url));
                    break;
                }
            case 1:
                {
                    CloseRewardedDialog dialog = (CloseRewardedDialog) host;
                    Action1<CloseRewardedDialog> action = dialog.builder.getKeepAction();
                    // keepAction is optional, and when it is null the click does nothing. The
                    // dialog is not dismissed here.
                    if (action != null) {
                        action.call(dialog);
                    }
                    break;
                }
            default:
                {
                    Activity activity = (SearchActivity) host;
                    // The page change is posted on the default bus before finish(), so subscribers
                    // receive it while the search page is still closing.
                    EventBus.getDefault().post(new PageChangeEvent("PAGE_CATEGORIES"));
                    activity.finish();
                    break;
                }
        }
    }
}
