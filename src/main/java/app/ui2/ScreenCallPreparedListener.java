/*
 * Runs once the preview MediaPlayer has prepared the file. It sets the apply button's style from
 * whether this file is the stored screen-call video, starts fadeOut on vaguePart and hides it,
 * then hides the spinner and starts playback only if the activity is resumed.
 */
package app.ui2;

import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.AnimationEndListener;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;

import java.io.File;
import java.util.Objects;

import app.config.PrefsManager;

public final class ScreenCallPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ScreenCallContentActivity activity;
    public final File file;

    public ScreenCallPreparedListener(ScreenCallContentActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {

        ScreenCallContentActivity activity = this.activity;
        File file = this.file;
        String[] strArr = ScreenCallContentActivity.REQUIRED_PERMISSIONS;
        Objects.requireNonNull(activity);
        // True when the stored path differs from this file. For example, nothing stored ("") gives
        // true, while a stored path equal to file.getPath() gives false.
        boolean flag = !PrefsManager.getInstance().getString("screen_call_video_path", "").equals(file.getPath());
        activity.updateButtonStyle(flag, activity, activity.setContent);

        activity.vaguePart.startAnimation(activity.fadeOut);
        activity.vaguePart.setVisibility(View.GONE);
        // AnimationEndListener is registered on the activity's shared fadeOut instance right after
        // the animation is started on vaguePart.
        activity.fadeOut.setAnimationListener(new AnimationEndListener(activity));

        // The spinner stays until the media is prepared, and is hidden just before playback
        // starts. A screen paused by now starts nothing; its resume prepares the video again.
        activity.loadingPB.setVisibility(View.INVISIBLE);
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            activity.mediaPlayer.start();
        }
    }
}
