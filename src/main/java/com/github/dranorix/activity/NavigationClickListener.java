/*
 * Sends a click by kind. Kind 0 goes back from the festival page. Kind 1 loads more ringtones on
 * the category page. Any other kind passes the clicked view to the ringtone info dialog's settings
 * handler. Host is cast per kind, so it must be the activity that kind expects.
 */
package com.github.dranorix.activity;

import android.app.Activity;
import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDialogActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity host;

    public NavigationClickListener(Activity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    activity.onBackPressed();
                    break;
                }
            case 1:
                {
                    CategoryContentActivity activity = (CategoryContentActivity) host;
                    // Each tap asks the category page for its next batch of ringtones.
                    activity.loadMoreRings();
                    break;
                }
            default:
                {
                    RingtoneInfoDialogActivity activity = (RingtoneInfoDialogActivity) host;
                    // The tapped view is passed on unchanged, so the handler receives the button
                    // itself.
                    activity.onBtnSettingListener(view);
                    break;
                }
        }
    }
}
