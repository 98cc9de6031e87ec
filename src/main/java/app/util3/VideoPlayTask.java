package app.util3;

import android.net.Uri;

import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

import java.io.File;

/**
 * Plays the downloaded video file in the SVIP page (target the activity). (Its mode 0, a
 * SphericalGLSurfaceView lambda, belonged to ExoPlayer and is left to it.)
 */
public final class VideoPlayTask implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object target;

    public VideoPlayTask(Object obj, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            default:
                SubscribeVideoQuaroTorActivity activity = (SubscribeVideoQuaroTorActivity) this.target;
                File file = (File) this.payload;
                // Skipped once the activity is destroyed, so its views are not touched after
                // teardown.
                if (!activity.isDestroyed()) {
                    activity.videoView.setVideoURI(Uri.fromFile(file));
                    activity.videoView.start();
                    // 4 is View.INVISIBLE: the cover is hidden but keeps its layout space.
                    activity.coverLayout.setVisibility(4);
                }
                break;
        }
    }
}
