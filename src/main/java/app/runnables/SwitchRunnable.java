package app.runnables;

import android.content.Context;
import android.content.Intent;

import com.mx.evnelia.pro.ui.activity.NotificationEnterActivity;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

/**
 * Three branches chosen by kind: 0 starts an activity, 1 dispatches a DRM listener call, and any
 * other value goes to the ads media source.
 */
public final class SwitchRunnable implements Runnable {

    public final Object target;

    public final Object argument;

    public final int kind;

    public SwitchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If target or argument does not fit the kind, the ClassCastException comes when run is
        // called, not at construction.
        switch (this.kind) {
            case 0:
                Context context = (NotificationEnterActivity) this.target;
                Intent intent = (Intent) this.argument;
                context.startActivity(intent);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.OooO0O0((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument);
                return;
            default:
                AdsMediaSource.OooO0O0((AdsMediaSource) this.target, (AdsMediaSource.OooO0OO_2) this.argument);
                return;
        }
    }
}
