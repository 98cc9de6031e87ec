package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import android.view.View;
import android.widget.ProgressBar;

import com.mx.evnelia.pro.view.CustomTextView;

import java.io.File;

public final class VideoReadyRunnable implements Runnable {
    public final CustomTextView titleView;
    public final VideoPreviewActivity.PreviewAdapter adapter;
    public final String fileName;
    public final File videoFile;
    public final ProgressBar progressBar;

    public VideoReadyRunnable(VideoPreviewActivity.PreviewAdapter adapter, String fileName, File videoFile, ProgressBar progressBar, CustomTextView titleView) {
        super();
        this.adapter = adapter;
        this.fileName = fileName;
        this.videoFile = videoFile;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    /**
     * currentVideoName is compared with fileName plus ".mp4", so it must hold the name with that
     * extension. A late runnable for another wallpaper, or one arriving after surfaceView is null,
     * does nothing.
     */
    @Override
    public void run() {
        // Only play if this file is still the video being previewed
        if (adapter.surfaceView != null && VideoPreviewActivity.currentVideoName.equals(fileName + ".mp4")) {
            adapter.surfaceView.setVideoPath(videoFile.getAbsolutePath());
            adapter.surfaceView.play();
            // INVISIBLE keeps the bar's layout space, so the title appears without shifting the
            // layout.
            progressBar.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
