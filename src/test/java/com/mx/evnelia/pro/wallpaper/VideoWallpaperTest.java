package com.mx.evnelia.pro.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.mx.evnelia.pro.ringtone.services.VideoWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.config.PrefsManager;

/** The live video wallpaper: the engine plays the downloaded video, muted, and takes mute and unmute. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {

    @Test
    public void enginePlaysTheDownloadedVideoAndTakesMuteAndUnmute() throws Exception {
        File video = File.createTempFile("wallpaper12", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        PrefsManager.getInstance().putString("key_pre_set_wallpaper", video.getAbsolutePath());

        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        VideoWallpaperService.WallpaperEngine engine = (VideoWallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(video.getAbsolutePath()), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(0f, player.getLeftVolume(), 0f);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WallpaperService.SERVICE_INTERFACE).putExtra("action", 259));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, player.getLeftVolume(), 0f);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WallpaperService.SERVICE_INTERFACE).putExtra("action", 258));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(true, engine.mediaPlayer.isLooping());
    }
}
