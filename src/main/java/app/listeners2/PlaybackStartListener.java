/*
 * Starts a MediaPlayer once it finishes preparing, but only when the shared Config reports
 * isPrepared as true; otherwise the player stays prepared but not started.
 */
package app.listeners2;

import android.media.MediaPlayer;

import com.mx.evnelia.pro.services.alarm.Config;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    public final Config config;

    public PlaybackStartListener(Config config) {
        this.config = config;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Config config = this.config;
        Intrinsics.checkNotNullParameter(config, "this$0");

        if (config.isPrepared()) {
            mediaPlayer.start();
        }
    }
}
