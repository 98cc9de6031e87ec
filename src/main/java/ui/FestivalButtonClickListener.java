/*
 * Click listener holding one activity and one festival; each click logs a fixed string through the
 * app bridge's hooks and then opens the festival.
 */
package ui;

import app.time.TimeUtils;

import android.app.Activity;
import android.view.View;

import com.github.dranorix.beans.ResponseFestival;

import app.util4.FestivalUtils;

import app.host.AppBridge;

public final class FestivalButtonClickListener implements View.OnClickListener {

    public final Activity activity;

    public final ResponseFestival festival;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        ResponseFestival response = this.festival;
        // Logging happens first, so the entry exists even when opening the festival fails.
        AppBridge.getInstance().getHooks().saveLog(TimeUtils.decode(-48303008670848L));
        FestivalUtils.openFestival(activity, response);
    }

    public FestivalButtonClickListener(Activity activity, ResponseFestival festival) {
        this.activity = activity;
        this.festival = festival;
    }

}
