package app.player.ui;

import app.model2.PlayerCommands;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;

// Restores the header, hides the overlay and restarts playback of the current
// ring, unless the activity has already been destroyed.
public final class PlayActivityRefresher implements Runnable {
    public final PlayActivity activity;

    /**
     * This may run after the activity finishes, so the destroyed check keeps it from touching
     * views or restarting playback.
     */
    @Override public final void run() {
        if (activity.isDestroyed()) {
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        activity.headerBackButton.setVisibility(0);
        activity.progressOverlay.setVisibility(8);
        PlayActivity act = activity;
        PlayerCommands.startPlayback(act, act.rings, act.position, true);
        PlayActivity act2 = activity;
        act2.bindRing(act2.currentRing, true, true);
    }

    public PlayActivityRefresher(PlayActivity activity) {
        this.activity = activity;
    }
}
