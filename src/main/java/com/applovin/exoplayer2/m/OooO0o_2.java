package com.applovin.exoplayer2.m;

import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity$VideoFileCallback;

import java.io.File;

import platform.BuildInfo;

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
            case 0:
                n.a_2.OooO0o0((n.a_2) this.OooO0OO, (com.applovin.exoplayer2.c.e) this.OooO0oo);
                return;
            case 1:
                com.google.android.exoplayer2.audio.OooO00o_2.OooO00o_3 dispatcher = (com.google.android.exoplayer2.audio.OooO00o_2.OooO00o_3) this.OooO0OO;
                Exception audioSinkError = (Exception) this.OooO0oo;
                com.google.android.exoplayer2.audio.OooO00o_2 listener = dispatcher.OooO0O0;
                int sdkInt = BuildInfo.SDK_INT;
                listener.onAudioCodecError(audioSinkError);
                return;
            default:
                SubscribeVideoPlan83AActivity$VideoFileCallback callback = (SubscribeVideoPlan83AActivity$VideoFileCallback) this.OooO0OO;
                File file = (File) this.OooO0oo;
                // The task may run after the activity has been destroyed, so it returns without
                // touching the activity's views.
                if (callback.activity.isDestroyed()) {
                    return;
                }

                // Playback starts only after the file URI is set, and the loading view is hidden
                // once playback has been started.
                callback.activity.videoView.setVideoURI(Uri.fromFile(file));
                callback.activity.videoView.start();
                callback.activity.loadingView.setVisibility(View.INVISIBLE);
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
