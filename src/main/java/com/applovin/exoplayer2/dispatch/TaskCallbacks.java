/*
 * Packs three unrelated callbacks around one captured target. then() relays a Play services task's
 * outcome into a TaskCompletionSource. accept() switches a dynamic wallpaper fragment to its empty
 * state after a load error, and call() launches the main activity's full-screen intent launcher.
 */
package com.applovin.exoplayer2.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.reactivex.rxjava3.functions.Consumer;

import app.analytics.EventTracker;
import app.player2.WallpaperFragment;
import ui.wallpaper.dynamic.DynamicWallpaperFragment;

import pl.droidsonroids.gif.GifDrawable;

// Shared callback holding one captured value; each interface method casts it to the type it needs.
// (Its extractor-factory and listener-event roles belonged to BidMachine's media3 and AppLovin's
// shaded ExoPlayer, and are left to those libraries.)
public final class TaskCallbacks implements Continuation, Action0, Consumer {
    public final Object target;

    public TaskCallbacks(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // The trySet calls leave a source that already holds a result unchanged instead of
        // throwing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        // A failed task without an exception, such as a cancelled one, leaves the source unset.
        // then() always returns null, so the continued task's result is null.
        if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object error) {
        DynamicWallpaperFragment dynamicWallpaperFragment = (DynamicWallpaperFragment) this.target;
        // The error itself is not inspected: every error logs the same event, hides the GIF and
        // the loading animation, and shows the empty view.
        EventTracker.logEvent("S_GET_DATA_ERROR");
        dynamicWallpaperFragment.gifImage.setVisibility(8);
        GifDrawable gifDrawable = dynamicWallpaperFragment.gifDrawable;
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        dynamicWallpaperFragment.loadingAnimation.setVisibility(8);
        dynamicWallpaperFragment.emptyView.setVisibility(0);
        WallpaperFragment.sFirstShow = false;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        MainActivity mainActivity = (MainActivity) this.target;
        try {
            // Any exception from launch is printed and swallowed, so the caller carries on either
            // way.
            mainActivity.fullScreenIntentLauncher2.launch(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
