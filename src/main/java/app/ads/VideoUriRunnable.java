package app.ads;

import android.net.Uri;

import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity;

import java.io.File;

/** Plays the downloaded paywall video once its file is in place (this page shows no loading view). */
public final class VideoUriRunnable implements Runnable {

    public final SubscribeVideoBActivity activity;
    public final File file;

    public VideoUriRunnable(SubscribeVideoBActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        File videoFile = file;
        // Skips everything if the activity was destroyed before this ran, so its views are not
        // touched after teardown.
        if (!activity.isDestroyed()) {
            activity.videoView.setVideoURI(Uri.fromFile(videoFile));
            activity.videoView.start();
        }
    }
}
