/*
 * A thread that, once started, wakes every 500 ms while the service has a player. On each wake it
 * sends message 1 to the service's progressHandler when playback is active, not buffering and not
 * ended.
 */
package app.player.service;

import android.util.Log;

import com.mx.evnelia.pro.ringtone.play.view.PlayerService;

public final class ProgressTicker extends Thread {
    public final PlayerService service;

    @Override public final void run() {
        try {
            // The player is checked before each sleep, so the flags are still read once after it
            // becomes null. An interrupt ends the loop.
            while (service.player != null) {
                // 每500ms检查一次播放状态，正在播放时向主线程发送消息
                sleep(500L);
                PlayerService service = this.service;
                if (!service.playbackEnded && !service.buffering && service.isPlaying) {
                    Log.i("devtag", "111");
                    service.progressHandler.sendEmptyMessage(1);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public ProgressTicker(PlayerService service) {
        this.service = service;
    }
}
