/*
 * Handles one of four clicks chosen by kind. Kind 0 is the first festival plan tab. Kind 1 runs
 * the rewarded-close dialog's optional give-up action. Kind 2 goes back from the search page. Any
 * other kind relays the click to an ImageView host. Each case casts host without checking, so host
 * must have the type its kind needs.
 */
package com.github.dranorix.activity;

import android.view.View;
import android.widget.ImageView;

import com.mx.evnelia.pro.adplatform.custom.rewarded.CloseRewardedDialog;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.common.BaseActivity;

public final class FestivalTabClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public FestivalTabClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FestivalActivity activity = (FestivalActivity) host;
                    // Plan 0 is the week product when the buy button is pressed later. applyTheme
                    // redraws the page so it shows the choice.
                    activity.selectedType = 0;
                    activity.applyTheme();
                    break;
                }
            case 1:
                {
                    CloseRewardedDialog dialog = (CloseRewardedDialog) host;
                    Action1<CloseRewardedDialog> action = dialog.builder.getGiveUpAction();
                    // giveUpAction is optional, and when it is null the click does nothing. The
                    // dialog is not dismissed here either way.
                    if (action != null) {
                        action.call(dialog);
                    }
                    break;
                }
            case 2:
                {
                    // The back press runs the search page's own back handling, not a plain
                    // finish().
                    BaseActivity activity = (SearchActivity) host;
                    activity.onBackPressed();
                    break;
                }
            // Any kind above 2 calls performClick on the ImageView host, which runs that view's
            // own click listener.
            default:
                ((ImageView) host).performClick(); break;
        }
    }
}
