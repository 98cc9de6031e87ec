package mraid;

import android.view.View;

import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;

/**
 * Finishes the video player activity when the close button is clicked.
 */
public final class CloseClickListener implements View.OnClickListener {
    /**
     * The activity whose finish() is called when the bound view is clicked.
     */
    public final POBVideoPlayerActivity activity;

    public CloseClickListener(POBVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
