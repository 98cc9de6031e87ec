/*
 * Runs one of three static calls chosen by OooO00o, passing OooO0OO and OooO0oo cast to the types
 * that call takes.
 */
package androidx.profileinstaller;

import android.content.Context;

import io.bidmachine.media3.exoplayer.offline.DownloadService;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

public final class OooOO0O_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                ProfileInstallerInitializer.OooO00o((ProfileInstallerInitializer) this.OooO0OO, (Context) this.OooO0oo);
                return;
            case 1:
                DownloadService.OooO0O0_2.OooO00o((DownloadService.OooO0O0_2) this.OooO0OO, (DownloadService) this.OooO0oo);
                return;
            // Every value other than 0 and 1 lands here, so OooO0oo must then be an Exception.
            default:
                VideoRendererEventListener.EventDispatcher.OooO0O0((VideoRendererEventListener.EventDispatcher) this.OooO0OO, (Exception) this.OooO0oo);
                return;
        }
    }

    /**
     * The int comes last in the arguments but is stored first, in OooO00o.
     */
    public OooOO0O_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }
}
