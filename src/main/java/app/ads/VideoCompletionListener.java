/*
 * Shared single-instance MediaPlayer completion listener. On completion it reads
 * SubscribeVideoActivity.ZERO and does nothing else.
 */
package app.ads;

import android.media.MediaPlayer;

import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final VideoCompletionListener INSTANCE = new VideoCompletionListener();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = SubscribeVideoActivity.ZERO;
    }
}
