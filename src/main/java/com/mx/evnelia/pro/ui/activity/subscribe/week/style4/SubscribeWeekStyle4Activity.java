/*
 * Shows a paid-plan page with two plan rows, a looping muted promo video, a description with a
 * tappable privacy link, and terms, privacy and support links, then starts billing and logs show
 * and click events. initViews finds the views, fills the plan and price texts, sets up the video
 * and calls startSubscribe with the two billing objects built in the constructor. onClick then
 * reads and changes the shared state: selectedPlan, muted, mediaPlayer and pageState. The close
 * button, back key, restore result and the activity result callback all end in finish(), going to
 * MainActivity first in some cases. onDestroy releases the player and may move pageState from 2 to
 * 3.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style4;

import com.github.dranorix.activity.SupportClickHandler;
import com.github.dranorix.activity.PrivacyClickHandler;
import com.github.dranorix.activity.TermsClickHandler;
import listener.BillingListenerAction;
import callback.BillingCallbackAction;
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

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

public class SubscribeWeekStyle4Activity extends BaseBillingActivity implements View.OnClickListener {

    /**
     * 0 after construction, 1 after initViews, and 1 or 2 after a plan row tap; the subscribe
     * button only calls billing for 1 or 2.
     */
    public int selectedPlan;
    /**
     * Read in initViews, where it defaults to true when the extra is absent; goToMain only opens
     * MainActivity when it is true.
     */
    public boolean fromStart;
    /**
     * -1 after construction, 1 once initViews has started billing, 2 after a subscribe tap gets
     * past the connection check, and 3 when onDestroy sees 2 and App.isMember() returns true on
     * the first destroy.
     */
    public int pageState;
    public String pageName;

    public BillingListenerAction billingListener;
    public BillingCallbackAction billingCallback;

    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;
    public TextView restoreButton, descriptionText;
    public RelativeLayout bannerLayout;
    public RelativeLayout planOneLayout, planTwoLayout;
    public ImageView optionOneCheck, optionTwoCheck;
    public TextView planOneTitle, planOnePrice, planTwoTitle, planTwoPrice;
    public TextView termsText, privacyText, supportText;
    public ImageView playButton, volumeButton;
    public RelativeLayout playCover;
    public MyVideoView videoView;
    public MediaController mediaController;
    /**
     * Boxed flag set to true when the player is prepared and flipped by each volume tap; it tracks
     * what was last passed to setVolume.
     */
    public Boolean muted = false;
    /**
     * Null until the VideoView reports prepared; the play and volume branches check for null, and
     * onDestroy releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;

    public static final int ZERO = 0;

    public SubscribeWeekStyle4Activity() {
        this.selectedPlan = ZERO;
        this.pageState = -1;
        // Passed with billingListener to every startSubscribe call, both in initViews and in the
        // retry on the subscribe button.
        this.billingCallback = new BillingCallbackAction(this, 5);
        // The launcher is registered in the constructor, before the activity is created, which
        // AndroidX requires. The callback checks App.isMember() when it runs, not the result data.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A member gets the restore toast and an unconditional trip to MainActivity; anyone
            // else goes through goToMain, which only opens MainActivity when fromStart is true.
            if (App.isMember()) {
                showToast(getResources().getString(R.string.restore_toast));
                // Open the main page regardless of where this page was started from
                try {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_or_no, R.anim.out_or_anim_1_bottom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish() runs even if starting MainActivity threw, so the page never stays open
                // after a member result.
                finish();
            } else {
                goToMain();
            }
        });
        this.billingListener = new BillingListenerAction(this, 5);
    }

    /**
     * Builds price + middle + policy + end as one string and colours each part with spans whose
     * offsets are running sums of the part lengths. Only the policy part is blue and tappable, and
     * it opens privacy_url1. isYearly picks the yearly description string and the yearly price;
     * otherwise it uses the monthly ones.
     */
    public final SpannableString buildDescription(boolean isYearly) {
        String price = isYearly ? String.format(getString(R.string.sub_year_des), getTypePrice("priceByPage", "week_style_4", true)) : String.format(getString(R.string.sub_month_des), getTypePrice("priceByPage", "week_style_4", false));
        String middle = getString(R.string.sub_des_middle);
        String policy = getString(R.string.sub_des_policy);
        String end = getString(R.string.sub_des_end);

        int priceLen = price.length();
        int middleLen = middle.length();
        int policyLen = policy.length();
        int endLen = end.length();

        // "%s%s%s%s" adds nothing between the parts, so the summed lengths below land exactly on
        // the part boundaries.
        SpannableString spannableString = new SpannableString(String.format("%s%s%s%s", price, middle, policy, end));

        ForegroundColorSpan color = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan linkColor = new ForegroundColorSpan(Color.parseColor("#0050C2"));

        ClickableSpan spanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl(getString(R.string.privacy_url1));
            }
        };

        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. With part lengths 10, 5, 6 and 3, the spans
        // cover 0 to 10 and 10 to 15 in white, 15 to 21 in blue and clickable, and 21 to 24 in
        // white.
        spannableString.setSpan(color, 0, priceLen, 18);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), priceLen, priceLen + middleLen, 18);

        spannableString.setSpan(linkColor, priceLen + middleLen, priceLen + middleLen + policyLen, 18);
        spannableString.setSpan(spanClick, priceLen + middleLen, priceLen + middleLen + policyLen, 18);

        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), priceLen + middleLen + policyLen, priceLen + middleLen + policyLen + endLen, 18);

        return spannableString;
    }

    @Override
    public final void initViews() {
        this.setContentView(R.layout.activity_subscribe_week_st_4);
        StatusBarUtils.setStatusBarBlack(this);
        fromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        // A missing or empty page name is treated as "start_page", and only that name logs
        // S_START_SUB_SHOW and S_START_SUB_CLICK.
        if (TextUtils.isEmpty(pageName)) pageName = "start_page";

        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.iv_play_unmute);
        playCover = findViewById(R.id.iv_play_layout);
        volumeButton = findViewById(R.id.iv_volume_unmute);

        playCover.setVisibility(View.GONE);
        playButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        closeButton = findViewById(R.id.iv_close);
        subscribeButton = findViewById(R.id.rr_continue);
        restoreButton = findViewById(R.id.tv_restore);
        descriptionText = findViewById(R.id.tv_description);
        bannerLayout = findViewById(R.id.iv_banner_layout);

        optionOneCheck = findViewById(R.id.plan_one_check);
        optionTwoCheck = findViewById(R.id.plan_two_check);

        // The banner is as wide as the screen, with height width / 1.125 truncated. For example,
        // width 1080 gives height 960.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        params.width = App.screenWidth;
        params.height = (int) (App.screenWidth / 1.125f);
        bannerLayout.setLayoutParams(params);

        termsText = findViewById(R.id.tv_terms);
        privacyText = findViewById(R.id.tv_privacy);
        supportText = findViewById(R.id.tv_support);
        // The monthly description here matches selectedPlan = 1, which is set further down.
        descriptionText.setText(buildDescription(false));
        // The three links open the terms, privacy and support pages.
        termsText.setOnClickListener(new TermsClickHandler(this, 4));
        privacyText.setOnClickListener(new PrivacyClickHandler(this, 3));
        supportText.setOnClickListener(new SupportClickHandler(this, 2));        // ClickableSpan in the description gets no taps unless the TextView uses
        // LinkMovementMethod.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

        planOneLayout = findViewById(R.id.plan_one_layout);
        planTwoLayout = findViewById(R.id.plan_two_layout);

        ImageView freeTrialView = findViewById(R.id.iv_free_trial);
        planOneTitle = findViewById(R.id.plan_one_title);
        planOnePrice = findViewById(R.id.plan_one_price);
        planTwoTitle = findViewById(R.id.plan_two_title);
        planTwoPrice = findViewById(R.id.plan_two_price);

        // Plan one shows the monthly texts and plan two the yearly texts, all filled from
        // getTypePrice with the same page key; onClick writes the same four texts again on each
        // plan tap.
        planOneTitle.setText(String.format(getString(R.string.sub_month), getTypePrice("priceByPage", "week_style_4", false)));
        planOnePrice.setText(String.format(getString(R.string.sub_month_des), getTypePrice("priceByPage", "week_style_4", false)));

        planTwoTitle.setText(String.format(getString(R.string.sub_year), getTypePrice("priceByPage", "week_style_4", true)));
        planTwoPrice.setText(String.format(getString(R.string.sub_year_des), getTypePrice("priceByPage", "week_style_4", true)));
        selectedPlan = 1;

        planOneLayout.setOnClickListener(this);
        planTwoLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // A failure while setting up the video is only printed, so the rest of the page and the
        // billing start still run.
        try {
            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pageName.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }

        // The count returned for this page's "_SHOW" key decides the event: above 7 it is logged
        // with DAY fixed at "8", otherwise with DAY
        // alone.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_SHOW") > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // pageState becomes 1 only after startSubscribe returns without throwing.
        startSubscribe(pageName, "a1", this, billingCallback, billingListener);
        pageState = 1;
    }

    /**
     * If no app can handle ACTION_VIEW for the URI, startActivity throws and the exception is only
     * printed.
     */
    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The MediaController is attached but set invisible, so the video has no visible controls.
     * start() is called before the player is prepared, and the prepared callback then loops the
     * clip and stores the player for onClick.
     */
    public final void setupVideo() {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);

        // Builds an android.resource URI from the package name and the numeric id of the raw
        // resource.
        Uri video = Uri.parse(String.format("android.resource://%s/%s", getPackageName(), R.raw.store_logo));
        videoView.setVideoURI(video);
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

    /**
     * Finishes the page in every case. A failure while starting MainActivity is printed, and
     * finish() still runs after it.
     */
    public final void goToMain() {
        try {
            if (fromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_or_no, R.anim.out_or_anim_1_bottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Views are matched by identity, apart from the volume button, which uses equals. A view that
     * matches no branch is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            goToMain();
        } else if (view == playButton) {
            // The player may still be null before preparation, and then only the cover and the
            // volume button change.
            if (mediaPlayer != null) mediaPlayer.start();
            playCover.setVisibility(View.GONE);
            volumeButton.setVisibility(View.VISIBLE);
        } else if (view.equals(volumeButton)) {
            // Volume taps do nothing until the prepared callback has stored the player.
            if (mediaPlayer == null) {
                return;
            }
            if (!muted) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0.0f, 0.0f);
                muted = true;
                volumeButton.setImageResource(R.drawable.ic_volume_mute);
            } else {
                // Despite its name, this holds the current music stream volume, not the maximum.
                int max = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                // Stream volume is scaled by a tenth, and anything above 1.0 is capped at 1.0.
                // For example, 7 gives 0.7, and 15 gives 1.5, which becomes 1.0.
                float vol = max / 10.0f;
                if (vol > 1.0f) vol = 1f;
                mediaPlayer.setVolume(vol, vol);
                muted = false;
                volumeButton.setImageResource(R.drawable.ic_volume_unmute);
            }
        } else if (view == planOneLayout) {
            // Tapping plan one selects it, shows the monthly description and swaps the check
            // icons; tapping plan two does the mirror image.
            selectedPlan = 1;
            descriptionText.setText(buildDescription(false));

            optionOneCheck.setImageResource(R.drawable.ic_check_selected);
            optionTwoCheck.setImageResource(R.drawable.ic_uncheck);

            planOneTitle.setText(String.format(getString(R.string.sub_month), getTypePrice("priceByPage", "week_style_4", false)));
            planOnePrice.setText(String.format(getString(R.string.sub_month_des), getTypePrice("priceByPage", "week_style_4", false)));
            planTwoTitle.setText(String.format(getString(R.string.sub_year), getTypePrice("priceByPage", "week_style_4", true)));
            planTwoPrice.setText(String.format(getString(R.string.sub_year_des), getTypePrice("priceByPage", "week_style_4", true)));
        } else if (view == planTwoLayout) {
            selectedPlan = 2;
            descriptionText.setText(buildDescription(true));

            optionOneCheck.setImageResource(R.drawable.ic_uncheck);
            optionTwoCheck.setImageResource(R.drawable.ic_check_selected);

            planOneTitle.setText(String.format(getString(R.string.sub_month), getTypePrice("priceByPage", "week_style_4", false)));
            planOnePrice.setText(String.format(getString(R.string.sub_month_des), getTypePrice("priceByPage", "week_style_4", false)));
            planTwoTitle.setText(String.format(getString(R.string.sub_year), getTypePrice("priceByPage", "week_style_4", true)));
            planTwoPrice.setText(String.format(getString(R.string.sub_year_des), getTypePrice("priceByPage", "week_style_4", true)));
        } else if (view == subscribeButton) {
            // If billing is not connected yet, billing is started again, a toast asks the user to
            // wait, and the method returns before the click events are logged and before pageState
            // changes.
            if (selectedPlan == 1) {
                if (!billingConnected) {
                    startSubscribe(pageName, "a1", this, billingCallback, billingListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "week_style_4");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageName, "a1", this, billingCallback, billingListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("monthSub", this, "week_style_4");
            }

            // Click events are logged after the purchase call, using the same 7-day rule as the
            // show events in initViews.
            if (pageName.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_CLICK") > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            // onDestroy reads this value to decide whether to move it to 3.
            pageState = 2;
        } else if (view == restoreButton) {
            // Only subscription status 3 counts as restored. The page then waits 2000 ms after the
            // toast and skips goToMain if the activity was destroyed in the meantime.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.restore_toast));
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) return;
                        goToMain();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.restore_no_toast));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return Color.TRANSPARENT;
    }

    /**
     * Left empty: the layout and the black status bar are set in initViews.
     */
    @Override
    public final void setupLightContent() {
    }

    @Override
    public final void setupDarkContent() {
    }

    @Override
    public final void initData() {
    }

    /**
     * Every message on this page uses the long toast duration.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Back does the same as the close button instead of the default back handling.
     */
    @Override
    public final void onBackPressed() {
        goToMain();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The player is released and both references are cleared before billing resumes and before
     * super.onDestroy. Each step has its own try block, so one failure does not skip the rest.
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
        // The flag is read as false when it is absent. Once it has been put to true, later
        // destroys skip this block, so the 2 to 3 change can only happen on the first destroy that
        // finds the flag unset.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (pageState == 2 && App.isMember()) pageState = 3;
        }
        try {
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
