/*
 * Shows a preview of a video wallpaper: a blurred copy of its preview image fills vaguePart, and a
 * looping MediaPlayer draws the video onto the custom surface view. Control runs through handler5
 * on the main looper. Message 0 plays the video from a file in app-private storage, or downloads
 * that file first through RingDownloader with a VideoSaveCallback. Message 1 pauses a playing
 * video and shows the blur in place of the poster. onResume posts 0 after a second, while onPause
 * cancels a pending 0 and posts 1. initData uses the views found in initViews, so initViews has to
 * run first.
 */
package com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView;
import com.mx.evnelia.pro.ui.common.BaseActivity;
import com.mx.evnelia.pro.view.CustomTextView;

import java.io.File;
import java.io.IOException;

import app.ui2.ScreenCallClickListener;
import app.ui2.ScreenCallPreparedListener;
import app.ui2.DispatchClickListener;
import app.ui2.VolumeToggleListener;

import screencall.preview.VideoSaveCallback;

import app.permission.settings.OverlayPermissionTipContract;

import app.misc.util.UiHelper;
import app.misc.util.RingDownloader;

public class ScreenCallContentActivity extends BaseActivity {
    /**
     * Phone permissions requested together; permissionLauncher's callback moves on to the overlay
     * request only when no entry in the result map is false.
     */
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.CALL_PHONE",
            "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_PHONE_STATE"};
    public ImageView videoPageImg;
    public String videoPath;
    public RelativeLayout poster;
    public ProgressBar loadingPB;
    public ImageView playOrPause;
    public CustomSurfaceView surfaceView;
    /**
     * Replaced by preparePlayer each time a video is loaded and set to null in onDestroy; the null
     * checks in handler5 and preparePlayer rely on that.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ActivityResultLauncher<Void> launcherAlertWindow;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public WallPaper wallPaper;
    public AlphaAnimation fadeOut;
    public AlphaAnimation fadeIn;
    public LottieAnimationView animSpeed;
    public CustomTextView setContent;
    /**
     * Sound flag; while it is false, preparePlayer gives each new player a volume of 0f on both
     * channels.
     */
    public Boolean isActive = true;
    public ImageView vaguePart;

    @Override
    public final void initViews() {
        videoPageImg = findViewById(com.ironsource.sdk.mediation.R.id.back);
        playOrPause = findViewById(R.id.play_or_pause);
        surfaceView = findViewById(R.id.video_view_06aa);
        poster = findViewById(R.id.poster);
        loadingPB = findViewById(R.id.progress_bar);
        setContent = findViewById(R.id.set_content);
        vaguePart = findViewById(R.id.vague_part);
        animSpeed = findViewById(R.id.answer_animation);
    }

    @Override
    public final void initData() {
        // fadeIn goes from alpha 0 to 1 and fadeOut from 1 to 0; the casts hold only if UiHelper
        // returns an AlphaAnimation.
        fadeIn = (AlphaAnimation) UiHelper.createFadeAnimation(this, 0f, 1f);
        fadeOut = (AlphaAnimation) UiHelper.createFadeAnimation(this, 1f, 0f);
        // The overlay screen's result is not used; it is only launched from the permission
        // callback below.
        launcherAlertWindow = registerForActivityResult(new OverlayPermissionTipContract(), result -> {
        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Once every phone permission is granted, the overlay permission is asked next.
                    if (!result.containsValue(false) && !Settings.canDrawOverlays(this)) {
                        launcherAlertWindow.launch(null);
                    }
                });

        Intent intent = getIntent();
        intent.getStringExtra("videoUrl");
        // wallPaper is dereferenced straight away, so the launching intent must carry a WallPaper
        // under the "wallpaper" key.
        wallPaper = (WallPaper) intent.getSerializableExtra("wallpaper");
        // The blurred preview is what the user sees while the video is paused or not yet loaded.
        Glide.with(this)
                .load(wallPaper.getPreImage())
                .transform(new BlurTransformation(this, 10, 2))
                .into(vaguePart);
        surfaceView.setVaguePart(vaguePart);
        videoPageImg.setOnClickListener(new ScreenCallClickListener(this, 0));
        playOrPause.setOnClickListener(new VolumeToggleListener(this));
        setContent.setOnClickListener(new DispatchClickListener(this, 0));


    }


    /**
     * Bound to the main looper, so both messages are handled on the UI thread.
     */
    public Handler handler5 = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SurfaceHolder surfaceHolder = surfaceView.getHolder();
                    File fileDir = getFilesDir();

                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // The cache name joins name and id, e.g. name "Rain" and id 12 give
                    // "Rain12.mp4" in getFilesDir().
                    String name = wallPaper.getName();
                    String s = name + wallPaper.getWallpagerId();
                    // The download below always writes s followed by ".mp4", the name looked for
                    // here on a later visit.
                    String fileName = s + ".mp4";
                    File videoFile = new File(fileDir, fileName);
                    // A cached file plays at once and its path is kept in videoPath; otherwise the
                    // download's callback receives the directory, base name and holder it needs to
                    // play the file.
                    if (videoFile.exists()) {
                        preparePlayer(surfaceHolder, videoFile);
                        videoPath = videoFile.getPath();
                    } else {
                        // The shared downloader is released before a new download starts.
                        RingDownloader.getInstance().release();
                        RingDownloader.getInstance().downloadFile(wallPaper.getConImage(), fileDir.getAbsolutePath(), String.format("%s%s", s, ".mp4"), new VideoSaveCallback(ScreenCallContentActivity.this, fileDir, s, surfaceHolder));
                    }
                    break;

                case 1:
                    // Because this runs on the main thread, runOnUiThread performs the view swap
                    // at once, before the pause.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        runOnUiThread(() -> {
                            poster.setVisibility(View.INVISIBLE);
                            vaguePart.setVisibility(View.VISIBLE);
                        });
                        mediaPlayer.pause();
                    }
                    break;

            }
        }
    };

    /**
     * Each call replaces the player with a new looping one bound to the given holder, and
     * preparation finishes asynchronously. Nothing happens once onDestroy has cleared the player.
     * Exceptions never reach the caller: an IOException is printed, the spinner is hidden and
     * nothing more runs, and anything thrown in the second block is swallowed.
     */
    public final void preparePlayer(SurfaceHolder holder, File dataSourcePath) {
        // After onDestroy the player is null, so a load that finishes late does nothing.
        if (mediaPlayer != null) {
            try {
                // The old player is released before its replacement is created, so only one native
                // player is held at a time.
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                // The surface view gets the new instance, so it never holds the player that was
                // just released.
                surfaceView.setmMediaPlayer(mediaPlayer);
                mediaPlayer.setLooping(true);  //设置循环播放
                // A new player keeps the sound the volume button left off.
                if (!isActive) {
                    mediaPlayer.setVolume(0f, 0f);
                }
                mediaPlayer.setDataSource(dataSourcePath.getPath());
            } catch (IOException e) {
                e.printStackTrace();
                loadingPB.setVisibility(View.GONE);
                return;
            }
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(holder);
                // Scales the video to fill the surface while keeping its aspect ratio, cropping
                // whatever overflows.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new ScreenCallPreparedListener(this, dataSourcePath));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the apply button's look from the current theme: 0 uses the light apply background and 1
     * the dark one when isOnline is true. Either theme uses the applied background and text when
     * it is false. Any other theme value leaves the button unchanged.
     */
    public final void updateButtonStyle(boolean isOnline, Context context, CustomTextView button) {
        int themeType = theme;
        switch (themeType) {
            case 0 -> {
                if (isOnline) {
                    button.setBackgroundResource(R.drawable.bg_apply_button_light);
                    button.setText(context.getResources().getString(R.string.text_0095));
                } else {
                    button.setBackgroundResource(R.drawable.bg_applied_button);
                    button.setText(context.getResources().getString(R.string.applied_button_text));
                }
            }
            case 1 -> {
                if (isOnline) {
                    button.setBackgroundResource(R.drawable.bg_apply_button_dark);
                    button.setText(context.getResources().getString(R.string.text_0095));
                } else {
                    button.setBackgroundResource(R.drawable.bg_applied_button);
                    button.setText(context.getResources().getString(R.string.applied_button_text));
                }
            }
        }
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // handler5 is cleared only when a player was still held.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            handler5 = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling message 0 stops a load scheduled by a resume less than a second ago, so
        // leaving quickly never starts the video.
        handler5.removeMessages(0);
        handler5.sendEmptyMessage(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume shows the spinner and schedules a fresh load after 1000 ms, so coming back
        // rebuilds the player from the file.
        loadingPB.setVisibility(View.VISIBLE);
        handler5.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public final void setupDarkContent() {
        // The back icon follows the theme: the dark variant here and the light one below.
        videoPageImg.setImageResource(R.mipmap.ic_back_dark);
    }

    @Override
    public final void setupLightContent() {
        videoPageImg.setImageResource(R.mipmap.ic_back_light);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.screen_call_content_activity;
    }
}
