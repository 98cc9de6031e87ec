package com.applovin.exoplayer2.m;

import android.net.Uri;

import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;

import java.io.File;

// Runs one of several posted callbacks, selected by kind.
public final class Plan83AVideoRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object file;

    @Override
    public final void run() {
        // The third constructor argument picks the branch, and each branch casts both objects to
        // its own types, so an object pair that doesn't match the branch throws ClassCastException
        // when the task runs.
        switch (this.kind) {
            // Types 0 and 1 were event dispatches of AppLovin's shaded ExoPlayer and of ExoPlayer's
            // audio listener; those libraries post their own.
            default:
                // The target is the plan83 A page itself (its download callback, VideoFileCallback,
                // stands nowhere in the tree; the page has no loading view to hide).
                SubscribeVideoPlan83AActivity activity = (SubscribeVideoPlan83AActivity) this.target;
                File file = (File) this.file;
                // The task may run after the activity has been destroyed, so it returns without
                // touching the activity's views.
                if (activity.isDestroyed()) {
                    return;
                }

                // Playback starts only after the file URI is set.
                activity.videoView.setVideoURI(Uri.fromFile(file));
                activity.videoView.start();
                return;
        }
    }

    /**
     * The argument order is (first object, second object, branch), which differs from the order
     * the fields are declared in.
     */
    public Plan83AVideoRunnable(Object target, Object file, int kind) {
        this.kind = kind;
        this.target = target;
        this.file = file;
    }
}
