package app.view;

import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.dialog.LoadingDialog;

import app.wallpaper.CustomWallpaperDismissRunnable;

/**
 * This class has two unrelated roles. The meaning of first and second depends on which entry point
 * is used, and a wrong pairing fails at the casts.
 */
public final class RefreshWallpaperAction implements Action0, ListenerSet.IterationFinishedEvent {
    public final Object first;
    public final Object second;

    public RefreshWallpaperAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void call() {
        // Here first must be the CustomWallpaperActivity and second the LoadingDialog.
        CustomWallpaperActivity activity = (CustomWallpaperActivity) first;
        LoadingDialog loadingDialog = (LoadingDialog) second;
        activity.runOnUiThread(new CustomWallpaperDismissRunnable(activity, loadingDialog));
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        // Here first must be a DefaultAnalyticsCollector and second a Player. The call is
        // forwarded to DefaultAnalyticsCollector.Ooooooo with the listener and flags.
        DefaultAnalyticsCollector.Ooooooo((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) listener, flags);
    }
}
