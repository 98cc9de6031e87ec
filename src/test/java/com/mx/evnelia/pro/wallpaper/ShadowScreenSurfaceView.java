package com.mx.evnelia.pro.wallpaper;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** A SurfaceView whose holder has a surface, as on a phone's screen (Robolectric's holder has none). */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface(new SurfaceTexture(false));

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The same for a VideoView (activity_preview holds the SVIP page's), whose own shadow this one's getHolder can't take. */
    @Implements(VideoView.class)
    public static class ShadowScreenVideoView extends ShadowScreenSurfaceView {
    }
}
