package app.ads;

import android.net.Uri;
import android.view.View;

import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity;

import java.io.File;

public final class VideoUriRunnable implements Runnable {

    public final SubscribeVideoBActivity.DownloadListener holder;
    public final File file;

    public VideoUriRunnable(SubscribeVideoBActivity.DownloadListener holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void run() {
        SubscribeVideoBActivity.DownloadListener listener = holder;
        File videoFile = file;
        // Skips everything if the activity was destroyed before this ran, so its views are not
        // touched after teardown.
        if (!listener.activity.isDestroyed()) {
            listener.activity.videoView.setVideoURI(Uri.fromFile(videoFile));
            listener.activity.videoView.start();
            listener.activity.loadingView.setVisibility(View.INVISIBLE);
        }
    }
}
