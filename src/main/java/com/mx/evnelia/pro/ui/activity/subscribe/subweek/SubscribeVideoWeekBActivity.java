/*
 * Shows a subscription page that loops a muted intro video, offers two plan cards with the second
 * one preselected, and passes the chosen plan to the billing calls inherited from
 * BaseBillingActivity. initViews finds the views, sets the listeners, starts the video, logs show
 * events and starts billing with the two shared callbacks. onClick then handles playback, volume,
 * card selection, purchase and leaving the page. The mediaPlayer field is set only when the video
 * is prepared and is cleared in onDestroy, so the playback handlers check it for null.
 * subscribeState is -1 before setup, 1 after initViews, 2 after a confirm tap passes the
 * connection check, and onDestroy may raise it to 3.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.subweek;

import dialog.DialogActionListener;
import com.github.dranorix.activity.PurchaseCallback;
import com.github.dranorix.activity.BillingCallback;
import app.analytics.EventTracker;
import app.config.PrefsManager;
import app.config.AppConstants;
import app.config.StatusBarUtils;
import app.util4.SubscriptionPrefs;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import app.ads.VideoCompletionListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BillingType;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import android.content.SharedPreferences;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

/**
 * Subscription page with an intro video and two plan cards. Back is ignored, so the page is left
 * only by a second subscribe tap or by the close button with an active subscription.
 */
public class SubscribeVideoWeekBActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int defaultState = 0;

    public ImageView subscribeButton;
    public ImageView volumeButton;
    public ImageView playButton;
    public RelativeLayout playHint, videoContainer;
    public RelativeLayout option1Layout, option2Layout;
    public TextView priceText;
    public com.mx.evnelia.pro.view.RoundRelativeLayout confirmButton;
    public TextView closeButton;
    public ImageView option1Icon, option2Icon;
    public ImageView option1Background, option2Background;

    /**
     * Holds the chosen card: 1 is the first card, bought as "monthSub", and 2 is the second,
     * bought as "yearSub". It stays 0 until initViews sets it to 2.
     */
    public int selectedOption = 0;

    public boolean isFromStart;
    public MediaPlayer mediaPlayer;
    /**
     * True while the player's gain is zero. The prepared listener sets it, and the volume button
     * reads it to decide which way to toggle.
     */
    public Boolean muted = false;
    public com.mx.evnelia.pro.view.MyVideoView videoView;
    public MediaController mediaController;
    public SubscribeDialog billingDialog;
    /**
     * The first subscribe tap opens the billing dialog and sets this flag, so the next tap leaves
     * the page through openMainAndFinish.
     */
    public boolean subscribeClicked = false;
    public String pageName;
    /**
     * These two callbacks are passed to every startSubscribe call, both in initViews and in the
     * confirm retries, and purchaseListener is also the dialog's dismiss action.
     */
    public BillingCallback billingListener = new BillingCallback(this, 3);
    public PurchaseCallback purchaseListener = new PurchaseCallback(this, 4);
    public int subscribeState = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_subscribe_video_week_a_b;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        StatusBarUtils.setStatusBarBlack(this);

        // Screen metrics are only measured once and cached on App
        if (App.screenWidth == -1 || App.screenHeight == -1 || App.instance.screenDensityDpi == -1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            App.screenWidth = displayMetrics.widthPixels;
            App.screenHeight = displayMetrics.heightPixels;
            App.instance.screenDensityDpi = displayMetrics.densityDpi;
        }

        // The extra defaults to true, so a launch without it behaves like a launch from start, and
        // leaving the page will then open MainActivity.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        // A missing or empty page name falls back to "start_page", which also turns on the
        // start-page-only show and click events.
        if (TextUtils.isEmpty(pageName)) {
            pageName = "start_page";
        }

        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.play_button);
        playHint = findViewById(R.id.play_hint_layout);
        volumeButton = findViewById(R.id.volume_button);
        subscribeButton = findViewById(R.id.subscribe_button);
        confirmButton = findViewById(R.id.confirm_button);
        closeButton = findViewById(R.id.close_button);
        videoContainer = findViewById(R.id.video_container);
        TextView subscriptionText = findViewById(R.id.subscription_text);

        // Set video container size
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        videoParams.width = App.screenWidth;
        // Keeps the container at a 1.125 width-to-height ratio, so a 1080 px wide screen gives a
        // 960 px tall video area.
        videoParams.height = (int) (App.screenWidth / 1.125f);
        videoContainer.setLayoutParams(videoParams);

        // Setup billing dialog
        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        builder.backAction = new DialogActionListener(this, 4);
        builder.dismissAction = purchaseListener;
        builder.source = pageName;
        // The dialog is built once here and is only shown on the first subscribe tap, with the
        // page name passed as its source.
        billingDialog = new SubscribeDialog(builder.activity, builder);

        option1Layout = findViewById(R.id.option1_layout);
        option2Layout = findViewById(R.id.option2_layout);
        option1Background = findViewById(R.id.option1_background);
        option2Background = findViewById(R.id.option2_background);
        option1Icon = findViewById(R.id.option1_icon);
        option2Icon = findViewById(R.id.option2_icon);
        priceText = findViewById(R.id.price_text);

        // Default selection is option 2
        selectedOption = 2;
        // Fills the year_price template with getTypePrice's result for the "priceByPage" and
        // "default_1" keys, so the text matches the preselected second card.
        priceText.setText(String.format(getString(R.string.year_price), getTypePrice("priceByPage", "default_1", false)));

        playHint.setVisibility(View.GONE);

        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        if (UserManager.getInstance().isProUser()) {
            // Pro users see a faded subscribe button, but its click listener is still set.
            subscribeButton.setAlpha(0.15f);
        }

        // A failure while setting up the video is caught, so the rest of setup, the events and the
        // billing start still run.
        try {
            initVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pageName.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }

        EventTracker.logEvent(pageName + "_SHOW");
        EventTracker.logEvent("S_SUB_SHOW_WEEK");
        // Days past the seventh are grouped under "8", so day 12 logs "8" while day 5 logs "5".
        if (AppConfig.getDaysSinceFirstLaunch() > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Starts the billing connection that the confirm handler later checks through
        // billingConnected before it starts a purchase.
        startSubscribe(pageName, "b1", this, billingListener, purchaseListener);
        EventTracker.logEventWithTwoPairs("subscribe_page", pageName, "b1", "interaction", "display");
        // Looks up a value under a key built from a prefix plus the yearly product id, in the
        // billing layer's preferences. If it comes back null, the default prices are seeded and
        // the lookup is tried once more with its own key and fallback.
        SharedPreferences billingPrefs = BaseBillingActivity.SubscriptionConfig.getPrefs();
        String yearProductId = BaseBillingActivity.SubscriptionConfig.getPlanProductId("default_1", BillingType.YEAR);
        String subscriptionId = billingPrefs.getString(codec.StringDecoder.decode(2568404585877785987L) + yearProductId, codec.StringDecoder.decode(2568404482798570883L));
        if (subscriptionId == null) {
            BaseBillingActivity.SubscriptionConfig.initDefaultPrices();
            subscriptionId = billingPrefs.getString(codec.StringDecoder.decode(2568404452733799811L) + yearProductId, codec.StringDecoder.decode(2568404349654584707L));
        }
        EventTracker.logEventWithTwoPairs("subscribe_page", pageName, "a1", "value", subscriptionId);
        // Marks setup as finished. The confirm handler raises this to 2 and onDestroy may raise it
        // to 3.
        subscribeState = 1;
    }

    public final void initVideo()  {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // The controller is attached to the view but kept invisible, so the page shows no playback
        // controls.
        mediaController.setVisibility(View.INVISIBLE);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // clip is played from inside the APK.
        Uri videoUri = Uri.parse(String.format("android.resource://%s/%s", getPackageName(), R.raw.subscribe_week_a_b));
        videoView.setVideoURI(videoUri);
        videoView.start();
        videoView.setOnPreparedListener(mp -> {
            // The clip loops muted until the volume button is tapped.
            mediaPlayer = mp;
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            muted = true;
        });
        videoView.setOnCompletionListener(VideoCompletionListener.INSTANCE);
    }

    @Override
    public final void onBackPressed() {
        // Back is disabled on this page
    }

    /**
     * Opens MainActivity only when the page was reached from start. CLEAR_TOP with SINGLE_TOP
     * reuses an existing MainActivity and removes the activities above it. finish runs in every
     * case, even when starting the activity throws.
     */
    public final void openMainAndFinish() {
        try {
            if (isFromStart) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_hold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 114514 it waits one second on the main thread, then uploads stats at
        // most once. The KEY_FIRST_SET_WALL_PAGER flag is written before the upload, so later
        // results skip it.
        if (requestCode == 114514) {
            App.postOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                        PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                        StatTools.uploadData8Hours(SubscribeVideoWeekBActivity.this);
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == subscribeButton) {
            if (!subscribeClicked) {
                // Resumes billing before the dialog is shown. The flag is set afterwards, so the
                // second tap takes the leave path.
                onResumeBilling(this);
                billingDialog.show();
                subscribeClicked = true;
            } else {
                openMainAndFinish();
            }
        } else if (view == playButton) {
            // The player is null until the video is prepared, so an early tap only hides the hint
            // and shows the volume button.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            playHint.setVisibility(View.GONE);
            volumeButton.setVisibility(View.VISIBLE);
        } else if (view.equals(volumeButton)) {
            // Before the video is prepared there is no player to change, so the tap is ignored and
            // the icon keeps its state.
            if (mediaPlayer == null) {
                return;
            }
            if (!muted) {
                // When the clip is currently audible, the tap sets the gain to zero and shows the
                // closed-volume icon.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0.0f, 0.0f);
                muted = true;
                volumeButton.setImageResource(R.mipmap.volume_close);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int currentVolume2 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The music stream index is scaled by 10, so index 7 gives 0.7. Any index above
                // 10, such as 15 giving 1.5, is capped at 1.0, which keeps the value inside
                // MediaPlayer's 0.0 to 1.0 gain range.
                float volumeLevel = currentVolume2 / 10.0f;
                if (volumeLevel > 1.0f) {
                    volumeLevel = 1f;
                }
                mediaPlayer.setVolume(volumeLevel, volumeLevel);
                muted = false;
                volumeButton.setImageResource(R.mipmap.volume);
            }
        } else if (view == option1Layout) {
            // Selecting a card swaps both icons and both backgrounds, so exactly one card looks
            // selected at a time.
            selectedOption = 1;
            option1Icon.setImageResource(R.mipmap.select);
            option2Icon.setImageResource(R.mipmap.unselect_);
            option1Background.setBackgroundResource(R.drawable.card_selected_bg);
            option2Background.setBackgroundResource(R.drawable.card_normal_bg);
        } else if (view == option2Layout) {
            selectedOption = 2;
            option1Icon.setImageResource(R.mipmap.unselect_);
            option2Icon.setImageResource(R.mipmap.select);
            option2Background.setBackgroundResource(R.drawable.card_selected_bg);
            option1Background.setBackgroundResource(R.drawable.card_normal_bg);
        } else if (view == confirmButton) {
            if (selectedOption == 1) {
                // Without a connection it restarts billing, shows a toast and returns before the
                // events and subscribeState are touched, so the user has to tap again.
                if (!billingConnected) {
                    startSubscribe(pageName, "b1", this, billingListener, purchaseListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Both plans pass "default_1" as the third argument and differ only in the plan
                // key passed first.
                startSubscribeWithSource("monthSub", this, "default_1");
            } else if (selectedOption == 2) {
                if (!billingConnected) {
                    startSubscribe(pageName, "b1", this, billingListener, purchaseListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "default_1");
            }
            // These click events mirror the show events from initViews, with the same grouping of
            // days past seven under "8".
            if (pageName.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            EventTracker.logEvent(pageName + "_CLICK");
            EventTracker.logEvent("S_SUB_CLICK_WEEK");
            if (AppConfig.getDaysSinceFirstLaunch() > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            subscribeState = 2;
        } else if (view == closeButton) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.rate_us));
                // The two-second delay lets the toast appear before the page leaves through
                // openMainAndFinish.
                App.postOnMainDelayed(new Runnable() {
                    public void run() {
                        openMainAndFinish();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.rate_us1));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the native player and clears the field, so the prepared-only handlers see null
        // from this point on.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The dialog is dismissed here only if it is still showing, which keeps the window from
        // outliving the activity.
        if (billingDialog != null && billingDialog.isShowing()) {
            billingDialog.dismiss();
            billingDialog = null;
        }
        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView = null;
        }
        // Only on the first destroy after install, when this flag is still false, can a state of 2
        // with App.isMember() true become 3. After that the flag is true and this step is skipped.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
            }
        }
        try {
            // Billing is resumed once more, inside a try block, so a failure cannot keep
            // super.onDestroy from running.
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check matters because onDestroy clears videoView, and playback is paused while
        // the page is hidden.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the video when the page returns. This also covers the first resume right after
        // initViews has started it.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public final void showToast(String message) {
        // Every message on this page, including the billing-busy notice and both close results, is
        // shown with LENGTH_LONG.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void finish() {
        // Adds nothing beyond the base behaviour, so openMainAndFinish and the close delay end in
        // the base finish.
        super.finish();
    }
}
