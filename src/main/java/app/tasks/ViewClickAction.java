package app.tasks;

import android.view.View;
import android.widget.ImageView;

import app.player.ui.RingtoneAdapter;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * primary and secondary hold an adapter and the view to click. (Its event-store task and
 * analytics-event roles belonged to Google's DataTransport and BidMachine's media3, and are left to
 * those libraries.)
 */
public final class ViewClickAction implements Action0 {
    public final Object primary;
    public final Object secondary;

    @Override
    public final void call() {
        RingtoneAdapter adapter = (RingtoneAdapter) this.primary;
        View view = (ImageView) this.secondary;
        // Skips the click once the adapter's activity is destroyed.
        if (!adapter.activity.isDestroyed()) {
            view.performClick();
        }
    }

    public ViewClickAction(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
