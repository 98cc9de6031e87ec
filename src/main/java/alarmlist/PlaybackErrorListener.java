/*
 * A single shared instance serves every player, since it keeps no state. Every error is reported
 * as not handled, whatever its what and extra codes.
 */
package alarmlist;

import android.media.MediaPlayer;

import com.common.livelibs.services.SyncDataService;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public static final PlaybackErrorListener INSTANCE = new PlaybackErrorListener();

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        boolean running = SyncDataService.running;
        // Returning false makes the player call its OnCompletionListener
        return false;
    }
}
