/*
 * Toggles the preview video's sound on each click. The activity's isActive holds the current
 * state; each click flips it, swaps the playOrPause icon, and sets both MediaPlayer channels to 0
 * or full volume.
 */
package app.ui2;

import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;

public final class VolumeToggleListener implements View.OnClickListener {
    public final ScreenCallContentActivity activity;

    public VolumeToggleListener(ScreenCallContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScreenCallContentActivity activity = this.activity;
        if (activity.isActive) {
            // muted icon
            activity.playOrPause.setImageResource(R.mipmap.ic_call_video_mute);
            activity.isActive = Boolean.FALSE;
            activity.mediaPlayer.setVolume(0.0f, 0.0f);
        } else {
            // unmuted icon
            activity.playOrPause.setImageResource(R.mipmap.ic_call_video_volume);
            activity.isActive = Boolean.TRUE;
            activity.mediaPlayer.setVolume(1.0f, 1.0f);

        }
    }
}
