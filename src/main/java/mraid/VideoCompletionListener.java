/*
 * Sets the held activity's OooOO0O field to true when the MediaPlayer reports that playback has
 * ended, and changes nothing else.
 */
package mraid;

import android.media.MediaPlayer;

import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;

/**
 * Marks the video playback of the activity as completed.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final POBVideoPlayerActivity activity;

    public VideoCompletionListener(POBVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.OooOO0O = true;
    }
}
