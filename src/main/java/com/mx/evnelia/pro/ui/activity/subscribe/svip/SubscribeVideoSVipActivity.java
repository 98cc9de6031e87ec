/*
 * Runs a subscription screen: initViews sizes a video area, logs show events, plays an ad video
 * from internal storage or downloads it first, fills a two-page ViewPager2 with plan fragments and
 * connects billing. Purchases go through startPurchase or handlePurchase, which reconnect billing
 * when it is not connected and otherwise start a subscription flow and log click events.
 * subscribeState tracks progress: -1 before setup, 1 after initViews, 2 once a purchase flow
 * starts, and 3 in onDestroy for a member on the first recorded destroy. The views and the pager
 * are looked up in initViews, so the click and purchase methods rely on it having run.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.svip;

import app.analytics.EventTracker;
import app.cache.keys.ActionDispatcher;
import app.config.AppConstants;
import app.config.PrefsManager;
import app.dispatch2.DispatchRunnable;
import app.handlers.AppCallback;
import app.media2.MediaCompletionListener;
import app.media2.MediaPreparedListener;
import app.misc.util.RingDownloader;
import app.subscribe.fragment.SubscribeVipAltFragment;
import app.subscribe.fragment.SubscribeVipFragment;
import app.subscribe.fragment.SvipPlanSelectFragment;
import app.subscribe.pager.SubscribePagerAdapter;
import app.subscribe.pager.SvipPageChangeListener;
import ui.ActionCallback;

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
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.view.MyVideoView;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.R;

public class SubscribeVideoSVipActivity extends BaseBillingActivity implements View.OnClickListener {
    public MediaController mediaController;
    public MyVideoView videoView;
    public MediaPlayer mediaPlayer;
    public ImageView playButton, muteButton, closeButton;
    public RelativeLayout videoContainer, coverLayout, backgroundLayout;
    public View overlayView;
    public LinearLayout weekTab, yearTab;
    public ViewPager2 pager;
    /**
     * True unless the launching intent sets KEY_IS_FROM_START to false; it decides whether leaving
     * the page opens MainActivity.
     */
    public boolean isFromStart;
    /**
     * Toggled by the mute button; it starts unmuted.
     */
    public Boolean isMuted = false;
    /**
     * initViews fills it with exactly two pages for the pager adapter; the week and year tabs
     * select index 0 and 1.
     */
    public ArrayList fragments = new ArrayList<>();

    public static final int NO_FLAG = 0;

    /**
     * Used as an analytics prefix and passed to connectBilling; initViews replaces it with the
     * KEY_PAGE extra, or with start_page when that extra is null or empty.
     */
    public String pageKey = "";
    public int subscribeState = -1;

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void setupLightContent() {}

    @Override
    public final void setupDarkContent() {}

    @Override
    public final int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public final void initViews() {
        // App caches the screen size, with -1 meaning not yet measured; it is measured once here
        // and then reused, including by SvipDialog for its width.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            App.screenWidth = dm.widthPixels;
            App.screenHeight = dm.heightPixels;
        }

        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageKey = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.playButton);
        coverLayout = findViewById(R.id.cover_view);
        muteButton = findViewById(R.id.muteButton);
        closeButton = findViewById(R.id.closeButton);
        videoContainer = findViewById(R.id.videoContainer);
        yearTab = findViewById(R.id.tab_year);
        weekTab = findViewById(R.id.tab_week);
        pager = findViewById(R.id.pager);
        backgroundLayout = findViewById(R.id.loadingLayout);
        overlayView = findViewById(R.id.overlayView);

        // The mute button stays hidden until the play button starts mediaPlayer.
        muteButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) videoContainer
                .getLayoutParams();
        videoViewLayoutParams.width = App.screenWidth;
        // Width divided by 1.125 keeps an 9:8 frame, e.g. 1080 px wide gives 960 px high.
        videoViewLayoutParams.height = (int) (videoViewLayoutParams.width / 1.125f);
        videoContainer.setLayoutParams(videoViewLayoutParams);

        pageKey = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        coverLayout.setVisibility(View.GONE);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);

        yearTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        // 展示
        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        EventTracker.logEvent("S_SUB_SHOW_WEEK");
        // Days above 7 collapse into bucket 8: day 12 logs DAY=8, while day 3 logs DAY=3.
        if (AppConfig.getDaysSinceFirstLaunch() > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        EventTracker.logEvent(pageKey + "_SHOW");

        // Video errors are only printed, so the pager and billing below are still set up.
        try {
            loadAdVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Page 0 is always the alternative VIP fragment; page 1 depends on the stored plan and on
        // membership.
        fragments.add(new SubscribeVipAltFragment());
        // KEY_SVIP_PLAN defaults to 1, so a member gets SubscribeVipFragment only when some other
        // value was stored; everyone else gets the plan-select fragment.
        if (PrefsManager.getInstance().getInt("KEY_SVIP_PLAN", 1) != 1 && App.isMember()) {
            fragments.add(new SubscribeVipFragment());
        } else {
            fragments.add(new SvipPlanSelectFragment());
        }

        SubscribePagerAdapter adapter = new SubscribePagerAdapter(this, fragments);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new SvipPageChangeListener(this));
        // Members and the ringtone_pop_wallpapaer source open on page 1.
        if (App.isMember() || pageKey.equals("ringtone_pop_wallpapaer")) {
            pager.setCurrentItem(1);
        } else {
            int start = 0;
            String oStart = AppConstants.subscribePageConfig;
            try {
                // The start page is the second ';'-separated field of the config, e.g. "a;1" gives
                // 1; a null config, a missing field or a non-number falls into the catch and
                // leaves page 0.
                start = Integer.parseInt(oStart.split(";")[1]);
            } catch (Exception e) {
                // nothing
            }
            pager.setCurrentItem(start);
        }

        // If this connection is not up when a purchase is requested, startPurchase and
        // handlePurchase repeat the same call with the same three callback fields.
        connectBilling(pageKey, "a1", this, purchaseCallback, billingCallback, statusCallback);
        subscribeState = 1;
    }

    /**
     * Used by the close button and the back key. A page opened from the start flow hands over to
     * MainActivity; other callers simply close. finish still runs if the launch throws.
     */
    public final void exitToMainIfFromStart() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task
                // and removes the activities above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_left_to_right_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Same hand-over as exitToMainIfFromStart, but regardless of isFromStart.
     */
    public final void exitToMain() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_left_to_right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final void initData() {}

    @Override
    public final void finish() {
        super.finish();
    }

    // Once the prices are loaded, every fragment of the page redraws its prices.
    public ActionDispatcher purchaseCallback = new ActionDispatcher(this, 4);

    public ActionCallback billingCallback = new ActionCallback(this);

    public AppCallback statusCallback = new AppCallback(this);

    /**
     * isInApp chooses between the week/year subscriptions and the svip flow; isYearPlan matters
     * only when isInApp is true.
     */
    public final void startPurchase(boolean isInApp, boolean isYearPlan) {
        // Without a connection nothing is bought or logged and subscribeState is unchanged; the
        // user is asked to wait while billing reconnects.
        if (!billingConnected) {
            connectBilling(pageKey, "a1", this, purchaseCallback, billingCallback, statusCallback);
            showToast("Billing System is busy, Please wait a moment.");
            return;
        }
        if (isInApp) {
            if (isYearPlan) {
                startSubscribeFlow("yearSub2", this);
            } else {
                startSubscribeFlow("weekSub", this);
            }
        } else {
            // This path passes true whatever isYearPlan is.
            startSubscribeWithFlag("svipSub", this, true);
        }

        // 点击
        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_CLICK");
        }
        EventTracker.logEvent(pageKey + "_CLICK");
        EventTracker.logEvent("S_SUB_CLICK_WEEK");
        if (AppConfig.getDaysSinceFirstLaunch() > 7) {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Marks a started purchase; onDestroy raises it to 3 if the user is a member by then.
        subscribeState = 2;
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Plays adVideo.mp4 from the app's files directory when it exists. Otherwise it downloads the
     * URL stored under key_set_video into a file named adVideo and renames it to adVideo.mp4 when
     * the download completes.
     */
    public final void loadAdVideo() {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // The controller is attached but kept invisible.
        mediaController.setVisibility(View.INVISIBLE);
        String videoUrl = PrefsManager.getInstance().getString("key_set_video", "");
        String videoLocal = getFilesDir().getAbsolutePath();
        File tempFile = new File(videoLocal, "adVideo");
        File videoFile = new File(videoLocal, "adVideo.mp4");

        if (videoFile.exists()) {
            // Returning here also skips the listener setup at the end of the method.
            if (isDestroyed()) {
                return;
            }
            videoView.setVideoURI(Uri.fromFile(videoFile));
            videoView.start();
        } else {
            // A leftover adVideo from an earlier download is deleted before a new download uses
            // the same name.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            RingDownloader.getInstance().downloadFile(videoUrl, videoLocal, "adVideo",
                    new RingDownloader.DownloadCallback() {

                        @Override
                        public void onProgress(int progress) {
                            Log.d("jdoe", "progress:" + progress);
                        }

                        @Override
                        public void onFailure2(Exception ex) {
                            // Failure handling is posted to the UI thread as a DispatchRunnable
                            // built with this download callback.
                            runOnUiThread(new DispatchRunnable(this, 2));
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The rename target is the same path as videoFile, which the UI task
                            // below plays.
                            File newFile = new File(videoLocal + "/" + "adVideo.mp4");
                            file.renameTo(newFile);
                            // Its merged lambda (firebase.components' Oooo000_2) stands nowhere in the
                            // tree: the downloaded video starts here.
                            runOnUiThread(() -> {
                                // onDestroy nulls videoView, so a download that finishes after the
                                // page closed does nothing.
                                if (videoView == null) return;
                                videoView.setVideoURI(Uri.fromFile(videoFile));
                                videoView.start();
                            });
                        }
                    });
        }

        // Both branches reach this point, so these listeners are set whether the video was found
        // locally or is still downloading.
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        videoView.setOnCompletionListener(MediaCompletionListener.INSTANCE);
    }

    /**
     * Handles clicks from the three buttons and the two tabs registered in initViews.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            exitToMainIfFromStart();
        } else if (v == playButton) {
            // start playback and show the mute button
            if (mediaPlayer != null) {
                mediaPlayer.start();
                muteButton.setVisibility(View.VISIBLE);
            }
            // The cover is hidden even when there is no player yet.
            coverLayout.setVisibility(View.GONE);
        } else if (v.equals(muteButton)) { // mute or cancel mute voice.
            // Muting sets both channel gains to 0 and swaps the icon; playback continues.
            if (!isMuted) {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0f, 0f);
                isMuted = true;
                muteButton.setImageResource(R.drawable.ic_volume_off);
            } else {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Unmuting maps stream volume to gain volume/10, e.g. 7 gives 0.7. Anything above
                // 10 is capped at 1.
                float curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC) / 10F;
                if (curVolume > 1) {
                    curVolume = 1F;
                }
                mediaPlayer.setVolume(curVolume, curVolume);
                isMuted = false;
                muteButton.setImageResource(R.drawable.ic_volume_up);
            }
        } else if (v == weekTab) {
            // The tabs map to the two fixed pages: week is 0, year is 1.
            pager.setCurrentItem(0);
        } else if (v == yearTab) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * Releases the player and drops videoView, so the download callback and the pause/resume
     * checks see null. It then records the first display and calls onResumeBilling before
     * super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (videoView != null) {
                videoView.destroyDrawingCache();
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first destroy sets key_begin_subscribe_is_show; only in that pass can a member who
        // started a purchase move subscribeState from 2 to 3.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2) {
                if (App.isMember()) {
                    subscribeState = 3;
                }
            }
        }
        // Caught so that super.onDestroy below is still reached.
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
        // For this request code, one second later on the main thread, the stats upload runs only
        // while KEY_FIRST_SET_WALL_PAGER is unset; the task then sets that flag.
        if (requestCode == 114514) {
            App.postOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                        PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                        StatTools.uploadData8Hours(SubscribeVideoSVipActivity.this);
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The video pauses while the page is hidden; onResume starts it again whenever it is not
        // playing.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The back key leaves the same way as the close button.
        exitToMainIfFromStart();
    }

    /**
     * A purchase path that requires membership: non-members get a toast and are sent back to page
     * 0. isAnnual becomes the flag of the purchase flow, and the logging and subscribeState then
     * follow startPurchase.
     */
    public final void handlePurchase(boolean isAnnual) {
        if (!App.isMember()) {
            showToast("You are no VIP User,please buy vip first");
            pager.setCurrentItem(0);
            return;
        }
        // Same reconnect-and-wait fallback as startPurchase, so nothing is logged or started.
        if (!billingConnected) {
            connectBilling(pageKey, "a1", this, purchaseCallback, billingCallback, statusCallback);
            showToast("Billing System is busy, Please wait a moment.");
            return;
        }
        if (isAnnual) {
            startSubscribeWithFlag("purchase", this, true);
        } else {
            startSubscribeWithFlag("purchase", this, false);
        }

        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_CLICK");
        }
        EventTracker.logEvent(pageKey + "_CLICK");

        EventTracker.logEvent("S_SUB_CLICK_WEEK");
        if (AppConfig.getDaysSinceFirstLaunch() > 7) {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        subscribeState = 2;
    }
}
