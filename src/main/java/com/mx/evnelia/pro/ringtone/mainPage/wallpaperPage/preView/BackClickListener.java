/*
 * Routes a back click to an activity's onBackPressed, choosing the activity by mode. Mode 0 treats
 * key as a preview adapter and backs out of that adapter's activity. Any other mode casts key to a
 * play activity.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import android.view.View;

import com.mx.evnelia.pro.ringtone.play.PlayActivity;

/** Back click listener for the preview adapter (mode 0) or the play activity. */
public final class BackClickListener implements View.OnClickListener {

    public final int mode;
    public final Object key;

    public BackClickListener(Object key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // The cast follows mode alone, so a key whose type does not match its mode throws
        // ClassCastException on click.
        if (mode == 0) {
            ((PreviewActivity.PreviewAdapter) key).activity.onBackPressed();
        } else {
            PlayActivity activity = (PlayActivity) key;
            int state = PlayActivity.INITIAL_STATE;
            (activity).onBackPressed();
        }
    }
}
