/*
 * Sells a subscription on a screen that plays a promo video above two plan choices. initViews
 * reads the launch extras, sizes the video frame from the screen width, binds the views, and
 * builds the retention dialog. It then loads the video (from a cached file or by downloading it),
 * logs show analytics and opens the billing connection through the base class. Clicks then drive
 * the shared state: selectedPlan picks the product, dialogShown turns the first close tap into a
 * dialog, and subscribeState moves from 1 (shown) to 2 (clicked) and, on the first destroy, to 3
 * if the user became a member. Leaving goes through openMainAndFinish, which opens MainActivity
 * only when the page came from the start flow.
 */
package com.mx.evnelia.pro.ui.activity.subscribe;

import alarmlist.DispatchRunnable;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.renlarix.sdk.MultiRoleCallback;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import java.io.File;
import java.util.Objects;

import app.ads.BVideoPreparedListener;
import app.ads.VideoCompletionListener2;
import app.ads.VideoUriRunnable;

import handlers.RefreshAndActionHandler;

import app.misc.util.RingDownloader;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.analytics.EventTracker;

import app.listener.AdEventDispatcher;

/**
 * Paywall activity that relies on BaseBillingActivity for billingConnected, startSubscribe,
 * startSubscribeWithSource, getTypePrice and onResumeBilling; it handles its own clicks through
 * View.OnClickListener.
 */
public class SubscribeVideoBActivity
        extends BaseBillingActivity
        implements View.OnClickListener {

    public MyVideoView videoView;
    public ImageView playButton;
    public ImageView closeButton;
    public ImageView option2Icon;
    public TextView restoreButton;
    public TextView priceText;
    public ImageView muteButton;
    /**
     * Taken from the KEY_PAGE extra, or "start_page" when that is null or empty; it becomes the
     * dialog source, the billing page argument and part of the analytics event names.
     */
    public String pageKey;
    public RelativeLayout bottomLayout;
    /**
     * Used by the play and mute buttons and released in onDestroy; the play button starts it only
     * when it is non-null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Defaults to true when the KEY_IS_FROM_START extra is absent; decides whether closing the
     * page opens MainActivity or just finishes.
     */
    public boolean isFromStart;
    public View overlayView;
    public RoundRelativeLayout subscribeButton;
    public RelativeLayout videoFrame;
    public ImageView option1Bg;
    public ImageView option2Bg;
    /**
     * Toggled by the mute button; true means the player volume was set to 0.
     */
    public Boolean muted = false;
    public ImageView option1Icon;
    public RelativeLayout option1Layout;
    public RelativeLayout option2Layout;
    /**
     * False until the first close tap, which shows subscribeDialog instead of leaving; the next
     * close tap leaves.
     */
    public boolean dialogShown;
    /**
     * 1 is the month option and 2 is the year option; initViews sets 2, so subscribing without
     * tapping an option buys "yearSub".
     */
    public int selectedPlan = 0;

    public final static int INITIAL_STATE = 0;
    // 1: page shown, 2: subscribe clicked, 3: member after the click
    public int subscribeState = -1;

    public SubscribeDialog subscribeDialog;

    public RelativeLayout playOverlay;
    public MediaController mediaController;

    /**
     * Both handlers are handed to every startSubscribe call, and eventDispatcher is also the
     * dialog's dismiss action.
     */
    public RefreshAndActionHandler refreshAction = new RefreshAndActionHandler(this, 2);
    public AdEventDispatcher eventDispatcher = new AdEventDispatcher(this, 2);

    @Override
    public final void initViews() {
    	
        StatusBarUtils.setStatusBarBlack(this);
        // Fails fast with a NullPointerException if the application instance has not been set.
        Objects.requireNonNull(App.instance);

        // Screen size is cached in App statics, with -1 meaning not yet measured, so the display
        // is queried only once per process.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics displayMetrics =
                    new DisplayMetrics();
            getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
            App.screenWidth = displayMetrics.widthPixels;
            App.screenHeight = displayMetrics.heightPixels;
        }

        isFromStart =
                getIntent().getBooleanExtra(
                        "KEY_IS_FROM_START",
                        true);
        pageKey = getIntent().getStringExtra(
                "KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.play_button);
        playOverlay = findViewById(R.id.play_overlay);
        muteButton = findViewById(R.id.iv_volume);
        closeButton = findViewById(R.id.close_button);
        subscribeButton = findViewById(R.id.subscribe_button);
        restoreButton = findViewById(R.id.restore_button);
        videoFrame = findViewById(R.id.video_frame);
        TextView titleText = findViewById(R.id.title_text);
        bottomLayout = findViewById(R.id.bottom_container);
        overlayView = findViewById(R.id.overlay_view);

        muteButton.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) videoFrame.getLayoutParams();
        // The frame is as wide as the screen; for example, a width of 1080 gives a height of 1080
        // / 1.125 = 960.
        layoutParams.width = App.screenWidth;
        // Frame height follows the width at a 9:8 ratio
        layoutParams.height = (int) (layoutParams.width / 1.125f);
        videoFrame.setLayoutParams(layoutParams);

        // Built once here and reused, so the close button always shows the same dialog instance.
        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        builder.backAction = new MultiRoleCallback(this, 3);
        builder.dismissAction = eventDispatcher;
        builder.source = pageKey;
        subscribeDialog = builder.build();

        option1Layout = findViewById(R.id.month_option);
        option2Layout = findViewById(R.id.year_option);
        option1Bg = findViewById(R.id.monthly_radio_iv);
        option2Bg = findViewById(R.id.yearly_radio_iv);
        option1Icon = findViewById(R.id.monthly_price_text);
        option2Icon = findViewById(R.id.yearly_price_text);
        priceText = findViewById(R.id.price_text);

        // Only the field is set; the option icons and backgrounds are not changed here.
        selectedPlan = 2;

        // The button label is the subscribe_button_text format filled with the price that
        // getTypePrice returns for "priceByPage" and "default_1".
        priceText.setText(String.format(getString(R.string.subscribe_button_text),
                getTypePrice("priceByPage",
                        "default_1", false)));
        playOverlay.setVisibility(View.GONE);

        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        // Pro users see a faded close button.
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.15f);
        }

        // Video setup errors are caught so the rest of the page, including billing start and
        // analytics, still runs without a video.
        try {

            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }

        // The returned day count is bucketed: any value above 7 is sent as "8" (for example 10
        // gives "8"); otherwise the days since first launch from AppConfig are sent.
        long lightTime =
                SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey,
                        "_SHOW");
        if (lightTime > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Opens billing for this page with "b1"; onClick checks billingConnected before buying and
        // calls this again when it is false.
        startSubscribe(pageKey, "b1", this, refreshAction, eventDispatcher);
        subscribeState = 1;
    }

    public final void setupVideo() {
        // The controller is attached but kept invisible, so the video shows no playback controls.
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);

        // Download source URL kept in preferences; an empty string is used when none was stored.
        String videoUrl =
                PrefsManager.getInstance().getString("key_set_video", "");

        // The finished video lives at adVideo.mp4 in internal storage, while downloads are written
        // under the name adVideo and renamed afterwards.
        final String dirPath = getFilesDir().getAbsolutePath();
        final File tempDir = new File(dirPath, "adVideo");
        final File videoFile =
                new File(dirPath, "adVideo.mp4");

        // A cached file plays at once; the isDestroyed check avoids touching the view after the
        // activity is gone.
        if (videoFile.exists()) {
            if (isDestroyed()) return;
            videoView.setVideoURI(Uri.fromFile(
                    videoFile));
            videoView.start();
        } else {
            // A leftover adVideo entry from an earlier download is removed before a new download
            // starts.
            if (tempDir.exists()) {
                tempDir.delete();
            }

            RingDownloader.getInstance()
                    .downloadFile(videoUrl,
                            dirPath,
                            "adVideo",
                            new RingDownloader.DownloadCallback() {

                                @Override
                                public final void onSuccess(final File file) {

                                    // The rename moves the download to the path that videoFile
                                    // points to, so the runnable and later launches find it as
                                    // adVideo.mp4.
                                    file.renameTo(new File(dirPath + "/"
                                            +
                                            "adVideo.mp4"));

                                    // runOnUiThread moves the view update onto the main thread,
                                    // since the callback may arrive on another thread.
                                    runOnUiThread(new VideoUriRunnable(SubscribeVideoBActivity.this, videoFile));
                                }

                                @Override
                                public final void onProgress(final int progress) {
                                    // Progress is only logged; no progress is shown on screen.
                                    Log.d(
                                            "jdoe",
                                            "progress:" + progress);
                                }

                                @Override
                                public final void onFailure2(Exception e) {
                                    runOnUiThread(new DispatchRunnable(this, 2));

                                }
                            });
        }

        // The listeners are attached in both branches, after the video source has been set or its
        // download has started.
        videoView.setOnPreparedListener(new BVideoPreparedListener(this, 0));

        videoView.setOnCompletionListener(VideoCompletionListener2.TYPE_B);
    }

    /**
     * Always ends with finish(), even if starting MainActivity throws.
     */
    public final void openMainAndFinish() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and
                // delivers the intent to that instance instead of creating a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // For this request code, one second later the KEY_FIRST_SET_WALL_PAGER flag is set and
        // StatTools.uploadData8Hours runs, but only while the flag is still false, so the upload
        // happens once per preference store.
        if (requestCode == 114514) {
            App.postOnMainDelayed(new Runnable() {
                @Override
                public final void run() {
                    boolean firstSetWallPager =
                            PrefsManager.getInstance()
                                    .getBoolean(
                                            "KEY_FIRST_SET_WALL_PAGER",
                                            false);
                    if (!firstSetWallPager) {
                        PrefsManager.getInstance()
                                .putBoolean(
                                        "KEY_FIRST_SET_WALL_PAGER",
                                        true);
                        StatTools.uploadData8Hours(
                                SubscribeVideoBActivity.this);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // The first close tap shows the retention dialog; the next one leaves the page.
        if (v == closeButton) {
            if (!dialogShown) {
                subscribeDialog.show();
                dialogShown = true;
            } else {
                openMainAndFinish();
            }

        } else if (v == playButton) {
            // The overlay is hidden even when there is no player to start; the mute button appears
            // only once playback really starts.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                muteButton.setVisibility(View.VISIBLE);
            }
            playOverlay.setVisibility(View.GONE);
        } else if (v.equals(muteButton)) {
            // Muting sets the player volume to 0; unmuting restores a level derived from the
            // current music stream volume.
            if (!muted) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0, 0);
                muted = true;
                muteButton.setImageResource(R.drawable.volume_off4);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The stream volume is scaled by 10: volume 5 gives 0.5 and 10 gives 1.0. Anything
                // above 10, e.g. 15 → 1.5, is capped to 1.0.
                float rate = volume / 10.0f;
                if (rate > 1) {
                    rate = 1f;
                }
                mediaPlayer.setVolume(rate, rate);
                muted = false;
                muteButton.setImageResource(R.drawable.volume_up4);
            }
        } else if (v == option1Layout) {
            // The two option handlers mirror each other: each one sets selectedPlan and swaps the
            // checked icon and the selected background between the options.
            selectedPlan = 1;
            option1Icon.setImageResource(R.drawable.check_circle4);
            option2Icon.setImageResource(R.drawable.radio_button_unchecked4);
            option1Bg.setBackgroundResource(R.drawable.subscribe_selected_round_rectangle_bg);
            option2Bg.setBackgroundResource(R.drawable.subscribe_unselected_round_rectangle_bg);
        } else if (v == option2Layout) {
            selectedPlan = 2;
            option1Icon.setImageResource(R.drawable.radio_button_unchecked4);
            option2Icon.setImageResource(R.drawable.check_circle4);
            option2Bg.setBackgroundResource(R.drawable.subscribe_selected_round_rectangle_bg);
            option1Bg.setBackgroundResource(R.drawable.subscribe_unselected_round_rectangle_bg);
        } else if (v == subscribeButton) {
            // When billing is not connected, the method reconnects, shows a toast and returns
            // early, so no click analytics are logged and subscribeState stays as it was.
            if (selectedPlan == 1) {
                if (!billingConnected) {
                    startSubscribe(pageKey, "b1", this, refreshAction, eventDispatcher);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Month and year purchases differ only in the product key; both use the
                // "default_1" source.
                startSubscribeWithSource("monthSub", this, "default_1");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageKey, "b1", this, refreshAction, eventDispatcher);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "default_1");
            }

            // The click analytics mirror the show analytics in initViews, with the same bucketing
            // of more than 7 days into "8".
            if (pageKey.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }

            long lightTime =
                    SubscribeEventLogger.logEventAndGetDays(new StringBuilder(),
                            pageKey,
                            "_CLICK");
            if (lightTime > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            // Marks that a purchase flow was started; onDestroy may promote this to 3.
            subscribeState = 2;

        } else if (v == restoreButton) {
            // A member gets a success toast, then leaves after 2000 ms so the toast can be read; a
            // non-member stays on the page.
            if (App.isMember()) {
                showToast(getResources().getString(R.string.mx_restore_success));
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        openMainAndFinish();
                    }
                }, 2000);
            } else {
                showToast(getResources().getString(R.string.mx_not_purchased));
            }
        }

    }

    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_subscribe_video_b;
    }

    @Override
    public final void onDestroy() {
        // Resources are released and the fields nulled; onPause and onResume check videoView for
        // null for this reason.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The dialog is dismissed and its reference cleared only when it is showing.
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView = null;
        }

        // Runs only on the first destroy recorded in preferences; only then can a clicked state 2
        // become 3 when the user is now a member.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);

            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
            }
        }

        try {
            // Guarded so that a billing error cannot skip super.onDestroy.
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * super is not called, so the back key does not close the page; exits go through the close
     * button or restore paths to openMainAndFinish.
     */
    @Override
    public final void onBackPressed() {
        // Back press is ignored on this screen
        int order = AppConstants.sortOrder;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses only when the video is playing, and onResume restarts it when the activity
        // returns.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the video on every return to the foreground when it is not playing, including
        // after it has finished.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }

    }


}
