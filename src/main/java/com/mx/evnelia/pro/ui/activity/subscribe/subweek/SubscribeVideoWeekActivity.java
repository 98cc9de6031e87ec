/*
 * Runs a subscription paywall screen: initViews binds the views, writes plan prices from
 * getTypePrice, starts a looping muted intro video and calls startSubscribe, which later fires
 * billingCallback to rewrite the price texts. Taps land in onClick, which switches the selected
 * plan, toggles the video's volume, checks a restore, or starts a purchase with
 * startSubscribeWithSource once billingConnected is true. selectedOption, muted and mediaPlayer
 * are shared across these paths, and mediaPlayer stays null until the clip is prepared. Closing,
 * going back or a successful restore all leave through finishToMain, and onDestroy releases the
 * player and records the first showing in preferences.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.subweek;

import callbacks.PurchaseCallback;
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
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.statistics.utils.StatTools;
import app.ads.VideoCompletionListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

/**
 * Inherits getTypePrice, startSubscribe, startSubscribeWithSource, onResumeBilling and the
 * billingConnected flag. The activity itself is the click listener for the plan rows, subscribe,
 * restore, play, close and volume views, while the three legal texts use their own lambdas.
 */
public class SubscribeVideoWeekActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int INDEX_DEFAULT = 0;

    /**
     * Set only in the video's prepared listener, so it is null until the clip is ready; onClick
     * checks for null before each use, and onDestroy releases it and clears it.
     */
    public MediaPlayer mediaPlayer;
    public MyVideoView videoView;
    public ImageView playIcon;
    public RelativeLayout playCover;
    public RoundRelativeLayout subscribeButtonLayout;
    public RelativeLayout priceCardLayout;
    public TextView restoreButton;
    public MediaController mediaController;
    public ImageView volumeButton;
    public ImageView closeButton;
    /**
     * Tracks whether the player's volume is 0. It starts false, becomes true when the clip is
     * prepared muted, and the volume button flips it.
     */
    public Boolean muted = false;
    public ImageView option1Radio;
    public ImageView option2Radio;
    public ImageView option1Icon;
    public ImageView option2Icon;
    public ImageView option2Mark;
    public TextView weeklyPriceText;
    public TextView yearlyPriceText;
    public TextView hintText;
    public TextView priceText;
    public TextView trialNoteText;
    public TextView agreementText;
    public RelativeLayout optionOneLayout;
    public RelativeLayout optionTwoLayout;
    public TextView termsText;
    public TextView policyText;
    public TextView privacyText;
    /**
     * Read from the KEY_IS_FROM_START extra, which is true when absent; when true, finishToMain
     * opens MainActivity before finishing.
     */
    public boolean fromStart;

    /**
     * 0 means no plan chosen, and 1 and 2 are the two option rows. initViews sets it to 2. A
     * subscribe tap with any other value starts no purchase but still logs the click events and
     * sets subscribeState to 2.
     */
    public int selectedOption = 0;

    /**
     * Taken from the KEY_PAGE extra, or "start_page" when that is null or empty. It is passed to
     * startSubscribe and prefixes the SHOW and CLICK event names, so the default page logs
     * "start_page_SHOW".
     */
    public String pageKey = "";

    // 1: page shown, 2: subscribe clicked, 3: subscribed after the click
    public int subscribeState = -1;

    /**
     * Both callbacks are handed to startSubscribe, in initViews and again when a subscribe tap
     * finds billing not connected.
     */
    public Action0 billingCallback = () -> {
        // Runs once the prices are loaded: the plan texts are written again with them.
        agreementText.setText(buildAgreementText(selectedOption == 2));
        weeklyPriceText.setText(String.format(getString(R.string.video_week_option1_price), getTypePrice("priceByPage", "default_1", false)));
        yearlyPriceText.setText(String.format(getString(R.string.video_week_option2_price), getTypePrice("priceByPage", "default_1", false)));
        priceText.setText(String.format(getString(R.string.video_week_current_price), getTypePrice("priceByPage", "default_1", true)));
        trialNoteText.setText(String.format(getString(R.string.renew_price_note), getTypePrice("priceByPage", "default_1", true)));
    };
    /**
     * Built once with this activity and a fixed argument, and passed along with billingCallback to
     * every startSubscribe call.
     */
    public PurchaseCallback purchaseCallback = new PurchaseCallback(this, 4);

    /**
     * Joins four strings (a price sentence, text_0095, the link text and the ending) and colours
     * each range by running sums of their lengths. With a 10-char price, a 5-char middle and an
     * 8-char link, the link spans indices 15 to 23 and gets both the blue colour and the clickable
     * span that opens week_agreement_link_url. isFreeTrial picks the renew-price note
     * (getTypePrice with true); otherwise it uses the option-2 price text (with false).
     */
    public SpannableString buildAgreementText(boolean isFreeTrial) {
        String priceText;
        if (isFreeTrial) {
            priceText = String.format(getString(R.string.renew_price_note), getTypePrice("priceByPage", "default_1", true));
        } else {
            priceText = String.format(getString(R.string.video_week_option2_price), getTypePrice("priceByPage", "default_1", false));
        }
        String middleText = getString(R.string.text_0095);
        String connectText = getString(R.string.week_agreement_link);
        String finalText = getString(R.string.week_agreement_end);

        int priceLen = priceText.length();
        int middleLen = middleText.length();
        int connectLen = connectText.length();
        int finalLen = finalText.length();
        // The format keeps the parts in the same order as the offsets below; reordering either one
        // puts the spans on the wrong text.
        SpannableString spannableString = new SpannableString(String.format("%s%s%s%s", priceText, middleText, connectText, finalText));
        ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(Color.parseColor("#0050C2"));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(getString(R.string.week_agreement_link_url));
            }
        };

        spannableString.setSpan(foregroundColorSpanBlack, 0, priceLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), priceLen, priceLen + middleLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpanBlue, priceLen + middleLen, priceLen + middleLen + connectLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The click only fires because initViews gives agreementText a LinkMovementMethod.
        spannableString.setSpan(clickableSpan, priceLen + middleLen, priceLen + middleLen + connectLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), priceLen + middleLen + connectLen, priceLen + middleLen + connectLen + finalLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Sends an ACTION_VIEW intent for the URL. If no activity can handle it, startActivity throws,
     * and the exception is printed rather than crashing the screen.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent nt = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(nt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays the bundled raw clip through an android.resource URI built from the package name and
     * the resource id. The MediaController is attached but made invisible, so no playback controls
     * appear over the video.
     */
    public void playIntroVideo() {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setVideoURI(Uri.parse(String.format("android.resource://%s/%s", getPackageName(), R.raw.subscribe_week_video)));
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
     * When fromStart is true, brings MainActivity forward. CLEAR_TOP with SINGLE_TOP reuses an
     * existing MainActivity in the task and clears the activities above it, instead of stacking a
     * new one. finish() runs whether or not the launch threw.
     */
    public void finishToMain() {
        try {
            if (fromStart) {
                Intent mainActivityIntent = new Intent(this, MainActivity.class);
                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainActivityIntent);
                overridePendingTransition(com.mx.evnelia.pro.R.anim.close_page_enter, com.mx.evnelia.pro.R.anim.close_page_exit);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code only, waits one second on the main thread and then uploads data at
        // most once. KEY_FIRST_SET_WALL_PAGER is set before the upload, so later results skip it.
        if (requestCode == 114514) {
            App.postOnMainDelayed(() -> {
                boolean setWallpaperReported = PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false);
                if (!setWallpaperReported) {
                    PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                    StatTools.uploadData8Hours(this);
                }
            }, 1000L);
        }
    }

    /**
     * Dispatches on the tapped view; exactly one branch runs per tap.
     */
    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            finishToMain();
        } else if (view == playIcon) {
            // Before the clip is prepared, mediaPlayer is null, so the tap only hides the cover
            // and shows the volume button.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            playCover.setVisibility(View.GONE);
            volumeButton.setVisibility(View.VISIBLE);
        } else if (view.equals(volumeButton)) {
            // Ignored until the clip is prepared, so muted and the icon never change without a
            // player to apply them to.
            if (mediaPlayer == null) {
                return;
            }
            // Muting sets both channels to 0 and shows the mute icon.
            if (!muted) {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0f, 0f);
                muted = true;
                volumeButton.setImageResource(R.mipmap.ic_week_video_mute);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Maps stream volume to the player's 0..1 range. A stream volume of 7 gives 0.7,
                // and 15 gives 1.5, which is clamped to 1.
                float volume = streamVolume / 10f;
                if (volume > 1.0f) {
                    volume = 1f;
                }
                mediaPlayer.setVolume(volume, volume);
                muted = false;
                volumeButton.setImageResource(R.mipmap.ic_week_video_volume);
            }
        } else if (view == optionOneLayout) {
            // Option 1 swaps the radio and plan icons, hides option2Mark and builds the agreement
            // with the non-trial price text.
            selectedOption = 1;
            option1Radio.setImageResource(R.mipmap.ic_week_radio_checked);
            option2Radio.setImageResource(R.mipmap.ic_week_radio_unchecked);
            option1Icon.setImageResource(R.drawable.week_plan_selected);
            option2Icon.setImageResource(R.drawable.week_plan_unselected);
            option2Mark.setVisibility(View.INVISIBLE);
            agreementText.setText(buildAgreementText(false));
            weeklyPriceText.setText(String.format(getString(R.string.video_week_option1_price), getTypePrice("priceByPage", "default_1", false)));
            yearlyPriceText.setVisibility(View.VISIBLE);
            priceText.setText(String.format(getString(R.string.video_week_current_price), getTypePrice("priceByPage", "default_1", true)));
            trialNoteText.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        } else if (view == optionTwoLayout) {
            // Option 2 shows option2Mark and builds the agreement with the trial renew note. The
            // remaining texts are written as for option 1.
            selectedOption = 2;
            option1Radio.setImageResource(R.mipmap.ic_week_radio_unchecked);
            option2Radio.setImageResource(R.mipmap.ic_week_radio_checked);
            option2Mark.setVisibility(View.VISIBLE);
            agreementText.setText(buildAgreementText(true));
            weeklyPriceText.setText(String.format(getString(R.string.video_week_option1_price), getTypePrice("priceByPage", "default_1", false)));
            yearlyPriceText.setVisibility(View.VISIBLE);
            priceText.setText(String.format(getString(R.string.video_week_current_price), getTypePrice("priceByPage", "default_1", true)));
            trialNoteText.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            option1Icon.setImageResource(R.drawable.week_plan_unselected);
            option2Icon.setImageResource(R.drawable.week_plan_selected);
        } else if (view == subscribeButtonLayout) {
            // While billing is not connected, the tap reruns billing setup with the same callbacks
            // and returns before any click event is logged or subscribeState changes, so the user
            // must tap again.
            if (selectedOption == 1) {
                if (!billingConnected) {
                    startSubscribe(pageKey, "a1", this, billingCallback, purchaseCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Option 1 buys the "monthSub" product and option 2 buys "yearSub", both with the
                // "default_1" source.
                startSubscribeWithSource("monthSub", this, "default_1");
            } else if (selectedOption == 2) {
                if (!billingConnected) {
                    startSubscribe(pageKey, "a1", this, billingCallback, purchaseCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                } else {
                    startSubscribeWithSource("yearSub", this, "default_1");
                }
            }
            if (pageKey.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            EventTracker.logEvent(pageKey + "_CLICK");
            EventTracker.logEvent("S_SUB_CLICK_WEEK");
            // Day counts above 7 are reported as "8", so day 12 logs DAY=8 while day 3 logs DAY=3.
            if(AppConfig.getDaysSinceFirstLaunch() > 7){
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            // Marks that a purchase was attempted from this screen; onDestroy may raise it to 3.
            subscribeState = 2;
        } else if (view == restoreButton) {
            // Only a status of 3 shows the subscription_active toast and closes the screen two
            // seconds later through finishToMain. Any other status just shows the not-active toast
            // and stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.subscription_active));
                App.postOnMainDelayed(this::finishToMain, 2000L);
            } else
                showToast(getResources().getString(R.string.subscription_not_active));
        }
    }

    /**
     * Returns the layout whose view ids initViews looks up; renaming an id there breaks the
     * matching findViewById.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.subscribe_video_week_activity;
    }

    @Override
    public final void initData() {
    }

    /**
     * Order matters here. Views are found before their texts are written, and startSubscribe runs
     * last, so billingCallback finds every text view it touches already bound.
     */
    @Override
    public void initViews() {
        DisplayMetrics displayMetrics;
        // Screen metrics are measured only while any cached App value is still -1, then stored on
        // App.instance for later screens.
        if (App.instance.screenWidth == -1 || App.instance.screenHeight == -1 || App.instance.screenDensityDpi == -1) {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            App.instance.screenWidth = displayMetrics.widthPixels;
            App.instance.screenHeight = displayMetrics.heightPixels;
            App.instance.screenDensityDpi = displayMetrics.densityDpi;
        }
        StatusBarUtils.setStatusBarBlack(this);
        fromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageKey = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        videoView = findViewById(R.id.iv_video);
        playIcon = findViewById(R.id.play_icon);
        playCover = findViewById(R.id.video_play_cover);
        volumeButton = findViewById(R.id.btn_volume);
        closeButton = findViewById(R.id.btn_close);
        subscribeButtonLayout = findViewById(R.id.sub_button_layout);
        restoreButton = findViewById(R.id.btn_restore);
        agreementText = findViewById(R.id.text_payment_supplies_yearly);
        priceCardLayout = findViewById(R.id.sub_price_card_layout);
        hintText = findViewById(R.id.text_hint);
        // Stretches the price card to full screen width with a width-to-height ratio of 1.125, so
        // a 1080-pixel-wide screen gives a card 960 pixels tall.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceCardLayout.getLayoutParams();
        params.width = App.instance.screenWidth;
        params.height = (int) (params.width / 1.125f);
        priceCardLayout.setLayoutParams(params);
        termsText = findViewById(R.id.textView_terms);
        policyText = findViewById(R.id.textView_privacy_policy);
        privacyText = findViewById(R.id.word_cancel);
        agreementText.setText(buildAgreementText(true));
        termsText.setOnClickListener(view -> openUrl(getString(R.string.terms_of_service_url)));
        policyText.setOnClickListener(view -> openUrl(getString(R.string.privacy_policy_url)));
        privacyText.setOnClickListener(view -> openUrl(getString(R.string.licenses_url)));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        optionOneLayout = findViewById(R.id.sub_option_one_layout);
        optionTwoLayout = findViewById(R.id.sub_option_two_layout);
        option1Icon = findViewById(R.id.image_option_one_icon);
        option2Icon = findViewById(R.id.image_option_two_icon);
        option2Mark = findViewById(R.id.image_time_easy);
        option1Radio = findViewById(R.id.image_option_one_radio);
        option2Radio = findViewById(R.id.image_option_two_radio);
        weeklyPriceText = findViewById(R.id.text_option_1);
        yearlyPriceText = findViewById(R.id.text_option_2);
        pageKey = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        weeklyPriceText.setText(String.format(getString(R.string.video_week_option1_price), getTypePrice("priceByPage", "default_1", false)));
        yearlyPriceText.setText(String.format(getString(R.string.video_week_option2_price), getTypePrice("priceByPage", "default_1", false)));

        priceText = findViewById(R.id.tv_sub_current);
        // The initial placeholder is replaced a few lines below by the formatted current price.
        priceText.setText(getString(R.string.video_week_current_price_initial));
        trialNoteText = findViewById(R.id.tv_sub_origin);
        priceText.setText(String.format(getString(R.string.video_week_current_price), getTypePrice("priceByPage", "default_1", true)));
        trialNoteText.setText(String.format(getString(R.string.renew_price_note), getTypePrice("priceByPage", "default_1", true)));
        // Option 2 starts selected without a tap, so a direct subscribe tap goes to
        // the "yearSub" purchase.
        selectedOption = 2;
        // The play cover starts hidden, since playIntroVideo starts the clip on its own.
        playCover.setVisibility(View.GONE);
        optionOneLayout.setOnClickListener(this);
        optionTwoLayout.setOnClickListener(this);
        subscribeButtonLayout.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        // Show events mirror the click events in onClick: the start-page event, the week event,
        // the capped DAY value, and the pageKey-prefixed event.
        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        EventTracker.logEvent("S_SUB_SHOW_WEEK");
        if(AppConfig.getDaysSinceFirstLaunch() > 7){
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        EventTracker.logEvent(pageKey + "_SHOW");

        // A video failure is caught so that billing setup below still runs.
        try {
            playIntroVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        startSubscribe(pageKey, "a1", this, billingCallback, purchaseCallback);
        subscribeState = 1;
    }

    /**
     * Releases the player, then drops the video view, each in its own try so one failure does not
     * skip the rest. key_begin_subscribe_is_show is set only on the first destroy, and only then
     * can subscribeState move from 2 to 3, when App.isMember() reports membership. onResumeBilling
     * runs before super.onDestroy.
     */
    @Override
    public void onDestroy() {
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
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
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
    public void finish() {
        super.finish();
    }

    /**
     * Pauses the clip when the screen leaves the foreground. onResume restarts it, keeping the
     * looping state the player was prepared with.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only restarts when not already playing, so returning to the screen does not restart a
        // running clip.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * Every message uses LENGTH_LONG, including the billing-busy notice and the restore results.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Back behaves like the close button, so a screen opened from start still brings MainActivity
     * forward instead of only finishing.
     */
    @Override
    public void onBackPressed() {
        finishToMain();
    }
}
