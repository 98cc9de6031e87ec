/*
 * Shows a subscription page that plays a promo video from app storage, offers two plan options and
 * starts a purchase through the billing base class. initViews wires the views, builds the exit
 * dialog, starts the video through initVideo, logs show events and opens the billing connection
 * with startSubscribe. After that, onClick handles every tap by comparing the clicked view with
 * the stored fields. selectedPlan and subscribeState are shared between onClick and onDestroy, and
 * the video's MediaPlayer is only kept once the prepared callback has run.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_a;

import app.handlers.TaskContinuationAction;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import app.handlers.UiActionCallback;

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
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import java.io.File;

import app.ads.VideoCompletionListener;

import app.misc.util.RingDownloader;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.analytics.EventTracker;

/**
 * Registers itself as the click listener for every interactive view, so all tap handling sits in
 * onClick.
 */
public class SubscribeVideoPlan83ABActivity extends BaseBillingActivity implements View.OnClickListener {

    public RelativeLayout overlayLayout;
    public View overlayView;

    public RelativeLayout bannerLayout;
    public RelativeLayout option1Layout, option2Layout;
    public ImageView option1Background, option2Background;
    public ImageView option1Check, option2Check;
    public TextView priceText;

    public MyVideoView videoView;
    public MediaController mediaController;
    public MediaPlayer mediaPlayer;

    public ImageView exitButton;
    public ImageView playIcon, volumeIcon;

    /**
     * Whether the volume icon has zeroed the player volume; only onClick flips it.
     */
    public Boolean muted = false;


    public RelativeLayout playHintLayout;

    public RoundRelativeLayout subscribeButton;
    public TextView skipText;

    public SubscribeDialog subscribeDialog;
    /**
     * Set after the first exit tap shows the dialog, so the second exit tap leaves the page
     * instead.
     */
    public boolean dialogShown;

    /**
     * Starts at defaultIndex, which is 0 and matches neither plan, but initViews sets it to 2
     * before any tap can reach onClick.
     */
    public int selectedPlan = defaultIndex;
    // 1 = shown, 2 = subscribe clicked, 3 = clicked and member on destroy
    public int subscribeState = -1;


    public static final int defaultIndex = 0;

    /**
     * Read from the intent with a default of true; decides whether openMainAndFinish launches
     * MainActivity before finishing.
     */
    public boolean fromStart;
    public String pageName;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_subscribe_plan83_ab;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        StatusBarUtils.setStatusBarBlack(this);
        // Screen size is cached app-wide with -1 meaning unknown, so it is measured only when not
        // yet known and then reused for the banner size.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            App.screenWidth = metrics.widthPixels;
            App.screenHeight = metrics.heightPixels;
        }

        fromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        // A missing or empty page extra falls back to start_page, which also turns on the
        // start-page events below.
        if (TextUtils.isEmpty(pageName)) {
            pageName = "start_page";
        }

        videoView = findViewById(R.id.videoView);
        playIcon = findViewById(R.id.play_iv);
        playHintLayout = findViewById(R.id.play_hint_layout);
        volumeIcon = findViewById(R.id.volume_iv);
        exitButton = findViewById(R.id.close_button);
        subscribeButton = findViewById(R.id.sub_button);
        skipText = findViewById(R.id.skip_tv);
        bannerLayout = findViewById(R.id.banner_layout);

        TextView clickLayout = findViewById(R.id.click_layout);
        overlayLayout = findViewById(R.id.exo_controller);
        overlayView = findViewById(R.id.overlay);
        // The volume icon stays hidden until the play icon is tapped with a prepared player.
        volumeIcon.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        params.width = App.screenWidth;
        // Keeps a 1.636 width-to-height ratio across the full screen width, e.g. a 1080 px screen
        // gives 1080 / 1.636 ≈ 660 px of banner height.
        params.height = (int) (params.width / 1.636f);
        bannerLayout.setLayoutParams(params);
        SubscribeDialog.Builder dialogBuilder = new SubscribeDialog.Builder(this);
        // The dialog's back action closes this page.
        dialogBuilder.backAction = () -> finish();
        // subscribeListener is set by a field initializer, so it is already assigned when
        // initViews runs.
        dialogBuilder.dismissAction = subscribeListener;
        dialogBuilder.source = pageName;
        subscribeDialog = dialogBuilder.build();


        option1Layout = findViewById(R.id.option_1);
        option2Layout = findViewById(R.id.option_2);
        option1Background = findViewById(R.id.option_1_image);
        option2Background = findViewById(R.id.option_2_image);
        option1Check = findViewById(R.id.option_1_sign);
        option2Check = findViewById(R.id.option_2_sign);

        priceText = findViewById(R.id.price_intro_text);

        // The second option (bought as yearSub) is preselected, and the intro text shows the price
        // the base class returns for plan83_a.
        selectedPlan = 2;
        priceText.setText(String.format(getString(R.string.subscribe_dialog_msg_content0),
                getTypePrice("priceByPage", "plan83_a", false)));

        playHintLayout.setVisibility(View.GONE);
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        skipText.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        // Pro users see the exit button faded to 15% opacity.
        if (UserManager.getInstance().isProUser()) {
            exitButton.setAlpha(0.15f);
        }

        // Video setup errors are printed and swallowed, so the page still opens without the video.
        try {
            initVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // event
        if (pageName.equals("start_page"))
            EventTracker.logEvent("S_START_SUB_SHOW");

        // past day 7 the day bucket is reported as "8"
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Opens the billing connection for this page. billingListener and subscribeListener
        // receive its results, and subscribeState becomes 1 only after this call returns.
        startSubscribe(pageName, "b1", this, billingListener, subscribeListener);
        subscribeState = 1;
    }


    /**
     * Plays adVideo.mp4 from the app files directory if it is there. Otherwise it downloads the
     * stored URL as adVideo, renames that file to adVideo.mp4 and starts playback from it.
     */
    public final void initVideo() {
        mediaController = new MediaController(SubscribeVideoPlan83ABActivity.this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);


        // The URL defaults to empty and is only used when no cached mp4 exists.
        String videoUrl = PrefsManager.getInstance().getString("key_set_video","");
        String path = getFilesDir().getAbsolutePath();
        File file = new File(path,"adVideo");
        File file1 = new File(path,"adVideo.mp4");

        if (file1.exists()){
            // Avoids starting playback on an activity that is already destroyed.
            if (isDestroyed()) return;
            videoView.setVideoURI(Uri.fromFile(file1));
            videoView.start();
        }else {
            // A leftover file named adVideo, without the extension, is removed before downloading
            // again under that same name.
            if (file.exists())
                file.delete();
            RingDownloader.getInstance().downloadFile(videoUrl, path, "adVideo", new RingDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    file.renameTo(new File(path + "/" + "adVideo"  + ".mp4"));
                    // Playback is started on the UI thread. The null check covers an activity that
                    // was destroyed while downloading, since onDestroy clears videoView.
                    runOnUiThread(() -> {
                        Log.d("jsmith","success:" + file1.getAbsolutePath());
                        if (videoView == null) return;
                        videoView.setVideoURI(Uri.fromFile(file1));
                        videoView.start();
                    });
                }

                @Override
                public void onFailure2(Exception e) {
                    runOnUiThread(() -> {
                    });
                }

                @Override
                public void onProgress(int progress) {
                    Log.d("jsmith","progress:"+progress);
                }
            });
        }

        // Keeps the prepared MediaPlayer for the play and volume taps, and hides the play icon
        // because playback is already running.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            playIcon.setImageResource(R.drawable.ic_vector_pause);
            playIcon.setVisibility(View.GONE);
        });
        videoView.setOnCompletionListener(VideoCompletionListener.INSTANCE);
    }

    public final void showToast(String msg) {
        Toast.makeText(SubscribeVideoPlan83ABActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * When opened from app start, brings MainActivity forward, reusing an existing instance
     * through CLEAR_TOP and SINGLE_TOP. The page then finishes even if that launch throws.
     */
    public final void openMainAndFinish() {
        try {
            if (fromStart) {
                Intent it = new Intent(this, MainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                overridePendingTransition(com.mx.evnelia.pro.R.anim.no_anim, com.mx.evnelia.pro.R.anim.do_nothing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Leaving takes two taps: the first shows the subscribe dialog, the second calls
        // openMainAndFinish.
        if (v == exitButton) {
            if (!dialogShown) {
                subscribeDialog.show();
                dialogShown = true;
            } else {
                openMainAndFinish();
            }
        } else if (v == playIcon) {
            // Resuming only works once the player is prepared, and only then is the volume icon
            // revealed.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                volumeIcon.setVisibility(View.VISIBLE);
            }
            playHintLayout.setVisibility(View.GONE);
        } else if (v.equals(volumeIcon)) {
            // Muting zeroes both player channels and leaves the system stream volume as it is.
            if (!muted) {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0, 0);
                muted = true;
                volumeIcon.setImageResource(com.mx.evnelia.pro.R.drawable.icon_volume_off);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // player volume from the stream volume, capped at 1
                float volumeLevel = (float) streamVolume / 10;
                // For example, a stream volume of 7 gives 0.7 on both channels, while 15 gives
                // 1.5, which is capped to 1.
                if (volumeLevel > 1f)
                    volumeLevel = 1f;
                mediaPlayer.setVolume(volumeLevel, volumeLevel);
                muted = false;
                volumeIcon.setImageResource(com.mx.evnelia.pro.R.drawable.icon_volume_on);
            }
        } else if (v == option1Layout) {
            // Each option tap sets the selected option's check and background to the selected
            // state and resets the other option's.
            selectedPlan = 1;
            option1Check.setImageResource(com.mx.evnelia.pro.R.drawable.sign_selected);
            option2Check.setImageResource(com.mx.evnelia.pro.R.drawable.sign_unselected);
            option1Background.setBackgroundResource(com.mx.evnelia.pro.R.drawable.round_rec_pressed);
            option2Background.setBackgroundResource(com.mx.evnelia.pro.R.drawable.round_rec_unpressed);
        } else if (v == option2Layout) {
            selectedPlan = 2;
            option1Check.setImageResource(com.mx.evnelia.pro.R.drawable.sign_unselected);
            option2Check.setImageResource(com.mx.evnelia.pro.R.drawable.sign_selected);
            option1Background.setBackgroundResource(com.mx.evnelia.pro.R.drawable.round_rec_unpressed);
            option2Background.setBackgroundResource(com.mx.evnelia.pro.R.drawable.round_rec_pressed);
        } else if (v == subscribeButton) {

            if (selectedPlan == 1) {
                // Without a billing connection, the connection is started again and the tap is
                // dropped with a toast. The user must tap again, and no click event or state
                // change is recorded.
                if (!billingConnected) {
                    startSubscribe(pageName, "b1", this, billingListener, subscribeListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Option 1 buys monthSub and option 2 buys yearSub, both tagged with plan83_a as
                // the source.
                startSubscribeWithSource("monthSub", this, "plan83_a");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageName, "b1", this, billingListener, subscribeListener);

                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "plan83_a");
            }
            // event
            if (pageName.equals("start_page"))
                EventTracker.logEvent("S_START_SUB_CLICK");

            // Uses the same day bucketing as the show event: any value above 7 is reported as "8".
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_CLICK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            // Reached only when no early return fired, so the state marks that a purchase flow was
            // launched.
            subscribeState = 2;
        } else if (v == skipText) {
            // The skip text works as a membership check: members get a success toast and the page
            // closes after 2000 ms, while others get the no-restore message.
            if (App.isMember()) {
                showToast(getResources().getString(com.mx.evnelia.pro.R.string.purchase_done));
                App.postOnMainDelayed(this::openMainAndFinish, 2000);
            } else {
                showToast(getResources().getString(com.mx.evnelia.pro.R.string.restore_tips_no));
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the video when returning to the page; onPause pauses it so it does not play in
        // the background.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Callback objects bound to this activity. Both are passed to startSubscribe, and
     * subscribeListener is also the dialog's dismiss action.
     */
    public UiActionCallback billingListener = new UiActionCallback(this, 4);

    public TaskContinuationAction subscribeListener = new TaskContinuationAction(this, 2);

    @Override
    public final void onDestroy() {
        // Releases the player and clears the references, so the download callback's videoView
        // check stops any late playback.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Only a dialog that is still showing gets dismissed and cleared.
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }

        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView = null;
        }

        // The shown flag is written only on the first destruction of this page, and only in that
        // same pass can subscribeState go from 2 to 3 for a new member.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);

            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
            }
        }

        // Billing errors here are printed and ignored so that super.onDestroy still runs.
        try {
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, waits 1000 ms and then uploads stats, with
        // KEY_FIRST_SET_WALL_PAGER making sure the upload happens only once.
        if (requestCode == 114514) {
            App.postOnMainDelayed(() -> {
                if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                    PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                    StatTools.uploadData8Hours(SubscribeVideoPlan83ABActivity.this);
                }
            }, 1000);
        }
    }

    // back press is ignored on this page
    @Override
    public final void onBackPressed() {
        int order = AppConstants.sortOrder;
    }

    @Override
    public final void finish() {
        super.finish();
    }
}
