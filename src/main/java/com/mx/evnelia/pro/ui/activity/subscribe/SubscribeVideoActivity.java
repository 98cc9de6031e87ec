/*
 * Shows a subscription screen with a looping promo video above a monthly/yearly plan picker, and
 * starts a billing purchase for the chosen plan. initViews sets up views and listeners, fills in
 * prices, logs show events, starts the video, and then opens the billing flow with startSubscribe.
 * onClick routes every tap by comparing the tapped view with the stored view fields, and
 * selectedPlan decides which product is bought. The video plays from a cached file in app storage;
 * if that file is missing it is downloaded first, and if the download fails the remote URL is
 * streamed instead. returnToMain finishes the screen and opens MainActivity first only when
 * fromStart is set.
 */
package com.mx.evnelia.pro.ui.activity.subscribe;

import app.ads.handlers.PurchaseCallback;
import com.mx.evnelia.pro.statistics.utils.AppConfig;

import app.cache.keys.ActionDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.GuideClickListener;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import java.io.File;


import app.ads.VideoCompletionListener;

import app.ui.events.ClickHandler;

import app.listeners3.AddOrSubscribeClickListener;

import app.misc.util.RingDownloader;

import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.analytics.EventTracker;

public class SubscribeVideoActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int ZERO = 0;

    /**
     * Read from the KEY_IS_FROM_START extra, which defaults to true, so a launch without that
     * extra counts as coming from start. returnToMain uses it to decide whether to open
     * MainActivity before finishing.
     */
    public boolean fromStart;
    public RelativeLayout playOverlay;
    public RelativeLayout videoFrame;
    public RelativeLayout videoContainer;
    public View videoMask;
    public MyVideoView videoView;
    public ImageView playButton;
    public ImageView closeButton;
    public ImageView volumeButton;
    public TextView skipButton;
    public TextView helpLink;
    public TextView supportLink;
    public TextView legalLink;
    public RoundRelativeLayout subscribeButton;
    public RelativeLayout monthOption;
    public RelativeLayout yearOption;
    public ImageView yearBadge;
    public ImageView monthCheck;
    public ImageView yearCheck;
    public ImageView monthIcon;
    public ImageView yearIcon;
    public TextView subscribeHintText;
    public TextView monthlyTitleText;
    public TextView monthlyPriceText;
    public TextView yearlyTitleText;
    public TextView yearlyPriceText;
    public MediaPlayer mediaPlayer;
    public MediaController mediaController;
    /**
     * Toggled only by the volume button: true after muting, false after restoring the volume.
     */
    public Boolean volumeMuted = false;
    /**
     * 1 means monthly and 2 means yearly. initViews sets 2, so yearly is preselected. With any
     * other value the subscribe tap starts no purchase but still logs the click.
     */
    public int selectedPlan = 0;
    public TextView agreementText;
    /**
     * Page name from the KEY_PAGE extra, or "start_page" when that extra is null or empty. It is
     * passed to startSubscribe and used to build event names.
     */
    public String pageKey = "";
    /**
     * Set to 1 after initViews starts billing and to 2 after a subscribe tap. onDestroy moves it
     * to 3 on the first-ever destroy when that tap led to membership.
     */
    public int subscribeState = -1;
    /**
     * Both callbacks are handed to startSubscribe each time the billing flow is started or
     * restarted.
     */
    public PurchaseCallback purchaseCallback = new PurchaseCallback(this, 7);
    public ActionDispatcher billingCallback = new ActionDispatcher(this, 3);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public final void initData() {
    }

    /**
     * Long toast, used for the billing-busy message and for the skip results.
     */
    public final void showToast(String reason) {
        Toast.makeText(this, reason, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void initViews() {
        // Screen size is cached in App the first time either value is still -1. Both are refilled
        // together, and App.screenWidth is used below as the width.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            App.screenWidth = dm.widthPixels;
            App.screenHeight = dm.heightPixels;
        }
        StatusBarUtils.setStatusBarBlack(this);

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so both fall back to "start_page".
        this.fromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);

        this.pageKey = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.play_button);
        playOverlay = findViewById(R.id.play_overlay);
        volumeButton = findViewById(R.id.volume_button);
        closeButton = findViewById(R.id.close_button);
        subscribeButton = findViewById(R.id.layer_subscribe_button);
        skipButton = findViewById(R.id.skip_button);
        agreementText = findViewById(R.id.payment_agreement_text);
        videoFrame = findViewById(R.id.video_frame);
        subscribeHintText = findViewById(R.id.subscribe_hint_text);
        videoContainer = findViewById(R.id.video_container);
        videoMask = findViewById(R.id.video_mask);

        // Stays hidden until the play button is tapped while a prepared player exists, so the mute
        // logic never runs without a player.
        volumeButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams clickableVideoFrameParams = (RelativeLayout.LayoutParams) videoFrame.getLayoutParams();
        clickableVideoFrameParams.width = App.screenWidth;
        // The frame keeps a fixed 1.125 width-to-height ratio at full screen width. For example,
        // 1080 px wide gives (int)(1080 / 1.125) = 960 px tall.
        clickableVideoFrameParams.height = (int) (clickableVideoFrameParams.width / 1.125f);
        videoFrame.setLayoutParams(clickableVideoFrameParams);

        helpLink = findViewById(R.id.help_link);
        supportLink = findViewById(R.id.support_link);
        legalLink = findViewById(R.id.legal_link);

        // The yearly wording is used here because yearly is the plan preselected below.
        agreementText.setText(buildAgreementText(true));

        helpLink.setOnClickListener(new GuideClickListener(this, 2));
        supportLink.setOnClickListener(new ClickHandler(this, 3));
        legalLink.setOnClickListener(new AddOrSubscribeClickListener(this, 1));
        // Without LinkMovementMethod the ClickableSpan inside the agreement text would get no
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        monthOption = findViewById(R.id.option_month);
        yearOption = findViewById(R.id.option_year);
        monthCheck = findViewById(R.id.checkbox_month);
        yearCheck = findViewById(R.id.checkbox_year);
        yearBadge = findViewById(R.id.best_value_tag);
        monthIcon = findViewById(R.id.icon_month);
        yearIcon = findViewById(R.id.icon_year);
        monthlyTitleText = findViewById(R.id.month_title_text);
        monthlyPriceText = findViewById(R.id.month_price_text);

        pageKey = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        yearlyTitleText = findViewById(R.id.year_title_text);
        yearlyTitleText.setText(getString(R.string.best_value));
        yearlyPriceText = findViewById(R.id.year_price_text);

        // Each format string takes one price argument, which getPrice2 supplies from the base
        // class price lookup.
        monthlyTitleText.setText(String.format(getString(R.string.all_content_monthly), getPrice2(false)));
        monthlyPriceText.setText(String.format(getString(R.string.month), getPrice2(false)));
        yearlyTitleText.setText(String.format(getString(R.string.all_content_yearly), getPrice2(true)));
        yearlyPriceText.setText(String.format(getString(R.string.year), getPrice2(true)));

        // Yearly is preselected to match the agreement text set above, while the option icons keep
        // their layout defaults until a row is tapped.
        selectedPlan = 2;
        playOverlay.setVisibility(View.GONE);

        monthOption.setOnClickListener(this);
        yearOption.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        // The start page sends one extra event on top of the generic show event below.
        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // A count above 7 is reported as the fixed bucket "8". Otherwise the DAY value comes from
        // AppConfig.getDaysSinceFirstLaunch. For example, 12 reports "8", and 3 reports whatever
        // AppConfig returns.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Video errors are caught here so that billing still starts on the next line.
        try {
            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Billing starts only after the views and listeners are ready; subscribeState then marks
        // that the flow is open.
        startSubscribe(pageKey, "a1", SubscribeVideoActivity.this, purchaseCallback, billingCallback);
        subscribeState = 1;
    }

    /**
     * Joins the price, auto-renew, terms and privacy strings and colours each part by its
     * character offsets. With lengths 10, 20, 12 and 14, for example, 0–10 and 10–30 are black,
     * 30–42 is blue and clickable, and 42–56 is black. Only the terms part opens a link, and it
     * opens auto_renews_link.
     */
    public final SpannableString buildAgreementText(boolean isYearly) {
        String priceText;
        if (isYearly) {
            priceText = String.format(getString(R.string.year), getPrice2(true));
        } else {
            priceText = String.format(getString(R.string.month), getPrice2(false));
        }

        String autoRenewText = getString(R.string.auto_renews_text);
        String termsLinkText = getString(R.string.terms_of_use);
        String privacyLinkText = getString(R.string.privacy_policy);

        int priceLength = priceText.length();
        int autoRenewLength = autoRenewText.length();
        int termsLinkLength = termsLinkText.length();
        int privacyLinkLength = privacyLinkText.length();

        // The parts are joined with no separators, so any spacing has to come from the string
        // resources.
        String combined = String.format("%s%s%s%s", priceText, autoRenewText, termsLinkText, privacyLinkText);
        SpannableString spannable = new SpannableString(combined);

        ForegroundColorSpan blackColor = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan blueColor = new ForegroundColorSpan(Color.parseColor("#0050C2"));
        // The span is created each time this method runs, so it always reads the current link
        // resource.
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(getString(R.string.auto_renews_link));
            }
        };

        spannable.setSpan(blackColor, 0, priceLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), priceLength, priceLength + autoRenewLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(blueColor, priceLength + autoRenewLength, priceLength + autoRenewLength + termsLinkLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(linkSpan, priceLength + autoRenewLength, priceLength + autoRenewLength + termsLinkLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), priceLength + autoRenewLength + termsLinkLength, priceLength + autoRenewLength + termsLinkLength + privacyLinkLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Catches the case where startActivity throws, for example when no app can handle the VIEW
     * intent, so a link tap cannot crash the screen.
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

    public final void setupVideo() {
        // The controller is attached but made invisible, so no playback controls show over the
        // video.
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);
        // The remote video URL comes from preferences; "" is used when none has been stored.
        String videoUrl = PrefsManager.getInstance().getString("key_set_video", "");
        String parentDirPath = getFilesDir().getAbsolutePath();
        File videoDir = new File(parentDirPath, "adVideo");
        // The cached video lives at filesDir/adVideo.mp4. The download is written to
        // filesDir/adVideo and then renamed to this path.
        File videoFile = new File(parentDirPath, "adVideo.mp4");

        if (videoFile.exists()) {
            // If the activity is already destroyed, this returns early, before the prepared and
            // completion listeners below are set.
            if (isDestroyed()) {
                return;
            }
            videoView.setVideoURI(Uri.fromFile(videoFile));
            videoView.start();
        } else {
            // Removes anything left at the download target name before downloading again.
            // File.delete removes only a file or an empty folder.
            if (videoDir.exists()) {
                videoDir.delete();
            }
            RingDownloader.getInstance().downloadFile(videoUrl, parentDirPath, "adVideo", new RingDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    // The rename target is the same path as videoFile, so playing videoFile below
                    // reads the renamed download. The result of renameTo is not checked.
                    file.renameTo(new File(parentDirPath + "/" + "adVideo.mp4"));
                    // 切换到主线程执行UI操作
                    runOnUiThread(() -> {
                        // onDestroy sets videoView to null, so a download that finishes after the
                        // screen closes does nothing.
                        if (videoView == null) return;
                        videoView.setVideoURI(Uri.fromFile(videoFile));
                        videoView.start();
                    });
                }

                @Override
                public void onFailure2(Exception e) {
                    // 切换到主线程执行UI操作
                    runOnUiThread(() -> {
                        if (videoView == null) return;
                        // When the download fails, the remote URL is streamed directly instead of
                        // playing a cached copy.
                        videoView.setVideoURI(Uri.parse(videoUrl));
                        videoView.start();
                    });
                }

                @Override
                public void onProgress(int progress) {
                    Log.d("VideoDownload", "progress:" + progress);
                }
            });
        }

        // Saves the player for the play and volume buttons, makes it loop, and starts at full
        // volume on both channels.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(true);
            AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
            assert audioManager != null;
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volume = currentVolume / 10f;
            mediaPlayer.setVolume(1f, 1f);
        });

        // One shared completion listener instance is used for this video view.
        videoView.setOnCompletionListener(VideoCompletionListener.INSTANCE);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity in the task and removes the
     * activities above it. finish runs even if starting MainActivity throws.
     */
    public final void returnToMain() {
        try {
            if (fromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this request code. The preference flag is set before the upload, so
        // uploadData8Hours runs once for as long as the flag stays stored.
        if (requestCode == 114514) {
            // 延迟1秒上传数据
            App.postOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // 检查是否第一次设置壁纸
                    if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                        PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                        StatTools.uploadData8Hours(SubscribeVideoActivity.this);
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Each view is identified by reference against the fields set in initViews.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            returnToMain();
        } else if (v == playButton) {
            // mediaPlayer is null until the video is prepared. A tap before that only hides the
            // overlay and leaves the volume button hidden.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                volumeButton.setVisibility(View.VISIBLE);
            }
            playOverlay.setVisibility(View.GONE);
        } else if (v.equals(volumeButton)) {
            float volume;
            if (!volumeMuted) {
                AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0f, 0f);
                volumeMuted = true;
                volumeButton.setImageResource(R.drawable.icon_icon_mute);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Stream volume is scaled down by 10. A level of 7 gives 0.7, and anything above
                // 10 (for example 15 giving 1.5) is capped at 1.
                volume = currentVolume / 10f;
                if (volume > 1f) {
                    volume = 1f;
                }
                mediaPlayer.setVolume(volume, volume);
                volumeMuted = false;
                volumeButton.setImageResource(R.drawable.icon_icon_volume);
            }
        } else if (v == monthOption) {
            // Swaps the icons and checkboxes to monthly, switches the agreement text to the
            // monthly price, and refreshes both price rows.
            selectedPlan = 1;
            monthIcon.setImageResource(R.drawable.icon_selected_plan);
            yearIcon.setImageResource(R.drawable.icon_plan_selection);
            monthCheck.setImageResource(R.drawable.icon_selected);
            yearCheck.setImageResource(R.drawable.icon_unselected);
            agreementText.setText(buildAgreementText(false));

            monthlyPriceText.setVisibility(View.VISIBLE);
            monthlyTitleText.setText(String.format(getString(R.string.all_content_monthly), getPrice2(false)));
            monthlyPriceText.setText(String.format(getString(R.string.month), getPrice2(false)));
            yearlyTitleText.setText(String.format(getString(R.string.all_content_yearly), getPrice2(true)));
            yearlyPriceText.setText(String.format(getString(R.string.year), getPrice2(true)));
            yearlyPriceText.setVisibility(View.VISIBLE);
            subscribeHintText.setVisibility(View.VISIBLE);
        } else if (v == yearOption) {
            // Does the same as the monthly branch but for yearly, and also shows the best-value
            // badge.
            selectedPlan = 2;
            monthIcon.setImageResource(R.drawable.icon_plan_selection);
            yearIcon.setImageResource(R.drawable.icon_selected_plan);
            yearBadge.setVisibility(View.VISIBLE);
            agreementText.setText(buildAgreementText(true));

            monthlyPriceText.setVisibility(View.VISIBLE);
            monthlyTitleText.setText(String.format(getString(R.string.all_content_monthly), getPrice2(false)));
            monthlyPriceText.setText(String.format(getString(R.string.month), getPrice2(false)));
            yearlyTitleText.setText(String.format(getString(R.string.all_content_yearly), getPrice2(true)));
            yearlyPriceText.setText(String.format(getString(R.string.year), getPrice2(true)));
            yearlyPriceText.setVisibility(View.VISIBLE);
            subscribeHintText.setVisibility(View.VISIBLE);

            monthCheck.setImageResource(R.drawable.icon_unselected);
            yearCheck.setImageResource(R.drawable.icon_selected);
        } else if (v == subscribeButton) {
            // If billing is not yet connected, billing is restarted and the tap returns early, so
            // no click event is logged and subscribeState is left unchanged.
            if (selectedPlan == 1) {
                if (!this.billingConnected) {
                    startSubscribe(pageKey, "a1", SubscribeVideoActivity.this, purchaseCallback, billingCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("monthSub", SubscribeVideoActivity.this, "default_1");
            } else if (selectedPlan == 2) {
                if (!this.billingConnected) {
                    startSubscribe(pageKey, "a1", SubscribeVideoActivity.this, purchaseCallback, billingCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", SubscribeVideoActivity.this, "default_1");
            }
            // Click events use the same day buckets as the show events in initViews.
            if (pageKey.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_CLICK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            // Set after the events even when selectedPlan was neither 1 nor 2 and no purchase
            // started.
            subscribeState = 2;
        } else if (v == skipButton) {
            // Skipping works only for members: a toast appears, then the screen returns to main
            // after 2 seconds. Non-members get a toast and stay.
            if (App.isMember()) {
                showToast(getResources().getString(R.string.toast_subscribed));
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        returnToMain();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.toast_not_subscribed));
            }
        }
    }

    /**
     * Releases the player, clears videoView so pending download callbacks do nothing, records the
     * first-show flag, and calls onResumeBilling; super.onDestroy runs last.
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
        // The flag is written only once, so the subscribeState upgrade below can only happen on
        // the first destroy.
        boolean firstShow = PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false);
        if (!firstShow) {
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

    /**
     * Pauses only when a view exists and is playing; videoView may be null after onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Resumes playback when returning to the screen, with the same null guard as onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * The back button behaves exactly like the close button.
     */
    @Override
    public final void onBackPressed() {
        returnToMain();
    }

    /**
     * Returns the yearly or monthly price from the base class, using the "priceByPage" key and the
     * "default_1" source.
     */
    public final String getPrice2(boolean isYearly) {
        return getTypePrice("priceByPage", "default_1", isYearly);
    }

    /**
     * Only calls the parent finish.
     */
    @Override
    public final void finish() {
        super.finish();
    }
}
