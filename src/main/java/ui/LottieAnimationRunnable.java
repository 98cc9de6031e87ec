/*
 * Runs on the main thread after a download: loads the animation stored in the file into the Lottie
 * view through FestivalUtils, then starts playback, since views are touched only from the main
 * thread.
 */
package ui;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import app.util4.FestivalUtils;

public final class LottieAnimationRunnable implements Runnable {

    public final Context context;

    public final LottieAnimationView view;

    public final File file;

    @Override
    public final void run() {
        LottieAnimationView view = this.view;
        File file = this.file;
        FestivalUtils.loadAnimationFromFile(view, file);
        // Playback starts only after loading, so it runs the content just read from the file.
        view.playAnimation();
    }

    public LottieAnimationRunnable(Context context, LottieAnimationView view, File file) {
        this.context = context;
        this.view = view;
        this.file = file;
    }

}
