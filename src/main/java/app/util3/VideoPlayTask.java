package app.util3;

import android.graphics.SurfaceTexture;
import android.net.Uri;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

import java.io.File;

/**
 * Mode 0 hands a SurfaceTexture to SphericalGLSurfaceView. Any other mode plays a video file in
 * the callback's activity.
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
            case 0:
                SphericalGLSurfaceView.OooO00o((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.payload);
                break;
            default:
                SubscribeVideoQuaroTorActivity.VideoFileCallback callback = (SubscribeVideoQuaroTorActivity.VideoFileCallback) this.target;
                File file = (File) this.payload;
                // Skipped once the activity is destroyed, so its views are not touched after
                // teardown.
                if (!callback.activity.isDestroyed()) {
                    callback.activity.videoView.setVideoURI(Uri.fromFile(file));
                    callback.activity.videoView.start();
                    // 4 is View.INVISIBLE: the placeholder is hidden but keeps its layout space.
                    callback.activity.placeholder.setVisibility(4);
                }
                break;
        }
    }
}
