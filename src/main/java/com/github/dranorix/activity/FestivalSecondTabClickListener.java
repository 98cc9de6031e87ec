/*
 * Picks the second festival plan and redraws the page. FestivalSaveClickListener buys the month
 * product for selectedType 1, and this listener only ever serves a FestivalActivity.
 */
package com.github.dranorix.activity;

import android.view.View;

public final class FestivalSecondTabClickListener implements View.OnClickListener {
    public final FestivalActivity activity;

    public FestivalSecondTabClickListener(FestivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FestivalActivity activity = this.activity;
        activity.selectedType = 1;
        activity.applyTheme();
    }
}
