package listeners;

import android.media.MediaPlayer;

import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;

/**
 * Starts the live wallpaper's looping video once the engine's player has prepared the file that
 * playVideo set.
 */
public final class LoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoWallpaperService.WallpaperEngine engine;
    public final int kind;

    public LoopPreparedListener(VideoWallpaperService.WallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
