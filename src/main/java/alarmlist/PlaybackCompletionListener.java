/*
 * When a MediaPlayer finishes, posts a MultiTaskRunnable of kind 0 carrying the held
 * SyncDataService onto that service's mainHandler instead of acting on the callback's thread.
 */
package alarmlist;

import android.media.MediaPlayer;

import com.common.livelibs.services.SyncDataService;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SyncDataService service;
    public PlaybackCompletionListener(SyncDataService service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        SyncDataService service = this.service;
        service.mainHandler.post(new MultiTaskRunnable(service, 0));
    }
}
