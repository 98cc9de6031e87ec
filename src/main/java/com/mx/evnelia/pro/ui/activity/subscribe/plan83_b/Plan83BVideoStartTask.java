/*
 * A deferred task that loads a local file into the activity's video view, starts playback and
 * hides the loading view.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import android.net.Uri;
import android.view.View;

import java.io.File;

final public class Plan83BVideoStartTask implements Runnable {

    public final SubscribeVideoPlan83BActivity activity;
    public final File file;
    @Override
    public final void run() {
        SubscribeVideoPlan83BActivity activity = this.activity;
        File videoFile = this.file;
        // The destroyed check stops the task from touching views after the activity has finished.
        if (!activity.isDestroyed()) {
            // Uri.fromFile turns the local video into a file URI that the video view can open.
            activity.videoView.setVideoURI(Uri.fromFile(videoFile));
            activity.videoView.start();
            activity.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    public Plan83BVideoStartTask(SubscribeVideoPlan83BActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
