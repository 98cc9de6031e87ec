/*
 * Runs one of four unrelated tasks chosen by kind, with first and second cast to the types that
 * task needs. Kind 0 forwards a VideoSize to a video listener, and kind 1 registers a
 * ComponentProvider into an o0OoOo0_2 set. Kind 2 hands a Bundle to a BWorker, and any other kind
 * passes a Uri to DefaultHlsPlaylistTracker.OooO0OO_2.OooO00o. Callers must pair each kind with
 * matching objects, or the cast throws ClassCastException when run() executes.
 */
package app.cache.keys;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.components.o0OoOo0_2;
import com.evtavia.fcm.services.BWorker;

import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;

import java.util.Objects;

import com.google.android.exoplayer2.util.Util;

import app.video.VideoSize;
import app.video.VideoEventListener;

import app.providers.ComponentProvider;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Values 0 to 2 select specific tasks, and every other value falls through to the HLS branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoEventListener.EventDispatcher dispatcher = (VideoEventListener.EventDispatcher) first;
                VideoSize videoSize = (VideoSize) second;
                VideoEventListener eventListener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                eventListener.onVideoSizeChanged(videoSize);
                return;
            case 1:
                o0OoOo0_2 componentSet = (o0OoOo0_2) first;
                ComponentProvider componentProvider = (ComponentProvider) second;
                // Locking the set makes the null check and the following add one step with respect
                // to other code that synchronizes on the same set.
                synchronized (componentSet) {
                    // keep the provider until the set is materialized, then add its value directly
                    if (componentSet.OooO0O0 == null) {
                        componentSet.OooO00o.add(componentProvider);
                    } else {
                        componentSet.OooO0O0.add(componentProvider.get());
                    }
                }
                return;
            case 2:
                BWorker bWorker = (BWorker) first;
                Bundle bundle = (Bundle) second;
                // A null worker fails here with NullPointerException, outside the try, so the
                // catch below does not handle it.
                Objects.requireNonNull(bWorker);
                try {
                    bWorker.routeBundle(bundle);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                DefaultHlsPlaylistTracker.OooO0OO_2.OooO00o((DefaultHlsPlaylistTracker.OooO0OO_2) first, (Uri) second);
                return;
        }
    }

    /**
     * The two objects come first and the kind last.
     */
    public MultiTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
