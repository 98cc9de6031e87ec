/*
 * SurfaceTexture frame listener that only raises the owner's frameAvailable flag; clearing it is
 * left to the owner.
 */
package app.util3;

import android.graphics.SurfaceTexture;

import app.render.NotificationDialog2Binding;

public final class FrameAvailableRelay implements SurfaceTexture.OnFrameAvailableListener {
    public final NotificationDialog2Binding owner;

    public FrameAvailableRelay(NotificationDialog2Binding notificationDialog2Binding) {
        this.owner = notificationDialog2Binding;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
