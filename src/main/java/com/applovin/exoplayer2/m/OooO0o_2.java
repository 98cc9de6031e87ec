package com.applovin.exoplayer2.m;

import android.net.Uri;

import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;

import java.io.File;

// Runs one of several posted callbacks, selected by OooO00o.
public final class OooO0o_2 implements Runnable {

    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    @Override
    public final void run() {
        // The third constructor argument picks the branch, and each branch casts both objects to
        // its own types, so an object pair that doesn't match the branch throws ClassCastException
        // when the task runs.
        switch (this.OooO00o) {
            // Types 0 and 1 were event dispatches of AppLovin's shaded ExoPlayer and of ExoPlayer's
            // audio listener; those libraries post their own.
            default:
                // The target is the plan83 A page itself (its download callback, VideoFileCallback,
                // stands nowhere in the tree; the page has no loading view to hide).
                SubscribeVideoPlan83AActivity activity = (SubscribeVideoPlan83AActivity) this.OooO0OO;
                File file = (File) this.OooO0oo;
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
    public OooO0o_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }
}
