package app.tasks;

import androidx.activity.result.ActivityResultCallback;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity;
import com.mx.evnelia.pro.ringtone.mainPage.search.SearchActivity.ResetFlagRunnable;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.util.Iterator;

import app.provider.TaskRunner;

import app.runnables.WorkerExecutor;

import app.events.EventKey;

public final class SearchResultCallback implements WorkerExecutor.Task2, ActivityResultCallback, ListenerSet.Event {
    // selects which callback body runs for this instance
    public final int kind;
    public final Object target;

    /**
     * Schedules every active key with the value 1. If there are no active keys, nothing is
     * scheduled.
     */
    @Override
    public final Object execute() {
        TaskRunner taskRunner = (TaskRunner) this.target;
        Iterator it = taskRunner.store.activeKeys().iterator();
        while (it.hasNext()) {
            taskRunner.listener.schedule((EventKey) it.next(), 1);
        }
        return null;
    }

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

    @Override
    public final void invoke(Object obj) {
        // Kind 2 forwards a player state. Every other kind expects target to be an
        // AnalyticsListener.EventTime.
        switch (this.kind) {
            case 2:
                SimpleBasePlayer.o0OoOo0((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.OoooO((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
                return;
        }
    }
}
