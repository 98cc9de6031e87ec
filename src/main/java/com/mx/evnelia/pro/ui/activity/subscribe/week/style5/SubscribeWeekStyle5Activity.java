/*
 * Shows a two-plan purchase screen over a looping, muted promo video and starts the billing flow
 * for whichever plan is selected. initViews inflates the layout, fills the plan rows and agreement
 * text with prices from getTypePrice, starts the video, logs show events and connects billing with
 * the three listeners built in the constructor. Every tap goes to onClick, which tells views apart
 * by comparing them with the fields: plan rows switch selectedPlan, the subscribe layout starts
 * the chosen purchase or reconnects billing, and close or back leave through exitToMain.
 * purchaseState goes from -1 to 1 after connecting and to 2 after a purchase tap; onDestroy
 * releases the player and may raise it to 3.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style5;

import ads.WeekStyle5RefundLinkListener;
import listeners.PrivacyClickListener;
import clicks.ViewClickHandler;
import core.PurchaseListener;
import billing.OnBillingListener;
import app.analytics.EventTracker;
import app.config.PrefsManager;
import app.config.AppConstants;
import app.config.StatusBarUtils;
import app.util4.SubscriptionPrefs;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import app.ads.VideoCompletionListener;

/**
 * Billing connection, price lookup, the purchase flows and the billingConnected flag are not
 * declared here and come from BaseBillingActivity.
 */
public class SubscribeWeekStyle5Activity extends BaseBillingActivity implements View.OnClickListener {

    public MediaController mediaController;
    /**
     * Assigned only in the prepared callback in playVideo, so it stays null until the video is
     * ready; onClick checks for null before using it, and onDestroy releases it and nulls it.
     */
    public MediaPlayer mediaPlayer;
    public ImageView videoPlayIcon;
    public ImageView volumeIcon;
    /**
     * Hidden in initViews and hidden again on a play-icon tap; nothing in this class makes it
     * visible.
     */
    public RelativeLayout videoCoverLayout;
    public MyVideoView videoView;
    public ImageView planOneIcon;
    public ImageView planTwoIcon;
    public ImageView closeButton;
    public RoundRelativeLayout roundSubscribeLayout;
    public TextView subscribeButton;
    public TextView agreementText;
    public RelativeLayout videoContainer;
    public TextView startTrialText;
    public TextView privacyText;
    public TextView restoreText;
    public RelativeLayout planOneLayout;
    public RelativeLayout planTwoLayout;

    public TextView planOneTitle;
    public TextView planOneDesc;
    public TextView planTwoTitle;
    public TextView planTwoDesc;
    /**
     * Read from KEY_IS_FROM_START and true when the extra is absent; exitToMain opens MainActivity
     * before finishing only when this is true.
     */
    public boolean isFromStart;
    /**
     * 1 means plan one ("yearSub"), 2 means plan two (the lifetime purchase); initViews sets it to
     * 1 so plan one is preselected.
     */
    public int selectedPlan = 0;

    /**
     * Read from KEY_PAGE, falling back to "start_page" when missing or empty; it picks the
     * start-page events and is passed to every connectBilling call.
     */
    public String pageName;
    public Boolean isMuted = false;
    /**
     * -1 before initViews, 1 once billing has been asked to connect, 2 after a purchase tap that
     * got past the connection check, and 3 only when onDestroy first sets the shown flag while the
     * user is a member.
     */
    public int purchaseState = -1;
    /**
     * These three listeners are passed to connectBilling in initViews and again whenever a
     * purchase tap finds billing disconnected.
     */
    public OnBillingListener mOnBillingListener;

    public PurchaseListener mPurchaseListener;

    public Action0 mIBillingUpdatesListener;

    /**
     * The result callback is registered in the constructor, before the activity is created, which
     * AndroidX requires. A member gets the success toast and is sent to MainActivity; anyone else
     * leaves through exitToMain, which opens MainActivity only when isFromStart is set.
     */
    public SubscribeWeekStyle5Activity() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (App.isMember()) {
                    showToast(getResources().getString(R.string.grant_success));
                    // After a purchase the main page is opened whatever page started this one
                    try {
                        Intent intent = new Intent(SubscribeWeekStyle5Activity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.little_scale_in, R.anim.scale_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // finish sits outside the try, so the page closes even if starting
                    // MainActivity throws.
                    finish();
                } else {
                    exitToMain();
                }
            }
        });
        mOnBillingListener = new OnBillingListener(this, 5);
        mPurchaseListener = new PurchaseListener(this, 2);
        // A one-time purchase that went through ends the same way.
        mIBillingUpdatesListener = mPurchaseListener;
    }

    /**
     * Builds price text, then privacy_policy, paR and terms_service, and places spans at
     * cumulative offsets. For example, lengths 40, 12, 5 and 16 give white 0–40, white 40–52, link
     * colour plus click on 52–57, and white 57–73. Only the paR segment is clickable, and it opens
     * policy_url.
     */
    public final SpannableString buildAgreementText(boolean isPlanTwo) {
        SpannableString spannableString;
        String texts;
        // Plan two uses subs_7d_plan_1 with the price flag true and adds ". ". Plan one uses
        // purchase_text_success_2 with the flag false, the same pairing the plan rows use.
        if (isPlanTwo) {
            texts = String.format(getString(R.string.subs_7d_plan_1), getTypePrice("priceByPage", "week_style_5", true)) + ". ";
        } else {
            texts = String.format(getString(R.string.purchase_text_success_2), getTypePrice("priceByPage", "week_style_5", false));
        }
        final String text1 = getString(R.string.privacy_policy);
        final String text2 = getString(R.string.paR);
        final String text3= getString(R.string.terms_service);
        final int length1 = text1.length();
        final int length2 = text2.length();
        final int length3 = text3.length();
        final int length = texts.length();
        // The offsets below depend on this format putting nothing between the four pieces, so each
        // piece starts at the sum of the lengths before it.
        final String agreementStr = String.format("%s%s%s%s", texts, text1, text2,text3);
        spannableString = new SpannableString(agreementStr);
        final ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
        final ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(Color.parseColor("#0050C2"));
        final ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public final void onClick(@NonNull final View widget) {
                openUrl(getString(R.string.policy_url));
            }
        };
        spannableString.setSpan(whiteSpan, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), length, length + length1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(linkColorSpan, length + length1, length + length1 + length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The click fires only because initViews gives agreementText a LinkMovementMethod.
        spannableString.setSpan(linkSpan, length + length1, length + length1 + length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), length + length1 + length2, length + length1 + length2+length3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_subscribe_week_style_5);
        StatusBarUtils.setStatusBarBlack(this);
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageName)) {
            pageName = "start_page";
        }
        videoView = findViewById(R.id.videoView);
        videoPlayIcon = findViewById(R.id.icon_play);
        videoCoverLayout = findViewById(R.id.video_cover_layout);
        volumeIcon = findViewById(R.id.icon_volume);
        videoCoverLayout.setVisibility(View.GONE);
        videoPlayIcon.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        planOneIcon = findViewById(R.id.plan_one_icon);
        planTwoIcon = findViewById(R.id.plan_two_icon);
        closeButton = findViewById(R.id.close_btn);
        roundSubscribeLayout = findViewById(R.id.layout_subscribe);
        subscribeButton = findViewById(R.id.subscribe_btn);
        agreementText = findViewById(R.id.text_agreement);
        videoContainer = findViewById(R.id.video_container);
        TextView playIconText = findViewById(R.id.play_icon);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.width = App.instance.screenWidth;
        // The container is full screen width and width/1.125 tall, truncated to int; for example,
        // a width of 1080 gives a height of 960.
        params.height = (int) (App.instance.screenWidth / 1.125F);
        videoContainer.setLayoutParams(params);
        startTrialText = findViewById(R.id.text_start_trial);
        privacyText = findViewById(R.id.text_privariys);
        restoreText = findViewById(R.id.text_restore);
        // Starts with plan-one wording to match selectedPlan = 1 below; the plan icons are not set
        // here, so their first look comes from the layout.
        agreementText.setText(buildAgreementText(false));

        // The three links open the terms, privacy and refund pages.
        startTrialText.setOnClickListener(new ViewClickHandler(this, 1));
        privacyText.setOnClickListener(new PrivacyClickListener(this));
        restoreText.setOnClickListener(new WeekStyle5RefundLinkListener(this, 1));
        // Without this movement method the ClickableSpan in the agreement text would not receive
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        planOneLayout = findViewById(R.id.layout_plan_one);
        planTwoLayout = findViewById(R.id.layout_plan_two);
        ImageView planImage = findViewById(R.id.plan_image);

        planOneTitle = findViewById(R.id.plan_one_title);
        planOneDesc = findViewById(R.id.plan_one_desc);
        planTwoTitle = findViewById(R.id.plan_two_title);
        planTwoDesc = findViewById(R.id.plan_two_desc);

        // Plan one's strings use the price flag false and plan two's use true; onClick rewrites
        // all four with the same calls.
        planOneTitle.setText(String.format(getString(R.string.sub_plan_1_2), getTypePrice("priceByPage", "week_style_5", false)));
        planOneDesc.setText(String.format(getString(R.string.purchase_text_success_2), getTypePrice("priceByPage", "week_style_5", false)));

        planTwoTitle.setText(String.format(getString(R.string.subs_7d_plan_1), getTypePrice("priceByPage", "week_style_5", true)));
        planTwoDesc.setText(String.format(getString(R.string.subscription_plan_modal_3), getTypePrice("priceByPage", "week_style_5", true)));

        selectedPlan = 1;

        planOneLayout.setOnClickListener(this);
        planTwoLayout.setOnClickListener(this);
        roundSubscribeLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // A failure while setting up the video is caught, so event logging and the billing
        // connection below still run.
        try {
            playVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pageName.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }

        // If the returned number is above 7, DAY is sent as "8"; otherwise DAY is the days since
        // first launch from AppConfig. For example, 12 sends "8", and 3 sends
        // getDaysSinceFirstLaunch().
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_SHOW") > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        connectBilling(pageName, "a1", this, mOnBillingListener, mPurchaseListener, mIBillingUpdatesListener);
        // Set straight after the call, without checking billingConnected.
        purchaseState = 1;
    }

    /**
     * Opens the URL with ACTION_VIEW; a failed start, such as no app handling the link, is caught
     * and printed, so the page stays open.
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
     * Plays the raw resource subscribe_vip_video through an android.resource URI built from the
     * package name and resource id.
     */
    public final void playVideo() {
        //创建MediaController对象
        mediaController = new MediaController(this);
        //VideoView与MediaController建立关联
        videoView.setMediaController(mediaController);
        // The controller is attached but kept invisible, so no playback controls appear over the
        // video.
        mediaController.setVisibility(View.INVISIBLE);
        //指定要播放的视频
        videoView.setVideoURI(Uri.parse(String.format("android.resource://%s/%s", this.getPackageName(), R.raw.subscribe_vip_video)));
        //开始播放视频
        videoView.start();

        // Looping and silencing happen only once the player is prepared, and isMuted becomes true
        // at that point.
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
     * finish runs in every case; MainActivity is started first only when isFromStart is true.
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a new
     * one.
     */
    public final void exitToMain() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(SubscribeWeekStyle5Activity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.little_scale_in, R.anim.scale_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by reference, so each field must hold the exact view that the
        // listener was set on in initViews.
        if (v == closeButton) {
            exitToMain();
        } else if (v == videoPlayIcon) {
            // Before the player is prepared the start call is skipped, but the cover is still
            // hidden and the volume icon shown.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            videoCoverLayout.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.VISIBLE);
        } else if (v.equals(volumeIcon)) {
            if (mediaPlayer == null) {
                return;
            }
            AudioManager audioManager = (AudioManager) this.getSystemService(this.AUDIO_SERVICE);
            // The muted branch sets gain to 0 and shows the mute icon; the other branch derives
            // gain from the music stream volume.
            if (!isMuted) {
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0, 0);

                isMuted = true;
                volumeIcon.setImageResource(R.drawable.ic_newpurchase_mute);
            } else {
                // The stream volume is divided by 10 to get a player gain, e.g. 5 gives 0.5.
                // Values above 10 would exceed 1.0 and are capped at 1.0, e.g. 15 gives 1.0.
                float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 10F;
                if (volume > 1.0F) {
                    volume = 1F;
                }
                mediaPlayer.setVolume(volume, volume);
                isMuted = false;
                volumeIcon.setImageResource(R.drawable.ic_newpurchase_sound);
            }
        } else if (v == planOneLayout) {
            // Selecting plan one rewrites the agreement text and swaps the radio icons. The four
            // plan strings are rewritten with the same calls as in initViews, so they show
            // whatever getTypePrice returns now.
            selectedPlan = 1;
            agreementText.setText(buildAgreementText(false));
            planOneIcon.setImageResource(R.drawable.icon_round_selected);
            planTwoIcon.setImageResource(R.drawable.icon_round_normal);

            planOneTitle.setText(String.format(getString(R.string.sub_plan_1_2), getTypePrice("priceByPage", "week_style_5", false)));
            planOneDesc.setText(String.format(getString(R.string.purchase_text_success_2), getTypePrice("priceByPage", "week_style_5", false)));

            planTwoTitle.setText(String.format(getString(R.string.subs_7d_plan_1), getTypePrice("priceByPage", "week_style_5", true)));
            planTwoDesc.setText(String.format(getString(R.string.subscription_plan_modal_3), getTypePrice("priceByPage", "week_style_5", true)));
        } else if (v == planTwoLayout) {
            // Same as plan one, but the agreement text is built with the plan-two wording.
            selectedPlan = 2;
            agreementText.setText(buildAgreementText(true));
            planOneIcon.setImageResource(R.drawable.icon_round_normal);
            planTwoIcon.setImageResource(R.drawable.icon_round_selected);

            planOneTitle.setText(String.format(getString(R.string.sub_plan_1_2), getTypePrice("priceByPage", "week_style_5", false)));
            planOneDesc.setText(String.format(getString(R.string.purchase_text_success_2), getTypePrice("priceByPage", "week_style_5", false)));

            planTwoTitle.setText(String.format(getString(R.string.subs_7d_plan_1), getTypePrice("priceByPage", "week_style_5", true)));
            planTwoDesc.setText(String.format(getString(R.string.subscription_plan_modal_3), getTypePrice("priceByPage", "week_style_5", true)));
        } else if (v == roundSubscribeLayout) {
            if (selectedPlan == 1) {
                // With billing disconnected, the tap only starts a reconnect, shows a toast and
                // returns, so no purchase starts, no click events are logged and purchaseState
                // stays unchanged.
                if (!billingConnected) {
                    connectBilling(pageName, "a1", this, mOnBillingListener, mPurchaseListener, mIBillingUpdatesListener);
                    Toast.makeText(this, "Billing System is busy, Please wait a moment.", Toast.LENGTH_LONG).show();
                    return;
                }
                startSubscribeWithSource("yearSub", this, "week_style_5");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    connectBilling(pageName, "a1", this, mOnBillingListener, mPurchaseListener, mIBillingUpdatesListener);
                    Toast.makeText(this, "Billing System is busy, Please wait a moment.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The lifetime one-time purchase, resolved to week_style_5's yearly product.
                startSubscribeFlow("allLifePurchase", this);
            }

            // Click events are logged for either plan once its purchase call returns, and
            // purchaseState is then set to 2.
            if (pageName.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }

            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_CLICK") > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            purchaseState = 2;
        } else if (v == subscribeButton) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.grant_success));
                // Leaves after 2000 ms; the isDestroyed check stops exitToMain from running on an
                // activity that is already gone.
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        exitToMain();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.cancel_grant_success));
            }
        }
    }

    @Override
    public final void setupDarkContent() {

    }

    @Override
    public final void initData() {

    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Releases the player and drops the video view, each inside its own try so one failure does
     * not skip the rest, then handles the one-time shown flag and calls onResumeBilling before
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
        final boolean isShow = PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false);
        // Only the first destroy that finds the flag unset stores it as true, and only then can a
        // state of 2 with an active membership become 3.
        if (!isShow) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (purchaseState == 2 && App.isMember()) {
                purchaseState = 3;
            }
        }
        try {
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        exitToMain();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
