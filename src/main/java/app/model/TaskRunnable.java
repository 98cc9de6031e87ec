package app.model;

import android.app.Activity;

import com.github.dranorix.beans.ResponseFestival;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import io.bidmachine.media3.common.SimpleBasePlayer;

import app.time.TimeUtils;

import app.util4.FestivalUtils;

import app.network.NetworkMonitor;

import app.reflect.NullChecks;

/**
 * One Runnable for several unrelated tasks picked by kind. first and second must have the types
 * that case casts them to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Activity activity = (Activity) first;
                ResponseFestival response = (ResponseFestival) second;
                NullChecks.checkNotNullParameter(activity, TimeUtils.decode(-68098512938112L));
                FestivalUtils.openFestival(activity, response);
                break;
            case 1:
                NetworkMonitor networkMonitor = (NetworkMonitor) first;
                NetworkMonitor.NetworkListener networkListener = (NetworkMonitor.NetworkListener) second;
                int i;
                // The type is read under the monitor's lock, but the listener is called after the
                // lock is released, so the callback never runs while holding it.
                synchronized (networkMonitor.lock) {
                    i = networkMonitor.networkType;
                }
                networkListener.onNetworkTypeChanged(i);
                break;
            case 2:
                LevelPlayNativeAd.OooO00o((LevelPlayNativeAd) first, (IronSourceError) second);
                break;
            // Any kind other than 0, 1 or 2 ends up here.
            default:
                SimpleBasePlayer.Oooo0o0((SimpleBasePlayer) first,
                        (com.google.common.util.concurrent.OooOo_2) second);
        }
    }

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

}
