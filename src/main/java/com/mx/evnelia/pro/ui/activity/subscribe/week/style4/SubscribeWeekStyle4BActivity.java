/*
 * Shows a subscription page with a looping, muted promo video, two selectable plans and a restore
 * link, and starts billing through the base billing activity. initViews builds the views, fills
 * the price texts, logs the show event and starts billing with billingListener and
 * billingCallback. billingListener later rewrites the trial and renew prices, and billingCallback
 * leaves for the main page once the user is a member. The close button and the back key share
 * hasPressedBack: the first press shows the SubscribeDialog and the next one leaves.
 * subscribeState goes from -1 to 1 in initViews, to 2 on a subscribe tap, and to 3 in onDestroy
 * under the conditions checked there.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style4;

import app.analytics.EventTracker;
import app.ads.VideoCompletionListener;
import app.config.PrefsManager;
import app.config.AppConstants;
import app.config.StatusBarUtils;
import app.util4.SubscriptionPrefs;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

public class SubscribeWeekStyle4BActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int INDEX_ZERO = 0;

    /**
     * Set by the first close tap or back press and never reset, so across both paths the dialog is
     * shown only once per page.
     */
    public boolean hasPressedBack;
    /**
     * Read from KEY_IS_FROM_START and true when the extra is missing; goToMainAndFinish opens
     * MainActivity only when this is true.
     */
    public boolean isFromStart;
    /**
     * Used in event names and passed to billing; it falls back to "start_page" when the extra is
     * missing or empty.
     */
    public String sourcePage;
    public SubscribeDialog subscribeDialog;

    public MyVideoView videoView;
    public ImageView playButton;
    public RelativeLayout coverLayout;
    public ImageView volumeButton;

    public ImageView planOneCheck;
    public ImageView planTwoCheck;
    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;
    public TextView restoreText;
    public RelativeLayout posterLayout;

    public TextView trialPriceText;
    public TextView renewPriceText;

    public RelativeLayout planOneLayout;
    public RelativeLayout planTwoLayout;

    public TextView titleText;
    public TextView priceText;

    public MediaController mediaController;
    /**
     * Set only in the prepared callback, so it stays null until the video is ready; the play and
     * volume handlers check for that.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Starts false and becomes true once the player is prepared and muted; the volume button
     * toggles it after that.
     */
    public Boolean isMuted = false;
    public final void setupVideo() {
        // The controller is attached but made invisible, so the video shows no playback controls.
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);

        // Plays a bundled raw resource through an android.resource URI built from the package name
        // and the resource id.
        videoView.setVideoURI(Uri.parse(String.format("android.resource://%s/%s", getPackageName(), R.raw.subscribe_week_video)));
        videoView.start();

        videoView.setOnPreparedListener(mp -> {
            // The clip loops muted until the volume button is tapped.
            mediaPlayer = mp;
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            isMuted = true;
        });
        videoView.setOnCompletionListener(VideoCompletionListener.INSTANCE);
    }

    /**
     * Holds 1 or 2 for the chosen plan; initViews sets it to 1, so the initial 0 only holds before
     * that.
     */
    public int selectedPlan = 0;
    /**
     * -1 before initViews, 1 once billing is started, 2 after a subscribe tap, and 3 when
     * onDestroy finds a member who tapped subscribe.
     */
    public int subscribeState = -1;

    @Override
    public final void initViews() {
        // The layout is set here directly, since getLayoutId returns 0.
        setContentView(R.layout.subscribe_week_style4_b_activity);

        StatusBarUtils.setStatusBarBlack(this);

        Intent intent = getIntent();
        isFromStart = intent.getBooleanExtra("KEY_IS_FROM_START", true);
        sourcePage = intent.getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(sourcePage)) {
            sourcePage = "start_page";
        }

        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.play_button);
        coverLayout = findViewById(R.id.cover_layout);
        volumeButton = findViewById(R.id.volume_button);

        // The cover starts hidden; the play button handler also hides it and shows the volume
        // button.
        coverLayout.setVisibility(View.GONE);
        playButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        planOneCheck = findViewById(R.id.plan_one_check);
        planTwoCheck = findViewById(R.id.plan_two_check);
        closeButton = findViewById(R.id.closeButton);
        subscribeButton = findViewById(R.id.buttonSubscribe);
        restoreText = findViewById(R.id.textRestore);

        posterLayout = findViewById(R.id.poster_layout);

        trialPriceText = findViewById(R.id.text_price);
        renewPriceText = findViewById(R.id.text_intro);

        // The poster spans the screen width, and its height is width / 1.125: a 1080 px screen
        // gives 960 px, and a 1440 px screen gives 1280 px.
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) posterLayout.getLayoutParams();
        imageLayoutParams.width = App.instance.screenWidth;
        imageLayoutParams.height = (int) (App.instance.screenWidth / 1.125f); // 指定宽高比 1080:960
        posterLayout.setLayoutParams(imageLayoutParams);

        // The dialog's back action leaves the page. Its dismiss action is billingCallback, which
        // does nothing unless the user is a member by then.
        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        builder.backAction = () -> {
            // Back on the dialog leaves the page, as on the other subscribe pages' dialogs.
            goToMainAndFinish();
            if (subscribeDialog != null && subscribeDialog.isShowing()) {
                subscribeDialog.dismiss();
            }
        };
        builder.dismissAction = billingCallback;
        builder.source = sourcePage;
        subscribeDialog = builder.build();

        planOneLayout = findViewById(R.id.plan_one_layout);
        planTwoLayout = findViewById(R.id.plan_two_layout);

        titleText = findViewById(R.id.text_title);
        priceText = findViewById(R.id.text_price_week);

        selectedPlan = 1;

        titleText.setText(getString(R.string.week_style4_title));
        // The week price asks getTypePrice with false, and the trial and renew texts ask with
        // true; billingListener later refreshes only those last two.
        priceText.setText(String.format(getString(R.string.week_style4_price), getTypePrice("priceByPage", "week_style_4", false)));
        trialPriceText.setText(String.format(getString(R.string.week_style4_trial_price), getTypePrice("priceByPage", "week_style_4", true)));
        renewPriceText.setText(String.format(getString(R.string.renew_price_note), getTypePrice("priceByPage", "week_style_4", true)));

        planOneLayout.setOnClickListener(this);
        planTwoLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        restoreText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // For users who are already pro, the close button is drawn at 15% opacity but stays
        // clickable.
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.15f);
        }
        // A video failure is only printed, so the page still shows, events are logged and billing
        // starts.
        try {
            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sourcePage.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // When logEventAndGetDays returns more than 7 (for example 12), "8" is logged; otherwise
        // the day count from AppConfig is logged. Click and pay events use the same scheme.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), sourcePage, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Billing starts last, after the price views that billingListener writes to have been
        // found.
        startSubscribe(sourcePage, "b1", this, billingListener, billingCallback);
        subscribeState = 1;
    }

    public final void goToMainAndFinish() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(603979776);
                startActivity(intent);
                overridePendingTransition(com.mx.evnelia.pro.R.anim.week_close_enter, com.mx.evnelia.pro.R.anim.week_close_exit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish runs even when launching MainActivity throws, because that exception is caught
        // above.
        finish();
        return;
    }

    @Override
    public final void onBackPressed() {
        // When AppConstants.sortOrder is 1, the back key does nothing.
        if (AppConstants.sortOrder == 1) {
            return;
        }
        // On the first press, onResumeBilling runs before the dialog is shown; any later press
        // leaves the page.
        if (!hasPressedBack) {
            onResumeBilling(this);
            hasPressedBack = true;
            subscribeDialog.show();
        } else {
            goToMainAndFinish();
        }
    }

    @Override
    public void onClick(View view) {
        // Same two-step behaviour as onBackPressed, but without the sortOrder check.
        if (view == closeButton) {
            if (!hasPressedBack) {
                onResumeBilling(this);
                hasPressedBack = true;
                subscribeDialog.show();
            } else {
                goToMainAndFinish();
            }
        } else if (view == playButton) {
            // Before the player is prepared, a tap still hides the cover and shows the volume
            // button, but playback cannot start.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            coverLayout.setVisibility(View.GONE);
            volumeButton.setVisibility(View.VISIBLE);
        } else if (view.equals(volumeButton)) {
            // Taps before the player is prepared are ignored, so isMuted cannot drift from the
            // real volume.
            if (mediaPlayer == null) {
                return;
            }
            if (!isMuted) {
                int volume = ((AudioManager) getSystemService(AUDIO_SERVICE))
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0, 0);
                isMuted = true;
                volumeButton.setImageResource(R.mipmap.ic_week_video_mute);
            } else {
                int volumeLevel = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                // Maps the stream level to a player gain. Level 7 gives 0.7. Any level above 10,
                // for example 15 giving 1.5, is capped at 1.0.
                float volume = volumeLevel / 10f;
                if (volume > 1) {
                    volume = 1f;
                }
                mediaPlayer.setVolume(volume, volume);

                isMuted = false;
                volumeButton.setImageResource(R.mipmap.ic_week_video_volume);
            }
        } else if (view == planOneLayout) {
            selectedPlan = 1;
            planOneCheck.setImageResource(R.drawable.week_plan_selected);
            planTwoCheck.setImageResource(R.drawable.week_plan_unselected);
        } else if (view == planTwoLayout) {
            selectedPlan = 2;
            planOneCheck.setImageResource(R.drawable.week_plan_unselected);
            planTwoCheck.setImageResource(R.drawable.week_plan_selected);
        } else if (view == subscribeButton) {
            // Plan 1 buys the "yearSub" product and plan 2 the "monthSub" one, both with the
            // "week_style_4" key. If billing is not ready, billing is set up again and the method
            // returns early, so nothing is logged and subscribeState does not change.
            int i_selectedPlan = selectedPlan;
            // A value other than 1 or 2 starts no purchase, but the click is still logged and
            // subscribeState still becomes 2.
            if (i_selectedPlan == 1) {
                if (!billingConnected) {
                    startSubscribe(sourcePage, "b1", this, billingListener, billingCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                } else {
                    startSubscribeWithSource("yearSub", this, "week_style_4");
                }

            } else if (i_selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(sourcePage, "b1", this, billingListener, billingCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                } else {
                    startSubscribeWithSource("monthSub", this, "week_style_4");
                }
            }

            if (sourcePage.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), sourcePage, "_CLICK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            subscribeState = 2;
        } else if (view == restoreText) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.subscription_active));
                // The 2-second delay leaves the toast visible before leaving; the isDestroyed
                // check covers the page having closed in the meantime.
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (SubscribeWeekStyle4BActivity.this.isDestroyed()) {
                            return;
                        }
                        SubscribeWeekStyle4BActivity.this.goToMainAndFinish();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.subscription_not_active));
            }
        }
        return;
    }

    @Override
    public final void onDestroy() {
        try {
            // Releases the player captured in the prepared callback and clears the field, so later
            // null checks see it as gone.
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
        }catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is dismissed and cleared only when it is showing; otherwise the reference
        // stays.
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
        // The stored flag is set only on the first destroy while it is still false. Only in that
        // case can subscribeState become 3, and only if a subscribe tap happened and the user is
        // now a member.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
            }
        }
        try {
            // Billing is resumed before the base class tears down; a failure here is only printed
            // so super.onDestroy still runs.
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Only delegates to the base class, as do onPause and finish.
     */
    @Override
    public final void onResume() {
        super.onResume();
        return;
    }

    @Override
    public final void onPause() {
        super.onPause();
        return;
    }

    @Override
    public final void finish() {
        super.finish();
        return;
    }


    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Passed to startSubscribe as the price listener; it writes to the price views, so billing
     * must not start before they are found.
     */
    public Action0 billingListener = () -> {
        // Runs once the prices are loaded: the plan texts are written again with them.
        trialPriceText.setText(String.format(getString(R.string.week_style4_trial_price), getTypePrice("priceByPage", "week_style_4", true)));
        renewPriceText.setText(String.format(getString(R.string.renew_price_note), getTypePrice("priceByPage", "week_style_4", true)));
    };
    /**
     * Used both as the billing callback in startSubscribe and as the dialog's dismiss action.
     */
    public Action0 billingCallback = () -> {
        // Runs once billing found the purchase: only a live page of a member goes on.
        if (isDestroyed() || !App.isMember()) {
            return;
        }
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), sourcePage, "_PAYOK") > 7L) {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        App.helper.getApp().refreshMemberState();
        goToMainAndFinish();
    };

    {
        // Registering in an instance initializer runs during construction, before the activity is
        // started, which registerForActivityResult requires.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A member gets the active toast and goes to MainActivity whatever
                        // isFromStart holds; a non-member goes through goToMainAndFinish, which
                        // opens MainActivity only when isFromStart is true.
                        if (App.isMember()) {
                            showToast(getResources().getString(R.string.subscription_active));
                            // Always return to the main page after a successful purchase
                            try {
                                Intent intent = new Intent(SubscribeWeekStyle4BActivity.this, MainActivity.class);
                                intent.setFlags(603979776);
                                startActivity(intent);
                                overridePendingTransition(com.mx.evnelia.pro.R.anim.week_close_enter, com.mx.evnelia.pro.R.anim.week_close_exit);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        } else {
                            goToMainAndFinish();
                        }
                    }
                }
        );
    }

    /**
     * Returns 0 because initViews sets the layout itself.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    /**
     * The content style and data hooks are left empty; all setup happens in initViews.
     */
    @Override
    public final void setupLightContent() {
        return;
    }

    @Override
    public final void setupDarkContent() {
        return;
    }

    @Override
    public final void initData() {
        return;
    }


}
