/*
 * Shows a subscription screen that plays a promotional video and lets the user pick a monthly,
 * yearly or lifetime plan before starting a purchase through the billing base class. initViews
 * reads the intent extras, sizes the video area, builds the retention dialog, routes every button
 * to onClick and connects billing with the callback objects declared as fields at the end. The
 * video plays from a file cached in app storage, or is downloaded first when that file is absent.
 * Clicks set selectedPlan and the subscribe tap reads it, while subscribeState moves from 1 to 2
 * and possibly 3 across initViews, the subscribe tap and onDestroy. Leaving always goes through
 * goToMainIfFromStart or goToMain, and both finish the activity.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import app.cache.JobParent;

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
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;
import com.github.dranorix.route.browser.EventForwarder;

import java.io.File;

import ui2.EventDispatcher;

import app.misc.util.RingDownloader;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.analytics.EventTracker;

public class SubscribeVideoPlan83BBActivity extends BaseBillingActivity implements View.OnClickListener {
    /**
     * Starting value of selectedPlan; initViews replaces it with 2, the yearly plan.
     */
    public static final int INITIAL_VALUE = 0;

    public MyVideoView videoView;
    public ImageView playButton, volumeButton, closeButton, yearBackground, monthBackground, yearCheck, monthCheck,   lifeBackground,lifeCheck;
    public RoundRelativeLayout subscribeButton;
    public TextView skipButton, monthPriceText,lifePriceText;
    public MediaController mediaController;
    public RelativeLayout videoCoverLayout, videoContainer, yearPlanLayout, monthPlanLayout,lifePlanLayout, overlayLayout;
    public View overlayView;
    /**
     * Toggle state of the volume button, read and flipped only in onClick.
     */
    public Boolean muted = false;
    public SubscribeDialog subscribeDialog;
    /**
     * 1 is monthly, 2 yearly and 3 lifetime; the subscribe branch of onClick maps each value to a
     * product id.
     */
    public int selectedPlan = INITIAL_VALUE;
    public String pageSource2;

    /**
     * fromStart decides whether leaving opens MainActivity; subscribeDialogShown lets only the
     * first close tap show the retention dialog.
     */
    public boolean fromStart, subscribeDialogShown;



    /**
     * Read by the play and volume branches of onClick and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Starts at -1, becomes 1 once billing connects in initViews, 2 after a subscribe tap passes
     * the billing check, and 3 in onDestroy under the conditions checked there.
     */
    public int subscribeState = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_subscribe_video_plan83_two_b;
    }
    @Override
    public final void initData() {}


    @Override
    public final void initViews() {
        StatusBarUtils.setStatusBarBlack(SubscribeVideoPlan83BBActivity.this);

        // Screen size is cached app-wide with -1 meaning unset, so the display is measured only
        // when no earlier screen has filled it.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            App.screenWidth = metrics.widthPixels;
            App.screenHeight = metrics.heightPixels;
        }

        // When the extra is missing it defaults to true, so a plain launch counts as coming from
        // app start and leaving opens MainActivity.
        fromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageSource2 = getIntent().getStringExtra("KEY_PAGE");
        // A null or empty page source falls back to "start_page", which also turns on the
        // start-page events logged below.
        if (TextUtils.isEmpty(pageSource2)) {
            pageSource2 = "start_page";
        }

        videoView = findViewById(R.id.videoview);
        playButton = findViewById(R.id.iv_play_button);
        videoCoverLayout = findViewById(R.id.rl_video_cover);
        volumeButton = findViewById(R.id.iv_volume);
        closeButton = findViewById(R.id.iv_close);
        subscribeButton = findViewById(R.id.subscribe_button);
        skipButton = findViewById(R.id.skip_button);
        videoContainer = findViewById(R.id.rl_video);
        overlayLayout = findViewById(R.id.overlay_layout);
        overlayView = findViewById(R.id.indefinite_page_overlay);


        TextView mBlockedAppText = findViewById(R.id.blocked_app_txt);

        // Kept hidden until the play branch of onClick finds a player to control.
        volumeButton.setVisibility(View.GONE);

        float aspectRatio = 1.636F;

        // 设置新的宽度和高度参数
        int newWidth = App.screenWidth;
        // Height follows width at 1.636 to 1; a 1080 px wide screen gives (int)(1080 / 1.636) =
        // 660 px, with the fraction dropped.
        int newHeight = (int) (newWidth / aspectRatio);

        // 更新RelativeLayout的LayoutParams
        RelativeLayout.LayoutParams videoContainerParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        videoContainerParams.width = newWidth;
        videoContainerParams.height = newHeight;
        videoContainer.setLayoutParams(videoContainerParams);


        // Built once here and shown from the close button; its dismiss action is the same
        // routeBrowser object that is passed to billing.
        final SubscribeDialog.Builder dialogBuilderCase = new SubscribeDialog.Builder(this);
        dialogBuilderCase.backAction = new JobParent(this, 3);
        dialogBuilderCase.dismissAction = routeBrowser;
        dialogBuilderCase.source = pageSource2;
        subscribeDialog = dialogBuilderCase.build();


        monthPlanLayout = findViewById(R.id.rl_month_plan);
        yearPlanLayout = findViewById(R.id.rl_year);
        lifePlanLayout = findViewById(R.id.rl_life);

        monthBackground = findViewById(R.id.month_background);
        yearBackground = findViewById(R.id.year_background);
        lifeBackground = findViewById(R.id.life_background);
        monthCheck = findViewById(R.id.month_selected_image);
        yearCheck = findViewById(R.id.year_selected_image);
        lifeCheck = findViewById(R.id.life_selected_image);

        lifePriceText = findViewById(R.id.life_price_text);
        monthPriceText = findViewById(R.id.month_price_text);

        // The yearly plan is preselected. Only the monthly and lifetime prices are filled in here,
        // from price keys that match the purchase sources used in onClick.
        selectedPlan = 2;
        monthPriceText.setText(String.format(getString(R.string.six83_two_monthly_price), getTypePrice("priceByPage", "plan83_b", false)));
        lifePriceText.setText(String.format(getString(R.string.six83_two_life_price), getTypePrice("priceByPage", "plan83_b_life", true)));
        videoCoverLayout.setVisibility(View.GONE);

        // 选择套餐点击事件
        monthPlanLayout.setOnClickListener(this);
        yearPlanLayout.setOnClickListener(this);
        lifePlanLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        // Pro users get a nearly transparent close button, but it still takes clicks.
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.15f);
        }

        // If video setup throws, the error is logged and the rest of the screen still loads.
        try {
            setupVideo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (pageSource2.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }

        // When the returned count is above 7, DAY is logged as "8". Otherwise DAY is the
        // days-since-first-launch value from AppConfig, so both numbers come from different calls.
        if(SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageSource2, "_SHOW") > 7 ){
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY","8");
        }else{
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Field initializers have already run, so billingCallback, routeBrowser and
        // paymentSuccessAction exist when they are passed here.
        this.connectBilling(pageSource2, "b1", this, billingCallback, routeBrowser, paymentSuccessAction);
        this.subscribeState = 1;


    }
    /**
     * Plays adVideo.mp4 from app storage. When that file is absent it downloads the URL stored
     * under key_set_video as adVideo and renames the result. Both cases attach the prepared and
     * completion listeners at the end, before any download finishes.
     */
    public final void setupVideo() {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);
        String setVideo = PrefsManager.getInstance().getString("key_set_video", "");

        File filesDir = getFilesDir();
        String path = filesDir.getAbsolutePath();
        File oldFile = new File(path, "adVideo");
        File myVideo = new File(path, "adVideo.mp4");
        if (myVideo.exists()) {
            // Skips playback if the activity is already destroyed.
            if (isDestroyed()) return;
            videoView.setVideoURI(Uri.fromFile(myVideo));
            videoView.start();
        } else {
            // Any file already named adVideo is deleted before the download writes to that same
            // name.
            if (oldFile.exists()) {
                oldFile.delete();
            }

            RingDownloader.getInstance().downloadFile(setVideo, path, "adVideo", new RingDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    File newFile = new File(path, "adVideo.mp4");
                    // The downloaded file takes the .mp4 name that the cached branch looks for on
                    // later launches. myVideo points at the same path, so the start task plays the
                    // renamed file.
                    file.renameTo(newFile);
                    runOnUiThread(new Plan83BBVideoStartTask(SubscribeVideoPlan83BBActivity.this, myVideo));
                }

                @Override
                public void onProgress(int progress) {
                    Log.d("jdoe", "progress:" + progress);
                }

                @Override
                public void onFailure2(Exception e) {
                    // Its merged lambda (androidx.core.widget's OooO0OO_2) stands nowhere in the
                    // tree: without the video the overlay is taken away.
                    SubscribeVideoPlan83BBActivity.this.runOnUiThread(() -> overlayLayout.setVisibility(View.INVISIBLE));
                }
            });
        }
        videoView.setOnPreparedListener(new Plan83BBPreparedListener(this));
        // Both listeners are set on every call, whichever branch supplied the video.
        videoView.setOnCompletionListener(Plan83BCompletionListener.INSTANCE);
    }

    /**
     * Always finishes. MainActivity opens only when fromStart is true; otherwise the screen below
     * this one shows again. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task
     * and removes the screens above it. A launch failure is logged and finish still runs.
     */
    public final void goToMainIfFromStart() {
        try {
            if (fromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_anim, R.anim.slide_out_anim);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    /**
     * Like goToMainIfFromStart, but opens MainActivity whatever fromStart holds; the
     * payment-success action uses it.
     */
    public final void goToMain() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_anim, R.anim.slide_out_anim);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, one second later the upload runs only once per install. The
        // KEY_FIRST_SET_WALL_PAGER flag is set before the upload so that it stays one-off.
        if (requestCode == 114514) {
            App.postOnMainDelayed(() -> {
                if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                    PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                    StatTools.uploadData8Hours(SubscribeVideoPlan83BBActivity.this);
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {

        // The first tap shows the retention dialog. The flag is never reset, so every later tap
        // leaves the screen.
        if (v == closeButton) {
            if (!subscribeDialogShown) {
                subscribeDialog.show();
                subscribeDialogShown = true;
            } else {
                goToMainIfFromStart();
            }
        } else if (v == playButton) {
            // The cover is hidden even when no player exists yet; the volume button appears only
            // once there is a player to control.
            if (null != mediaPlayer) {
                mediaPlayer.start();
                volumeButton.setVisibility(View.VISIBLE);
            }
            videoCoverLayout.setVisibility(View.GONE);
        } else if(v.equals(volumeButton)) {
            // 音量开关按钮点击事件
            if (!muted) {
                // 静音
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Muting sets only the player's own volume to zero and leaves the system stream
                // level untouched.
                mediaPlayer.setVolume(0, 0);
                muted = true;
                volumeButton.setImageResource(R.drawable.ic_music_off_icon);
            } else {
                // 解除静音
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Unmute volume is the music stream level divided by 10: a level of 7 gives 0.7,
                // but a level of 15 gives 1.5, which is outside the 0 to 1 range of setVolume and
                // is capped at 1.
                float volume = (float) currentVolume / 10;
                if (volume > 1) {
                    volume = 1f;
                }
                mediaPlayer.setVolume(volume, volume);
                muted = false;
                volumeButton.setImageResource(R.drawable.ic_music_on_icon);
            }
        } else if (v == monthPlanLayout) {
            selectedPlan = 1;
            monthCheck.setImageResource(R.drawable.ic_selecred);
            yearCheck.setImageResource(R.drawable.ic_unselected);
            lifeCheck.setImageResource(R.drawable.ic_unselected);
            monthBackground.setBackgroundResource(R.drawable.new_sub_selected_button);
            yearBackground.setBackgroundResource(R.drawable.new_sub_selected_button_normal);
            lifeBackground.setBackgroundResource(R.drawable.new_sub_selected_button_normal);

        } else if (v == yearPlanLayout) {
            selectedPlan = 2;
            monthCheck.setImageResource(R.drawable.ic_unselected);
            yearCheck.setImageResource(R.drawable.ic_selecred);
            lifeCheck.setImageResource(R.drawable.ic_unselected);
            yearBackground.setBackgroundResource(R.drawable.new_sub_selected_button);
            monthBackground.setBackgroundResource(R.drawable.new_sub_selected_button_normal);
            lifeBackground.setBackgroundResource(R.drawable.new_sub_selected_button_normal);

        } else if (v == lifePlanLayout) {
            selectedPlan = 3;
            monthCheck.setImageResource(R.drawable.ic_unselected);
            yearCheck.setImageResource(R.drawable.ic_unselected);
            lifeCheck.setImageResource(R.drawable.ic_selecred);
            yearBackground.setBackgroundResource(R.drawable.new_sub_selected_button_normal);
            monthBackground.setBackgroundResource(R.drawable.new_sub_selected_button_normal);
            lifeBackground.setBackgroundResource(R.drawable.new_sub_selected_button);

        } else if (v == subscribeButton) {
            // Each plan first checks billingConnected. When billing is down, the branch restarts
            // the connection, shows a toast and returns, so no purchase starts and the click
            // events and state change below are skipped.
            if (selectedPlan == 1) {
                if (!billingConnected) {
                    connectBilling(pageSource2, "b1", this, billingCallback, routeBrowser, paymentSuccessAction);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Monthly and yearly purchases pass source "plan83_b" and lifetime passes
                // "plan83_b_life", matching the price keys read in initViews.
                startSubscribeWithSource("monthSub", this, "plan83_b");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    connectBilling(pageSource2, "b1", this, billingCallback, routeBrowser, paymentSuccessAction);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "plan83_b");
            } else if (selectedPlan == 3) {
                if (!billingConnected) {
                    connectBilling(pageSource2, "b1", this, billingCallback, routeBrowser, paymentSuccessAction);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("allLifePurchase", this, "plan83_b_life");
            }
            // Reached after a purchase request has started, or when selectedPlan is none of 1 to
            // 3.
            if (pageSource2.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            // Uses the same day bucketing as the show event in initViews.
            if(SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageSource2, "_CLICK")  > 7 ){
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY","8");
            }else{
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            this.subscribeState = 2;
        } else if (v == skipButton) {
            // Members get a message and are sent on after two seconds; non-members see an error
            // toast and stay.
            if (App.isMember()) {
                showToast(getResources().getString(R.string.plan83_two_back));
                App.postOnMainDelayed(() -> goToMainIfFromStart(), 2000);
            } else {
                showToast(getResources().getString(R.string.contact_error));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // 在 Activity 销毁时释放 MediaPlayer 资源
        if (mediaPlayer != null) {
            // Releasing frees the player's resources, and nulling it makes later null checks skip
            // it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The dialog is dismissed and dropped only while it is on screen.
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView = null;
        }
        // Only the first destruction while the flag is unset sets it. subscribeState moves to 3
        // only then, and only if a subscribe tap happened and the user is now a member.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (this.subscribeState == 2 && App.isMember()) {
                this.subscribeState = 3;
            }
        }

        try {
            // Billing errors here are logged so that super.onDestroy still runs.
            onResumeBilling(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses when the screen goes to the background; onResume starts the video whenever it is
        // not playing, including after it has completed.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Instance initializers run during construction, so these objects exist before initViews
     * passes them to billing and to the dialog.
     */
    public EventDispatcher billingCallback = new EventDispatcher(this, 2);

    public EventForwarder routeBrowser = new EventForwarder(this);
    /**
     * Runs once a payment succeeds. It logs the events, refreshes member state, shows a toast and
     * leaves the screen.
     */
    public Action0 paymentSuccessAction = new Action0() {
        @Override
        public void call() {
            try {
                // Does nothing if the activity is already gone.
                if (isDestroyed()) {
                    return;
                }
                // The event name is the page source plus "_PAYOK", for example "start_page_PAYOK".
                EventTracker.logEvent(pageSource2 + "_PAYOK");
                // Here both the check and the logged value come from AppConfig, so 5 days logs "5"
                // and 10 days logs "8".
                if(AppConfig.getDaysSinceFirstLaunch()> 7 ){
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY","8");
                }else{
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY",String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                App.helper.getApp().refreshMemberState();
                showToast(getResources().getString(R.string.plan83_two_back));
                // Unlike the skip path, success opens MainActivity even when fromStart is false.
                goToMain();
            } catch (Exception ex) {
                // Any failure along this chain is logged and the screen stays open.
                ex.printStackTrace();
            }
        }
    };

    // Back navigation is ignored on this page.
    @Override
    public final void onBackPressed() {
        int index = AppConstants.sortOrder;
    }

}
