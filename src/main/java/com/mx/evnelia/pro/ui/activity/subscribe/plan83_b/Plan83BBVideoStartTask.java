/*
 * A deferred task that plays a local video file in the activity's video view and then hides the
 * activity's overlay view.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import android.net.Uri;
import android.view.View;

import java.io.File;

final public class Plan83BBVideoStartTask implements Runnable {

    public final SubscribeVideoPlan83BBActivity activity;
    public final File file;

    @Override
    public final void run() {
        SubscribeVideoPlan83BBActivity activity = this.activity;
        File videoFile = this.file;
        // Skips all work if the activity was destroyed before the task ran, so no view of a
        // finished activity is touched.
        if (!activity.isDestroyed()) {
            activity.videoView.setVideoURI(Uri.fromFile(videoFile));
            activity.videoView.start();
            activity.overlayView.setVisibility(View.INVISIBLE);
        }
    }

    public Plan83BBVideoStartTask(SubscribeVideoPlan83BBActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
