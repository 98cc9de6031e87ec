/*
 * Plays a looping, muted video as a live wallpaper. Each engine reads the saved path from
 * preferences in onCreate and creates a MediaPlayer when its surface appears. It then plays that
 * path, or the static pendingDescriptor when the path is empty. A broadcast receiver, registered
 * in onCreate and removed in onDestroy, mutes, unmutes or reloads the player on request.
 * Visibility changes start or pause playback, and surface destruction releases the player and
 * clears both static sources.
 */
package com.mx.evnelia.pro.ringtone.services;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.mx.evnelia.pro.App;

import listeners.VideoPreparedListener;
import listeners.LoopPreparedListener;

import app.misc.util.DisplayConfig;
import app.misc.util.ToastHelper;

import app.config.PrefsManager;


public class VideoWallpaperService extends WallpaperService {
    /**
     * Source used by onSurfaceCreated only when videoPath is empty and the descriptor is still
     * valid; onSurfaceDestroyed sets it back to null.
     */
    public static AssetFileDescriptor pendingDescriptor;
    /**
     * Shared by every engine: set from preferences in each onCreate, read by onSurfaceCreated, by
     * the reload broadcast and by playVideo's check, and reset to empty in onSurfaceDestroyed.
     */
    public static String videoPath = "";

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    /**
     * Owns one MediaPlayer, created in onSurfaceCreated and released in onSurfaceDestroyed, so it
     * is null whenever no surface exists and each use checks for that.
     */
    public final class WallpaperEngine extends WallpaperService.Engine {
        public WallpaperReceiver receiver;
        public MediaPlayer mediaPlayer;

        public WallpaperEngine() {
        }

        public final class WallpaperReceiver extends BroadcastReceiver {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // A broadcast without the int extra "action" yields -1 and falls to default, doing
                // nothing.
                switch (intent.getIntExtra("action", -1)) {
                    // mute
                    case 258:
                        if (WallpaperEngine.this.mediaPlayer != null) {
                            WallpaperEngine.this.mediaPlayer.setVolume(0.0f, 0.0f);
                        }
                        return;
                    // unmute
                    case 259:
                        if (WallpaperEngine.this.mediaPlayer != null) {
                            WallpaperEngine.this.mediaPlayer.setVolume(1.0f, 1.0f);
                        }
                        return;
                    // reload the video and announce it
                    case 257:
                        // Plays the shared static path, not a path carried in the intent, then
                        // posts a DisplayConfig event on the default EventBus.
                        WallpaperEngine.this.playVideo(VideoWallpaperService.videoPath);
                        EventBus.getDefault().post(new DisplayConfig());
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            VideoWallpaperService.videoPath = PrefsManager.getInstance().getString("key_pre_set_wallpaper", "");
            // The receiver matches broadcasts whose action string equals this service's class
            // name.
            IntentFilter intentFilter = new IntentFilter(
                    "android.service.wallpaper.WallpaperService");
            WallpaperReceiver wallpaperReceiver = new WallpaperReceiver();
            this.receiver = wallpaperReceiver;
            // 2 = Context.RECEIVER_EXPORTED
            VideoWallpaperService.this.registerReceiver(wallpaperReceiver, intentFilter, 2);
        }

        @Override
        public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public final void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // A new player for each surface; both playVideo and the descriptor branch attach it to
            // this surface.
            this.mediaPlayer = new MediaPlayer();
            String str = VideoWallpaperService.videoPath;
            // The saved path takes priority; the pending descriptor is tried only when no path is
            // set.
            if (!TextUtils.isEmpty(str)) {
                playVideo(str);
            } else if (TextUtils.isEmpty(VideoWallpaperService.videoPath)) {
                AssetFileDescriptor assetFileDescriptor = VideoWallpaperService.pendingDescriptor;
                if (assetFileDescriptor != null && assetFileDescriptor
                        .getFileDescriptor().valid()) {
                    AssetFileDescriptor assetFileDescriptorValue =
                            VideoWallpaperService.pendingDescriptor;
                    if (!assetFileDescriptorValue.getFileDescriptor().valid()) {
                        ToastHelper.showToast("Set Wallpaper failed, please try again");
                    }
                    MediaPlayer mediaPlayer = this.mediaPlayer;
                    if (this.mediaPlayer != null) {
                        // reset returns the player to its idle state so that setDataSource can be
                        // called on it.
                        this.mediaPlayer.reset();
                        String str2 = VideoWallpaperService.videoPath;
                        this.mediaPlayer.setSurface(getSurfaceHolder().getSurface());
                        this.mediaPlayer.setLooping(true);
                        this.mediaPlayer.setVolume(0.0f, 0.0f);
                        try {
                            this.mediaPlayer.setDataSource(assetFileDescriptorValue);
                            this.mediaPlayer.setVideoScalingMode(2);
                            // Preparation runs in the background; the listener attached next is
                            // handed this engine.
                            this.mediaPlayer.prepareAsync();
                            this.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
                        } catch (Exception unused) {
                            ToastHelper.showToast("Set Wallpaper failed, please try again");
                        }
                    }
                }
            }
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                // A released player can't be reused, so the field is nulled and both static
                // sources cleared; a surface created later on this engine finds them empty and
                // plays nothing unless they are set again.
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                String str = VideoWallpaperService.videoPath;
                VideoWallpaperService.videoPath = "";
                VideoWallpaperService.pendingDescriptor = null;
            }
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            App.AppHelper appHelper = App.helper;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // Playback runs only while the wallpaper is shown and resumes from where it
                // paused.
                if (visible) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            }
        }

        @Override
        public final void onDestroy() {
            // Removes the receiver registered in onCreate.
            VideoWallpaperService.this.unregisterReceiver(this.receiver);
            App.AppHelper appHelper = App.helper;
            super.onDestroy();
        }

        /**
         * Loads a file path with the same muted, looping setup as the descriptor branch in
         * onSurfaceCreated, but with a path source and a LoopPreparedListener.
         */
        public final void playVideo(String videoName) {
            if (TextUtils.isEmpty(VideoWallpaperService.videoPath) || !videoName.contains(".mp4")) {
                ToastHelper.showToast("Set Wallpaper failed, please try again");
            }
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
                String str2 = VideoWallpaperService.videoPath;
                this.mediaPlayer.setSurface(getSurfaceHolder().getSurface());
                this.mediaPlayer.setLooping(true);
                this.mediaPlayer.setVolume(0.0f, 0.0f);
                try {
                    this.mediaPlayer.setDataSource(videoName);
                    this.mediaPlayer.setVideoScalingMode(2);
                    this.mediaPlayer.prepareAsync();
                    this.mediaPlayer.setOnPreparedListener(new LoopPreparedListener(this, 0));
                } catch (Exception ignored) {
                    ToastHelper.showToast("Set Wallpaper failed, please try again");

                }
            }
        }
    }
}
