package listeners;

import android.media.MediaPlayer;

import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;

/**
 * Starts the live wallpaper's video once the engine's player has prepared the pending asset.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoWallpaperService.WallpaperEngine engine;

    public VideoPreparedListener(VideoWallpaperService.WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
