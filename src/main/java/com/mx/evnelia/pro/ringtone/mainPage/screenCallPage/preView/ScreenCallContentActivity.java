/*
 * Previews a call-screen video for the WallPaper passed in the intent and lets the user apply it.
 * initData loads a blurred preview image and wires the buttons. onResume posts message 0 after one
 * second, and the handler then runs prepareVideo, which plays a cached mp4 from the files
 * directory or downloads it first. startVideo swaps in a fresh MediaPlayer and prepares it
 * asynchronously, and onVideoPrepared fades out the blur and shows the controls. Applying requires
 * the phone permissions plus overlay permission and stores videoPath under
 * "screen_call_video_path".
 */
package com.mx.evnelia.pro.ringtone.mainPage.screenCallPage.preView;

import app.config.PrefsManager;
import app.shared.core.base.data.stats.StatsReporter;
import app.shared.core.base.helper.result.contract.OverlayPermissionContract;
import app.shared.core.base.helper.util.AnimationHelper;
import app.shared.core.base.helper.util.FileDownloader;
import app.shared.core.base.helper.util.LottieUtils;
import app.common.util.PermissionUtils;
import app.shared.core.base.helper.util.ToastUtils;

import OooO0oo.OooO00o.OooO0o0.OooO0O0;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.utils.BlurTransformation;
import com.mx.evnelia.pro.ringtone.utils.PermissionPageUtils;
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView;
import com.mx.evnelia.pro.ui.common.BaseActivity;
import com.mx.evnelia.pro.view.CustomTextView;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ScreenCallContentActivity extends BaseActivity {


    public ImageView backButton, soundButton, vagueImage;
    public CustomTextView applyButton;
    public CustomSurfaceView videoView;
    public RelativeLayout utilsLayout;
    public ProgressBar videoProgress;
    public LottieAnimationView answerButton;
    public OooO0O0<Void> overlayLauncher;
    public OooO0O0<String[]> permissionLauncher;
    /**
     * Stays null until prepareVideo finds or downloads the video file.
     */
    public String videoPath;
    public WallPaper wallpaper;
    /**
     * startVideo replaces this on every preparation, and onDestroy sets it to null.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    /**
     * true means audio plays at full volume. onSoundClicked flips it, and startVideo silences a
     * new player when it is false.
     */
    public Boolean muted = true;
    /**
     * Set in onPause and cleared in onResume, so a player whose preparation finishes while the
     * activity is paused is not started.
     */
    private boolean isPaused;

    /**
     * ANSWER_PHONE_CALLS only exists from API 26, so before Android 8.0 onApplyClicked asks for
     * this shorter list.
     */
    public static final String[] callPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    public static final String[] allPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Runs on the main looper. Message 1 pauses playback behind the blur image, and message 0
     * starts preparing the video.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // 切换到后台时 显示模糊图片 不播放视频
                        runOnUiThread(() -> {
                            utilsLayout.setVisibility(View.INVISIBLE);
                            vagueImage.setVisibility(View.VISIBLE);
                        });
                        mediaPlayer.pause();
                    }
                    break;
                case 0:
                    prepareVideo();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setBackIcon() {
        backButton.setImageResource(R.mipmap.goback);
    }

    @Override
    public void setBackIconNew() {
        backButton.setImageResource(com.mx.evnelia.pro.R.mipmap.goback_new);


    }

    @Override
    public void initData() {
        // Both fades last 500 ms. onVideoPrepared uses the fade-out to hide the blur image and the
        // fade-in to reveal the controls.
        fadeInAnimation = AnimationHelper.alpha(ScreenCallContentActivity.this, 500, 0, 1);
        fadeOutAnimation = AnimationHelper.alpha(ScreenCallContentActivity.this, 500, 1, 0);

        // registerForActivityResult must be called before the activity is started, so initData has
        // to run during creation. The overlay result is ignored.
        overlayLauncher = registerForActivityResult(new OverlayPermissionContract(), result -> {
        });
        permissionLauncher = registerForActivityResult(new OooO0oo.OooO00o.OooO0o0.OooO0Oo.OooO0OO(), this::onPermissionResult);

        Intent intent = getIntent();
        intent.getStringExtra("videoUrl");
        // A WallPaper extra under "wallpaper" is required, because getPreImage is called on it
        // right away.
        wallpaper = (WallPaper) intent.getSerializableExtra("wallpaper");
        OooO.OooO0OO.OooO00o.OooO0O0.OooOo0O(this).OooOOoo(wallpaper.getPreImage())
                .OooO00o(
                        OooO.OooO0OO.OooO00o.OooOo00.OooO_2.ooOO(new BlurTransformation(this, 10, 2))
                )
                .o0OOO0o(vagueImage);

        // Hands the blur image to the video view.
        videoView.setVaguePart(vagueImage);

        backButton.setOnClickListener(this::onBackClicked);
        soundButton.setOnClickListener(this::onSoundClicked);
        applyButton.setOnClickListener(this::onApplyClicked);
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        // An empty result map leaves allGranted true and falls through to the granted path.
        boolean allGranted = true;
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            boolean goToSetting = false;
            // Example: {CALL_PHONE=true, READ_PHONE_STATE=false} fails the first loop. If the
            // check below returns false for any key, the app's permission page is opened. Either
            // way nothing more happens for this result.
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                if (!OooO0oo.OooO.OooOO0o.OooO00o.OooOo0O(this, entry.getKey())) {
                    goToSetting = true;
                    break;
                }
            }
            if (goToSetting) {
                PermissionPageUtils pUtils = new PermissionPageUtils(this);
                pUtils.openPermissionPage();
            }
            return;
        }

        // Permissions are re-checked through PermissionUtils before the App is notified.
        if (PermissionUtils.hasPermissions(this, result.keySet().toArray(new String[0]))) {
            App.getInstance().onPhonePermissionsGranted();
        }
        // Once the phone permissions are granted, the overlay request follows.
        // Settings.canDrawOverlays needs API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                overlayLauncher.OooO00o(null);
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSoundClicked(View v) {
        // Mute state tracks the icon: pressing while audible shows the mute icon and sets the
        // volume to zero.
        if (muted) {
            soundButton.setImageResource(com.mx.evnelia.pro.R.mipmap.volume_mute_icon);
            muted = false;
            mediaPlayer.setVolume(0, 0);
        } else {
            soundButton.setImageResource(com.mx.evnelia.pro.R.mipmap.volume_icon);
            muted = true;
            mediaPlayer.setVolume(1, 1);
        }
    }

    private void onApplyClicked(View v) {
        String[] permissions = allPermissions;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            permissions = callPermissions;
        }

        // Applying needs both the phone permissions and overlay permission. Otherwise the request
        // goes out, and onPermissionResult continues to the overlay step.
        if (PermissionUtils.hasPermissions(this, permissions)
                && PermissionUtils.hasOverlayPermission(this)) {
            // Re-applying the already stored path does nothing, so the event is logged only when
            // the stored choice changes.
            if (!PrefsManager.getInstance().getString("screen_call_video_path", "").equals(videoPath)) {
                StatsReporter.logEvent("screen_call"

                        , "apply"
                        , wallpaper.getName());

                PrefsManager.getInstance().putString("screen_call_video_path", videoPath);
                updateApplyButton(false, ScreenCallContentActivity.this, applyButton);
                ToastUtils.show(this, "Set Successfully", true);
            }
        } else {

            permissionLauncher.OooO00o(permissions);
        }
    }

    @Override
    public void findViews() {
        backButton = findViewById(com.mx.evnelia.pro.R.id.back);
        soundButton = findViewById(com.mx.evnelia.pro.R.id.soundBtn);
        videoView = findViewById(com.mx.evnelia.pro.R.id.videoScreenCall);
        utilsLayout = findViewById(com.mx.evnelia.pro.R.id.utilsLayout);
        videoProgress = findViewById(com.mx.evnelia.pro.R.id.videoProgress);
        applyButton = findViewById(com.mx.evnelia.pro.R.id.applyBtn);
        vagueImage = findViewById(com.mx.evnelia.pro.R.id.vagueVideoImg);
        answerButton = findViewById(com.mx.evnelia.pro.R.id.answerBtn);
    }

    public final void prepareVideo() {
        SurfaceHolder holder = videoView.getHolder();
        File dir = getFilesDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name joins the wallpaper's name and id. For example, "Ocean" and 12 give
        // "Ocean12.mp4" in the files directory.
        String name = wallpaper.getName() + wallpaper.getWallpagerId();
        File videoFile = new File(dir, name + ".mp4");
        if (videoFile.exists()) {
            startVideo(holder, videoFile);
            videoPath = videoFile.getPath();
        } else {
            // The downloader is shared, so it is reset before a new download starts.
            FileDownloader.getInstance().reset();
            FileDownloader.getInstance().download(wallpaper.getConImage(), dir.getAbsolutePath(),
                    String.format("%s%s", name, ".mp4"), new FileDownloader.DownloadListener() {

                        @Override
                        public void onProgress(int progress) {
                            Log.d("jsmith"
                                    , "" + progress);
                        }

                        @Override
                        public void onFailure(Exception e) {

                            // The callback may not run on the main thread, so the view and toast
                            // updates are posted to it.
                            runOnUiThread(() -> {
                                videoProgress.setVisibility(View.INVISIBLE);
                                ToastUtils.show(ScreenCallContentActivity.this, "Download failed"
                                        , false);
                            });
                            e.printStackTrace();
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The downloaded file is moved to the same path that the cached-file
                            // branch checks, so the next visit plays it without downloading.
                            File videoFile1 = new File(dir.getAbsoluteFile() + "/" + name + ".mp4");
                            file.renameTo(videoFile1);
                            videoPath = videoFile1.getPath();
                            startVideo(holder, videoFile1);
                        }
                    });
        }
    }

    public final void startVideo(SurfaceHolder holder, File videoFile) {
        // After onDestroy the player is null, so a late call does nothing.
        if (mediaPlayer != null) {
            try {
                // Each call releases the previous player and starts a new one from the beginning,
                // so every resume restarts the video.
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                // The video view gets the new player at once, so it never holds the released one.
                videoView.setmMediaPlayer(mediaPlayer);
                mediaPlayer.setLooping(true);
                // Keeps a muted choice across the player swap, since a new player starts at full
                // volume.
                if (!muted) {
                    mediaPlayer.setVolume(0, 0);
                }
                mediaPlayer.setDataSource(videoFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
                onVideoError();
                return;
            }

            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Preparation is asynchronous, and onVideoPrepared does the rest once the player
                // reports ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener((mp) -> {
                    onVideoPrepared(videoFile, mp);
                });
            } catch (Exception e) {
                onVideoError();
            }
        }
    }

    private void onVideoError() {
        runOnUiThread(() -> {
            videoProgress.setVisibility(View.INVISIBLE);
            ToastUtils.show(ScreenCallContentActivity.this, "Video failed to load", false);
        });
    }

    private void onVideoPrepared(File videoFile, MediaPlayer player) {
        // The button shows Apply when this file is not the stored choice and Applied when it is.
        updateApplyButton(
                !PrefsManager.getInstance().getString("screen_call_video_path", "").equals(videoFile.getPath()),
                this,
                applyButton
        );


        // The blur image is hidden at once. The listener then waits for the fade-out to end before
        // fading in the controls and playing the answer animation.
        vagueImage.startAnimation(fadeOutAnimation);
        vagueImage.setVisibility(View.GONE);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                utilsLayout.setAnimation(fadeInAnimation);
                utilsLayout.setVisibility(View.VISIBLE);
                LottieUtils.play(answerButton, 0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        videoProgress.setVisibility(View.INVISIBLE);
        // Playback starts only if the activity is still in the foreground.
        if (!isPaused) {
            mediaPlayer.start();
        }
    }


    public void updateApplyButton(boolean isApply, Context context, CustomTextView textView) {

        // themeType selects the look. Themes 0 and 1 differ only in the Apply background, and any
        // other value leaves the button unchanged.
        int type = themeType;
        if (type == 0) {
            if (isApply) {
                textView.setBackgroundResource(com.mx.evnelia.pro.R.drawable.video_btn_new);
                textView.setText(context.getResources().getString(com.mx.evnelia.pro.R.string.apply));

            } else {
                textView.setBackgroundResource(com.mx.evnelia.pro.R.drawable.applied_button);
                textView.setText(context.getResources().getString(com.mx.evnelia.pro.R.string.applied));
            }
        } else if (type == 1) {
            if (isApply) {
                textView.setBackgroundResource(com.mx.evnelia.pro.R.drawable.video_like_button);
                textView.setText(context.getResources().getString(com.mx.evnelia.pro.R.string.apply));

            } else {
                textView.setBackgroundResource(com.mx.evnelia.pro.R.drawable.applied_button);
                textView.setText(context.getResources().getString(com.mx.evnelia.pro.R.string.applied));
            }
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player and clearing the handler keeps a delayed message 0 from calling
        // prepareVideo after destruction.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Cancels a start still waiting from onResume if the activity leaves within the one-second
        // delay, then pauses playback through message 1.
        handler.removeMessages(0);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // The progress bar shows during the one-second delay and stays up until the video is
        // prepared or fails.
        videoProgress.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return com.mx.evnelia.pro.R.layout.activity_screen_call_content;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
