/*
 * Shows a paywall with a looping, muted promo video and two plan options, then starts a billing
 * purchase for the chosen plan. initViews binds the views, fills the price texts through
 * getPriceText, logs show events, prepares the video and calls startSubscribe with
 * purchaseListener and subscribeListener. onClick handles plan choice (planType 1 or 2), purchase,
 * skip, close, play and sound. subscribeState goes from -1 to 1 after setup, to 2 after a
 * subscribe tap, and possibly to 3 in onDestroy. The video plays from a cached file in app storage
 * or is downloaded first; mediaPlayer exists only after the VideoView is prepared, and onDestroy
 * releases it.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_a;

import android.content.Context;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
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

import com.applovin.exoplayer2.m.PriceAndResultCallbacks;
import com.applovin.exoplayer2.m.Plan83AVideoRunnable;
import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import java.io.File;
import java.util.Objects;

import app.ads.VideoCompletionListener;
import com.mx.evnelia.pro.statistics.utils.action.Action0;


import app.misc.util.RingDownloader;

import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.click.ActivityClickListener;

import app.click.CustomClickListener;

import app.crash.PageActionClickListener;

import app.analytics.EventTracker;

public class SubscribeVideoPlan83AActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int ZERO_INDEX = 0;
    /**
     * Read from KEY_IS_FROM_START, with true when the extra is missing. When true, finishToMain
     * opens MainActivity before finishing.
     */
    public boolean isFromStart;
    public TextView agreementText;
    public View backgroundView;
    public ImageView closeButton;
    public RelativeLayout closeLayout;
    public RelativeLayout coverLayout;
    public MediaController mediaController;
    /**
     * Null until the VideoView reports it is prepared. Play and volume taps use it, and onDestroy
     * releases it and clears it.
     */
    public MediaPlayer mediaPlayer;
    public ImageView monthCheckIcon;
    public TextView monthDescText;
    public RelativeLayout monthOptionLayout;
    public TextView monthPriceText;
    public ImageView monthSelectIcon;
    /**
     * Page name from KEY_PAGE, or start_page when missing or empty. It prefixes the show and click
     * events and is passed to startSubscribe.
     */
    public String pageName = "";
    public ImageView playButton;
    public TextView privacyPolicyText;
    /**
     * -1 before setup, 1 after initViews calls startSubscribe, 2 after a subscribe tap that
     * reached the purchase call, and 3 when onDestroy finds a member after state 2 on the first
     * tracked destroy.
     */
    public int subscribeState = -1;
    public RoundRelativeLayout subscribeLayout;
    public TextView restoreText;
    public TextView skipText;
    public TextView termsOfUseText;
    public TextView trialHintText;
    public RelativeLayout videoContainer;
    public MyVideoView videoView;
    public ImageView volumeButton;
    public ImageView yearBadge;
    public ImageView yearCheckIcon;
    public TextView yearDescText;
    public RelativeLayout yearOptionLayout;
    public TextView yearPriceText;
    public ImageView yearSelectIcon;
    /**
     * Starts false. The prepared listener sets it to true when it mutes the player, and the volume
     * button toggles it after that.
     */
    public Boolean isMuted = false;
    /**
     * Set to 2 in initViews, so the year plan is preselected. A tap on the first option sets 1 and
     * a tap on the second sets 2; the subscribe button starts a purchase only for 1 or 2.
     */
    public int planType = 0;
    /**
     * Runs once the prices are loaded and writes them into the plan texts (its merged lambda,
     * firebase.messaging's o0OoOo0_2, stands nowhere in the tree).
     */
    public Action0 purchaseListener = () -> {
        monthPriceText.setText(String.format(getString(R.string.subs_week), getPriceText(false)));
        monthDescText.setText(String.format(getString(R.string.subs_week_free_trail), getPriceText(false)));
        yearPriceText.setText(String.format(getString(R.string.subs_year), getPriceText(true)));
        yearDescText.setText(String.format(getString(R.string.subs_year_free_trail), getPriceText(true)));
    };
    public PriceAndResultCallbacks subscribeListener = new PriceAndResultCallbacks(this, 4);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plan83_a;
    }

    @Override
    public final void initViews() {
        // Throws a NullPointerException at once if App.helper has not been set yet.
        Objects.requireNonNull(App.helper);
        // Screen size is measured only while App still holds -1 in either dimension, and the
        // result is cached in App for later reads.
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            App.screenWidth = displayMetrics.widthPixels;
            App.screenHeight = displayMetrics.heightPixels;
        }
        StatusBarUtils.setStatusBarBlack(this);
        // A missing extra counts as true, so leaving this screen opens MainActivity unless the
        // caller passed false.
        this.isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        this.pageName = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(this.pageName)) {
            this.pageName = "start_page";
        }
        this.videoView = (MyVideoView) findViewById(R.id.video_view);
        this.playButton = (ImageView) findViewById(R.id.playButton);
        this.coverLayout = (RelativeLayout) findViewById(R.id.cover);
        this.volumeButton = (ImageView) findViewById(R.id.volumeButton);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.subscribeLayout = (RoundRelativeLayout) findViewById(R.id.subscribe);
        this.skipText = (TextView) findViewById(R.id.skip);
        this.agreementText = (TextView) findViewById(R.id.agreement);
        this.videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        this.trialHintText = (TextView) findViewById(R.id.trialHint);
        this.closeLayout = (RelativeLayout) findViewById(R.id.closeLayout);
        this.backgroundView = findViewById(R.id.bg);
        // The volume button stays hidden until the play button starts a prepared player. Its
        // handler relies on this, because it uses mediaPlayer without a null check.
        this.volumeButton.setVisibility(View.GONE);
        // The video area spans the screen width at a fixed aspect ratio
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.videoContainer.getLayoutParams();
        // Worked example: a width of 1080 px gives a height of (int)(1080 / 1.636) = 660 px.
        layoutParams.width = App.screenWidth;
        layoutParams.height = (int) (((float) layoutParams.width) / 1.636f);
        this.videoContainer.setLayoutParams(layoutParams);
        this.restoreText = findViewById(R.id.restore);
        this.termsOfUseText = findViewById(R.id.term);
        this.privacyPolicyText = findViewById(R.id.privacyPolicy);
        // Built for the year plan because planType starts at 2.
        this.agreementText.setText(buildAgreementText(true));
        this.restoreText.setOnClickListener(new PageActionClickListener(this, 2));
        this.termsOfUseText.setOnClickListener(new ActivityClickListener(this, 1));
        this.privacyPolicyText.setOnClickListener(new CustomClickListener(this, 2));
        // ClickableSpan in the agreement text receives taps only when LinkMovementMethod is set.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        this.monthOptionLayout = findViewById(R.id.plan1);
        this.yearOptionLayout = findViewById(R.id.plan2);
        this.monthCheckIcon = findViewById(R.id.subIcon1);
        this.yearCheckIcon = findViewById(R.id.subIcon2);
        this.yearBadge = findViewById(R.id.subed);
        this.monthSelectIcon = findViewById(R.id.select1);
        this.yearSelectIcon = findViewById(R.id.select2);
        this.monthPriceText = findViewById(R.id.priceWeek);
        this.monthDescText = findViewById(R.id.desc_week);
        this.pageName = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(this.pageName)) {
            this.pageName = "start_page";
        }
        this.yearPriceText = findViewById(R.id.priceYear);
        // This tip is overwritten by the formatted year price a few lines below.
        this.yearPriceText.setText(getString(R.string.subs_year_tip));
        this.yearDescText = findViewById(R.id.desc_year);
        // These four texts are filled before startSubscribe runs. purchaseListener writes them
        // again with the same formats.
        this.monthPriceText.setText(String.format(getString(R.string.subs_week), getPriceText(false)));
        this.monthDescText.setText(String.format(getString(R.string.subs_week_free_trail), getPriceText(false)));
        //noinspection StringFormatMatches
        this.yearPriceText.setText(String.format(getString(R.string.subs_year), getPriceText(true)));
        this.yearDescText.setText(String.format(getString(R.string.subs_year_free_trail), getPriceText(true)));
        this.planType = 2;
        // The cover is hidden from the start, so the video is visible as soon as it plays.
        this.coverLayout.setVisibility(View.GONE);
        this.monthOptionLayout.setOnClickListener(this);
        this.yearOptionLayout.setOnClickListener(this);
        this.subscribeLayout.setOnClickListener(this);
        this.skipText.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.volumeButton.setOnClickListener(this);
        if (this.pageName.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // When the value for pageName plus "_SHOW" exceeds 7, DAY is sent as "8". Otherwise
        // the day count is reported with the event.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), this.pageName, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // A failure during video setup is only printed, so the paywall still opens without the
        // video.
        try {
            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // subscribeState becomes 1 once this returns. The same call is repeated later if billing
        // is not connected when the user taps subscribe.
        startSubscribe(this.pageName, "a1", SubscribeVideoPlan83AActivity.this, SubscribeVideoPlan83AActivity.this.purchaseListener, SubscribeVideoPlan83AActivity.this.subscribeListener);
        this.subscribeState = 1;
    }

    /**
     * Joins the plan's trial text, the tip, the link text and the ending into one string, then
     * styles each segment by its character offsets. All segments are black except the link, which
     * is blue and opens the subscription privacy page. Example: with lengths 20, 30 and 14, the
     * spans are black 0–20 and 20–50, the link 50–64, and black from 64 to 64 plus the ending's
     * length.
     */
    public final SpannableString buildAgreementText(boolean isYear) {
        String priceText;
        if (isYear) {
            priceText = String.format(getString(R.string.subs_year_free_trail), getPriceText(true));
        } else {
            priceText = String.format(getString(R.string.subs_week_free_trail), getPriceText(false));
        }
        String tipText = getString(R.string.subs_tip);
        String linkText = getString(R.string.subs_tip_link);
        String endText = getString(R.string.subs_tip_end);
        int length = priceText.length();
        int tipLength = tipText.length();
        int linkLength = linkText.length();
        // The four parts are joined with no separators, so each segment's offsets are plain sums
        // of the earlier lengths.
        SpannableString spannableString = new SpannableString(String.format("%s%s%s%s", priceText, tipText, linkText, endText));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SubscribeVideoPlan83AActivity.this.openUrl(SubscribeVideoPlan83AActivity.this.getString(R.string.app_privacy_page_subs_url));
            }
        };
        spannableString.setSpan(foregroundColorSpan, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int i = length + tipLength;
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), length, i, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int i2 = i + linkLength;
        // Only the link part is colored and clickable
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0050C2")), i, i2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(linkSpan, i, i2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), i2, endText.length() + i2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. If no app can handle it, the exception from
     * startActivity is printed rather than crashing the screen.
     */
    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a hidden MediaController, then plays adVideo.mp4 from the app's files directory, or
     * downloads it first from the URL stored under key_set_video.
     */
    public final void setupVideo() {
        final File videoFile;
        final String filesPath;
        this.mediaController = new MediaController(this);
        this.videoView.setMediaController(this.mediaController);
        this.mediaController.setVisibility(View.INVISIBLE);
        String videoUrl = PrefsManager.getInstance().getString("key_set_video", "");
        filesPath = getFilesDir().getAbsolutePath();
        // adVideo is the name the downloader writes to; on success it is renamed to adVideo.mp4.
        File tempFile = new File(filesPath, "adVideo");
        videoFile = new File(filesPath, "adVideo.mp4");
        // Play the cached video if present, otherwise download it first
        if (videoFile.exists()) {
            // Returning here also skips setting the prepared and completion listeners below.
            if (isDestroyed()) {
                return;
            }
            this.videoView.setVideoURI(Uri.fromFile(videoFile));
            this.videoView.start();
        } else {
            // A leftover adVideo from an earlier download that was never renamed is deleted before
            // downloading again.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            RingDownloader.getInstance().downloadFile(videoUrl, filesPath, "adVideo", new RingDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File downloadedFile) {
                    // Renaming to adVideo.mp4 makes the file match videoFile, which is the file
                    // passed to the posted runnable.
                    downloadedFile.renameTo(new File(filesPath + "/" + "adVideo.mp4"));
                    SubscribeVideoPlan83AActivity.this.runOnUiThread(new Plan83AVideoRunnable(SubscribeVideoPlan83AActivity.this, videoFile, 2));
                }

                @Override
                public void onProgress(int progress) {
                    Log.d("SubscribeVideo", "progress:" + progress);
                }

                @Override
                public void onFailure2(Exception exc) {
                    SubscribeVideoPlan83AActivity.this.runOnUiThread(new com.renlarix.sdk.PageUiRunnable(SubscribeVideoPlan83AActivity.this, 1));
                }
            });
        }
        // This listener is set after both branches, so cached playback and downloaded playback
        // both start looping and muted.
        this.videoView.setOnPreparedListener(mp -> {
            // The player loops muted until the volume button is tapped.
            mediaPlayer = mp;
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            isMuted = true;
        });
        this.videoView.setOnCompletionListener(VideoCompletionListener.INSTANCE);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and clears the
     * activities above it instead of stacking a new one.
     */
    public final void finishToMain() {
        try {
            if (this.isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when launching MainActivity fails, so the paywall always closes.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back does not use the default behaviour; it goes through finishToMain, so MainActivity
        // is opened when isFromStart is true.
        finishToMain();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this request code is handled. After a one-second delay, the stored
        // KEY_FIRST_SET_WALL_PAGER flag limits the upload to the first such result across
        // launches.
        if (requestCode == 114514) { // 0x1bf52
            App.postOnMainDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The flag is written before the upload, so a second result that arrives later
                    // finds it set and skips the upload.
                    if (!PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false)) {
                        PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                        StatTools.uploadData8Hours(SubscribeVideoPlan83AActivity.this);
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, except the volume button, which is compared with equals.
        if (view == this.closeButton) {
            finishToMain();
        } else if (view == this.playButton) {
            // A tap before the video is prepared finds no player, so it only hides the cover and
            // leaves the volume button hidden.
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
                this.volumeButton.setVisibility(View.VISIBLE);
            }
            this.coverLayout.setVisibility(View.GONE);
        } else if (view.equals(this.volumeButton)) {
            // The muted branch sets the volume to 0 and shows the mute icon.
            if (!this.isMuted.booleanValue()) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setVolume(0.0f, 0.0f);
                this.isMuted = true;
                this.volumeButton.setImageResource(R.mipmap.mute);
            } else {
                // Stream volume 7 gives 0.7. A level above 10, such as 15 → 1.5, is capped at
                // 1.0, because MediaPlayer volume runs from 0.0 to 1.0.
                float streamVolume = ((float) ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC)) / 10.0f;
                if (streamVolume > 1.0f) {
                    streamVolume = 1f;
                }
                this.mediaPlayer.setVolume(streamVolume, streamVolume);
                this.isMuted = false;
                this.volumeButton.setImageResource(R.mipmap.unmute);
            }
        } else if (view == this.monthOptionLayout) {
            // Selects the first option: it swaps the select and check icons, rebuilds the
            // agreement text for the shorter plan and refreshes every price text.
            this.planType = 1;
            this.monthSelectIcon.setImageResource(R.mipmap.select_s);
            this.yearSelectIcon.setImageResource(R.mipmap.unselect_s);
            this.monthCheckIcon.setImageResource(R.drawable.sub_icon_selected);
            this.yearCheckIcon.setImageResource(R.drawable.sub_icon_unselected);
            this.agreementText.setText(buildAgreementText(false));
            this.monthDescText.setVisibility(View.VISIBLE);
            this.monthPriceText.setText(String.format(getString(R.string.subs_week), getPriceText(false)));
            this.monthDescText.setText(String.format(getString(R.string.subs_week_free_trail), getPriceText(false)));
            this.yearPriceText.setText(String.format(getString(R.string.subs_year), getPriceText(true)));
            this.yearDescText.setText(String.format(getString(R.string.subs_year_free_trail), getPriceText(true)));
            this.yearDescText.setVisibility(View.VISIBLE);
            this.trialHintText.setVisibility(View.VISIBLE);
        } else if (view == this.yearOptionLayout) {
            // Selects the year option. It also shows yearBadge, which the other branch does not
            // hide again.
            this.planType = 2;
            this.monthSelectIcon.setImageResource(R.mipmap.unselect_s);
            this.yearSelectIcon.setImageResource(R.mipmap.select_s);
            this.yearBadge.setVisibility(View.VISIBLE);
            this.agreementText.setText(buildAgreementText(true));
            this.monthDescText.setVisibility(View.VISIBLE);
            this.monthPriceText.setText(String.format(getString(R.string.subs_week), getPriceText(false)));
            this.monthDescText.setText(String.format(getString(R.string.subs_week_free_trail), getPriceText(false)));
            this.yearPriceText.setText(String.format(getString(R.string.subs_year), getPriceText(true)));
            this.yearDescText.setText(String.format(getString(R.string.subs_year_free_trail), getPriceText(true)));
            this.yearDescText.setVisibility(View.VISIBLE);
            this.trialHintText.setVisibility(View.VISIBLE);
            this.monthCheckIcon.setImageResource(R.drawable.sub_icon_unselected);
            this.yearCheckIcon.setImageResource(R.drawable.sub_icon_selected);
        } else if (view == this.subscribeLayout) {
            if (this.planType == 1) {
                // When billing is not connected, the tap retries startSubscribe, shows a toast and
                // returns. In that case it logs no click event and leaves subscribeState
                // unchanged.
                if (!this.billingConnected) {
                    startSubscribe(this.pageName, "a1", this, this.purchaseListener, this.subscribeListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Starts the purchase with the product key monthSub and plan83_a as its source.
                startSubscribeWithSource("monthSub", this, "plan83_a");
            } else if (this.planType == 2) {
                if (!this.billingConnected) {
                    startSubscribe(this.pageName, "a1", this, this.purchaseListener, this.subscribeListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "plan83_a");
            }
            // Click events are logged after the purchase call, using the same day rule as the show
            // event in initViews.
            if (this.pageName.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), this.pageName, "_CLICK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            this.subscribeState = 2;
        } else if (view == this.skipText) {
            // Skip leaves only for members: it shows a success toast and then closes after two
            // seconds. Anyone else sees a failure toast and stays on the screen.
            if (App.isMember()) {
                showToast(getResources().getString(R.string.sub_tip_success));
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        SubscribeVideoPlan83AActivity.this.finishToMain();
                    }
                }, 2000L);
                return;
            }
            showToast(getResources().getString(R.string.sub_tip_failed));
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup order: release the player, drop the video view, set the one-time show flag, call
        // onResumeBilling, then super.onDestroy.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.videoView != null) {
                this.videoView.destroyDrawingCache();
                this.videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only on the first destroy recorded in preferences can subscribeState move from 2 to 3,
        // and only if the user is a member at that moment.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (this.subscribeState == 2 && App.isMember()) {
                this.subscribeState = 3;
            }
        }
        try {
            // Wrapped so that an exception here does not skip super.onDestroy.
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers the time after onDestroy has cleared videoView.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts playback on every resume while the view exists, as a pair to the pause in
        // onPause.
        if (this.videoView != null && !this.videoView.isPlaying()) {
            this.videoView.start();
        }
    }

    public final void showToast(String message) {
        // Uses LENGTH_LONG for every message, including the billing-busy notice and the skip
        // results.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final String getPriceText(boolean isYear) {
        // Asks the base class's getTypePrice for this page's price, using the keys priceByPage and
        // plan83_a. isYear chooses the year price or the shorter plan's price.
        return getTypePrice("priceByPage", "plan83_a", isYear);
    }
}
