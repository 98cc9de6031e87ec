package app.tasks;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.mainPage.ResetFlagRunnable;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/**
 * The search screen's activity-result callback. (Its event-store task, player-state and
 * analytics-event roles belonged to Google's DataTransport and BidMachine's media3, and are left
 * to those libraries.)
 */
public final class SearchResultCallback implements ActivityResultCallback {
    // selects which callback body runs for this instance
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(Object obj) {
        // The Void result carries nothing. Only the arrival of the callback matters.
        SearchActivity activity = (SearchActivity) this.target;
        Void result = (Void) obj;
        Action0[] actions = activity.pendingActions;
        // Only the first pending action runs, and only when it is set.
        if (actions[0] != null) {
            actions[0].call();
        }
        // The reset is posted 5000 ms later whether or not an action ran.
        App.postOnMainDelayed(new ResetFlagRunnable(), 5000L);
    }

    public SearchResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
