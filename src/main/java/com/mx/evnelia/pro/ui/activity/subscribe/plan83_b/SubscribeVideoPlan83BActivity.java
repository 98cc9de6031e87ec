/*
 * Runs a full-screen subscription page that plays a promo video above a choice of monthly, yearly
 * or lifetime purchase. initViews binds the views, fills the price texts through getPlanPrice and
 * getLifePrice, selects the yearly plan, logs the show events, starts the video through setupVideo
 * and connects billing with the three handler fields. Plan clicks change selectedPlan, the check
 * and icon images, the prices and the agreement span, and the purchase click turns selectedPlan
 * into a product key for startSubscribeWithSource. subscribeState goes to 1 on show, 2 on a
 * purchase click and 3 in onDestroy, while close and back leave through exitToMainIfFromStart and
 * a successful payment through returnToMain.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.plan83_b;

import android.content.Context;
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.m.SubscribeEventLogger;
import com.github.dranorix.activity.ButtonClickListener;
import com.github.dranorix.activity.PaymentAndAdEventHandler;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.StatTools;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.view.MyVideoView;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import java.io.File;

import app.view.ActivityClickListener;
import app.view.DialogClickListener;

import app.misc.util.RingDownloader;

import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.analytics.EventTracker;

/**
 * 全屏视频订阅页（plan83_b）：月 / 年订阅与永久购买三选一。
 */
public class SubscribeVideoPlan83BActivity extends BaseBillingActivity implements View.OnClickListener {

    public static final int initialIndex;

    /**
     * Plays the promo video. onDestroy sets it to null, and the download callback and both
     * lifecycle methods check for that before touching it.
     */
    public MyVideoView videoView;
    /**
     * Stays visible until the video's OnPreparedListener hides it.
     */
    public View loadingView;
    /**
     * Attached to videoView in setupVideo but kept invisible.
     */
    public MediaController mediaController;

    public ImageView playButton;
    public RelativeLayout playOverlay, monthOption, yearOption, lifeOption;
    public ImageView monthCheck, yearCheck, lifeCheck, selectedBadge;
    public ImageView monthIcon, yearIcon, lifeIcon;
    public TextView monthPriceTop, monthPriceBottom, yearPriceTop, yearPriceBottom, lifePrice;
    public TextView privacyLink, termsLink, restoreLink;
    public TextView agreementText;

    public TextView skipButton;
    public TextView noteText;
    public RoundRelativeLayout purchaseButton;
    /**
     * Hidden in initViews and shown only when a play-button tap finds mediaPlayer already set. It
     * toggles muted.
     */
    public ImageView volumeButton;
    public RelativeLayout bannerLayout;
    public RelativeLayout closeLayout;
    public ImageView closeButton;
    /**
     * The player handed over by onPrepared. It is null until the video is prepared and again after
     * onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Mute state toggled by the volume button. It starts false, which matches the player's full
     * gain.
     */
    public Boolean muted = false;

    /**
     * Read from the KEY_IS_FROM_START extra and true when the extra is absent. It decides whether
     * closing opens MainActivity before finishing.
     */
    public boolean isFromStart;

    static {
        initialIndex = 0;
    }

    public int selectedPlan = 0; // 1=月 2=年 3=永久
    /**
     * Source page from the KEY_PAGE extra, defaulting to start_page. It is passed to
     * connectBilling, prefixes the pay-success event and gates the start-page-only events.
     */
    public String pageName = "";

    // -1 : 初始值
    // 1 : 订阅页已展示
    // 2 : 点击了购买
    // 3 : 点击购买后已成为会员
    public int subscribeState = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.subscribe_video_plan83_b_activity;
    }

    /**
     * Binds every view before any listener is set, so onClick and the Action0 price callback can
     * use the fields. The screen size is measured only while App still holds -1 for either side,
     * and later pages reuse the stored values.
     */
    @Override
    public final void initViews() {
        // 首次进入时记录屏幕宽高
        if (App.screenWidth == -1 || App.screenHeight == -1) {
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            App.screenWidth = dm.widthPixels;
            App.screenHeight = dm.heightPixels;
        }

        StatusBarUtils.setStatusBarBlack(this);

        // A missing extra counts as coming from the start flow, so close and back then open
        // MainActivity.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        // An absent or empty KEY_PAGE falls back to start_page, which also turns on the
        // S_START_SUB events.
        if (TextUtils.isEmpty(pageName)) {
            pageName = "start_page";
        }

        // 初始化视图
        videoView = findViewById(R.id.video_view);
        playButton = findViewById(R.id.play_button_0185);
        playOverlay = findViewById(R.id.play_overlay);
        volumeButton = findViewById(R.id.volume_button);
        closeButton = findViewById(R.id.close_button_06a5);
        purchaseButton = findViewById(R.id.purchase_button);
        skipButton = findViewById(R.id.skip_button);
        agreementText = findViewById(R.id.agreement_text);
        bannerLayout = findViewById(R.id.banner_layout);
        noteText = findViewById(R.id.note_text);
        closeLayout = findViewById(R.id.close_layout);
        loadingView = findViewById(R.id.loading_view);

        // mute 按钮默认隐藏
        volumeButton.setVisibility(View.GONE);

        // 宽度铺满屏幕，高度按 1.636 的比例计算
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        bannerParams.width = App.screenWidth;
        // With a 1080 px wide screen the banner is 1080 / 1.636 = 660.1, which the int cast cuts
        // to 660 px high.
        bannerParams.height = (int) (bannerParams.width / 1.636f);
        bannerLayout.setLayoutParams(bannerParams);

        termsLink = findViewById(R.id.terms_link);
        privacyLink = findViewById(R.id.privacy_link);
        restoreLink = findViewById(R.id.restore_link);

        // Builds the yearly wording here because the yearly plan is the one selected further down.
        // The LinkMovementMethod set below is what lets the ClickableSpan receive taps.
        agreementText.setText(buildAgreementSpan(true));
        termsLink.setOnClickListener(new ButtonClickListener(this, 3));
        privacyLink.setOnClickListener(new ActivityClickListener(this, 2));
        restoreLink.setOnClickListener(new DialogClickListener(this, 3));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // 计划选择
        monthOption = findViewById(R.id.month_option);
        yearOption = findViewById(R.id.year_option);
        lifeOption = findViewById(R.id.life_option);
        monthCheck = findViewById(R.id.month_check);
        yearCheck = findViewById(R.id.year_check);
        lifeCheck = findViewById(R.id.life_check);
        selectedBadge = findViewById(R.id.selected_badge);
        monthIcon = findViewById(R.id.radio1);
        yearIcon = findViewById(R.id.radio2);
        lifeIcon = findViewById(R.id.life_icon);

        monthPriceTop = findViewById(R.id.month_price_top);
        monthPriceBottom = findViewById(R.id.month_price_bottom);
        lifePrice = findViewById(R.id.life_price);
        findViewById(R.id.id_0344);

        pageName = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageName)) {
            pageName = "start_page";
        }

        yearPriceTop = findViewById(R.id.year_price_top);
        // This placeholder title is replaced straight away by the formatted yearly title below.
        yearPriceTop.setText(getString(R.string.plan_year_title_initial));
        yearPriceBottom = findViewById(R.id.year_price_bottom);

        // 设置价格
        monthPriceTop.setText(String.format(getString(R.string.plan_month_title), getPlanPrice(false)));
        monthPriceBottom.setText(String.format(getString(R.string.plan_month_price), getPlanPrice(false)));
        yearPriceTop.setText(String.format(getString(R.string.plan_year_title), getPlanPrice(true)));
        yearPriceBottom.setText(String.format(getString(R.string.plan_year_price), getPlanPrice(true)));
        lifePrice.setText(String.format(getString(R.string.plan_life_price), getLifePrice()));

        // 默认选择年订阅
        selectedPlan = 2;
        playOverlay.setVisibility(View.GONE);

        // 事件监听
        monthOption.setOnClickListener(this);
        yearOption.setOnClickListener(this);
        lifeOption.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        if ("start_page".equals(pageName)) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // When the returned day count exceeds 7, the DAY value is capped at "8". Otherwise the
        // AppConfig day count is sent, so a count of 3 reports "3" and a count of 12 reports "8".
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // 初始化视频播放器
        try {
            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The purchase click repeats this exact call while billingConnected is false.
        connectBilling(pageName, "a1", this, activityResultLauncher, paymentEventHandler, paySuccessAction);
        // mark S_SUB_SHOW
        subscribeState = 1;
    }

    @Override
    public final void initData() {
    }

    /**
     * Joins the plan sentence, agreement text, link text and closing text into one string and
     * colours it by three lengths measured before joining. selectedPlan 3 takes priority over
     * isYear, and only the monthly sentence gets no ". " appended. For example, lengths 20, 30 and
     * 15 give black over 0-20, black over 20-50, blue and clickable over 50-65, and black from 65
     * to the end.
     */
    @NonNull
    public final SpannableString buildAgreementSpan(boolean isYear) {
        String plan;
        String agreementTextTemp;
        String autoRenewalText;
        if (selectedPlan == 3) {
            plan = String.format(getString(R.string.plan_life_price), getLifePrice()) + ". ";
        } else if (isYear) {
            plan = String.format(getString(R.string.plan_year_price), getPlanPrice(true)) + ". ";
        } else {
            plan = String.format(getString(R.string.plan_month_price), getPlanPrice(false));
        }

        agreementTextTemp = getString(R.string.plan83_agreement_text);
        autoRenewalText = getString(R.string.plan83_agreement_link);
        String tos = getString(R.string.plan83_agreement_end);
        // The lengths are taken before the format call, and that call joins the four parts with
        // nothing between them, so the span offsets line up with the text.
        int length2 = plan.length();
        int length3 = agreementTextTemp.length();
        int length4 = autoRenewalText.length();
        agreementTextTemp = String.format("%s%s%s%s", plan, agreementTextTemp, autoRenewalText, tos);
        // 使用 SpannableString 设置可点击文字
        SpannableString spannableString = new SpannableString(agreementTextTemp);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan linkSpan = new ForegroundColorSpan(Color.parseColor("#0050C2"));
        ClickableSpan clickableTos = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL string is read at tap time and opened through openUrl, which only prints
                // the error if no app can open it.
                openUrl(getString(R.string.plan83_agreement_link_url));
            }
        };
        spannableString.setSpan(blackSpan, 0, length2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), length2, length2 + length3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(linkSpan, length2 + length3, length2 + length3 + length4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The colour span and the click span cover exactly the same range, the link text.
        spannableString.setSpan(clickableTos, length2 + length3, length2 + length3 + length4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), length2 + length3 + length4, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 暂停视频播放
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 恢复视频播放
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /** 关闭页面；仅 isFromStart 时先跳主界面 */
    public final void exitToMainIfFromStart() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity back instead of stacking a new
        // one. A launch failure is printed and the page still finishes.
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(com.mx.evnelia.pro.R.anim.close_page_enter, com.mx.evnelia.pro.R.anim.close_page_exit); // 退出动画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Works like exitToMainIfFromStart but opens MainActivity whatever isFromStart holds. It is
     * used after a successful payment.
     */
    public final void returnToMain() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(com.mx.evnelia.pro.R.anim.close_page_enter, com.mx.evnelia.pro.R.anim.close_page_exit); // 退出动画
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Opens the URL in an app that handles ACTION_VIEW. If none can, the exception is printed and
     * the page stays open.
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
     * Plays the cached adVideo.mp4 from the app's files directory if it exists. Otherwise it
     * downloads the URL stored under key_set_video into that directory and plays it once renamed.
     * The two listeners at the end are set on both paths, so onPrepared hands over mediaPlayer and
     * hides the loading view either way.
     */
    public final void setupVideo() {
        // 创建一个媒体控制器
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // 默认隐藏媒体控制器
        mediaController.setVisibility(View.INVISIBLE);

        // Empty when no URL has been stored. It is only used on the download path.
        String setVideo = PrefsManager.getInstance().getString("key_set_video", "");
        String filePath = this.getFilesDir().getAbsolutePath();
        File folder = new File(filePath, "adVideo");
        File adVideoFile = new File(filePath, "adVideo.mp4");
        if (adVideoFile.exists()) {
            // Nothing is played once the activity is destroyed.
            if (isDestroyed()) return;
            videoView.setVideoURI(Uri.fromFile(adVideoFile));
            videoView.start();
        } else {
            // Removes any leftover adVideo entry before the download writes under that name.
            if (folder.exists()) {
                folder.delete();
            }
            // 本地没有视频时先下载
            RingDownloader.getInstance().downloadFile(setVideo, filePath, "adVideo", new RingDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    // 调整文件名
                    String folderPath = filePath;
                    String newFolderName = "adVideo.mp4";
                    File folder = file;
                    File newFolder = new File(folderPath + "/" + newFolderName);
                    // Moves the downloaded file to adVideo.mp4, the name the cache check above
                    // looks for on the next visit.
                    boolean renamed = folder.renameTo(newFolder);

                    // 下载完成后在主线程播放
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback may arrive after the page has closed. In that case
                            // isFinishing, or the null videoView left by onDestroy, stops
                            // playback.
                            if (isFinishing() || videoView == null) {
                                return;
                            }
                            videoView.setVideoURI(Uri.fromFile(adVideoFile));
                            videoView.start();
                        }
                    });

                }

                @Override
                public void onProgress(int progress) {
                    Log.d("video_dl", "progress:" + progress);
                }

                @Override
                public void onFailure2(Exception e) {
                    // The failure is handed to the UI thread as a runnable built with this
                    // activity and the code 2.
                    SubscribeVideoPlan83BActivity.this.runOnUiThread(new com.renlarix.sdk.internal.UiThreadRunnable(SubscribeVideoPlan83BActivity.this, 2));
                }
            });
        }

        // 设置视频准备完成监听器
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 获取媒体播放器实例
                mediaPlayer = mp;
                // 隐藏加载中视图
                loadingView.setVisibility(View.GONE);
            }
        });
        // Completion handling comes from a shared singleton listener.
        videoView.setOnCompletionListener(Plan83ACompletionListener.INSTANCE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 114514:
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isFirstSetWallPager = PrefsManager.getInstance().getBoolean("KEY_FIRST_SET_WALL_PAGER", false);
                        if (!isFirstSetWallPager) {
                            PrefsManager.getInstance().putBoolean("KEY_FIRST_SET_WALL_PAGER", true);
                            StatTools.uploadData8Hours(SubscribeVideoPlan83BActivity.this);
                        }
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Dispatches by view identity. Plan clicks only change the selection and texts. Nothing is
     * bought until the purchase button reads selectedPlan.
     */
    @Override
    public void onClick(View view) {

        if (view == closeButton) {
            exitToMainIfFromStart();
        } else if (view == playButton) {
            // mediaPlayer is null until onPrepared, so an early tap only hides the overlay and
            // keeps the volume button hidden.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                volumeButton.setVisibility(View.VISIBLE);
            }
            // 点击播放，需要隐藏 play_overlay
            playOverlay.setVisibility(View.GONE);
        } else if (view.equals(volumeButton)) {
            if (!muted) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A gain of 0 on both channels silences only this player and leaves the system
                // stream volume as it is.
                mediaPlayer.setVolume(0, 0);
                muted = true;
                volumeButton.setImageResource(R.mipmap.ic_plan_video_mute);
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The stream level is cast to float before dividing, so levels 0 to 10 map to a
                // gain of 0.0 to 1.0. Level 5 gives 0.5, while level 15 gives 1.5 and is capped to
                // 1.0.
                float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 10;
                if (volume > 1.0f) {
                    volume = 1f;
                }
                mediaPlayer.setVolume(volume, volume);
                muted = false;
                volumeButton.setImageResource(R.mipmap.ic_plan_video_volume);
            }
        } else if (view == monthOption) {
            // The month click leaves selectedBadge as it is, while the year and lifetime clicks
            // make it visible.
            selectedPlan = 1;
            // 图标：月付选中，年/永久未选中
            monthIcon.setImageResource(R.mipmap.ic_plan83_plan_selected);
            yearIcon.setImageResource(R.mipmap.ic_plan83_plan_unselected);
            lifeIcon.setImageResource(R.mipmap.ic_plan83_plan_unselected);
            // 互斥勾选：月选中，年/永久未选中
            monthCheck.setImageResource(R.drawable.plan83_check_selected);
            yearCheck.setImageResource(R.drawable.plan83_check_unselected);
            lifeCheck.setImageResource(R.drawable.plan83_check_unselected);
            // Passing false selects the monthly price sentence, which has no ". " after it.
            agreementText.setText(buildAgreementSpan(false));
            monthPriceBottom.setVisibility(View.VISIBLE);
            // All five price texts are rewritten on each plan click from the current getTypePrice
            // results.
            monthPriceTop.setText(String.format(getString(R.string.plan_month_title), getPlanPrice(false)));
            monthPriceBottom.setText(String.format(getString(R.string.plan_month_price), getPlanPrice(false)));
            yearPriceTop.setText(String.format(getString(R.string.plan_year_title), getPlanPrice(true)));
            yearPriceBottom.setText(String.format(getString(R.string.plan_year_price), getPlanPrice(true)));
            lifePrice.setText(String.format(getString(R.string.plan_life_price), getLifePrice()));
            yearPriceBottom.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
        } else if (view == yearOption) {
            selectedPlan = 2;
            // 图标：年付选中，月/永久未选中
            monthIcon.setImageResource(R.mipmap.ic_plan83_plan_unselected);
            yearIcon.setImageResource(R.mipmap.ic_plan83_plan_selected);
            lifeIcon.setImageResource(R.mipmap.ic_plan83_plan_unselected);
            selectedBadge.setVisibility(View.VISIBLE);
            agreementText.setText(buildAgreementSpan(true));
            monthPriceBottom.setVisibility(View.VISIBLE);
            monthPriceTop.setText(String.format(getString(R.string.plan_month_title), getPlanPrice(false)));
            monthPriceBottom.setText(String.format(getString(R.string.plan_month_price), getPlanPrice(false)));
            yearPriceTop.setText(String.format(getString(R.string.plan_year_title), getPlanPrice(true)));
            yearPriceBottom.setText(String.format(getString(R.string.plan_year_price), getPlanPrice(true)));
            lifePrice.setText(String.format(getString(R.string.plan_life_price), getLifePrice()));
            yearPriceBottom.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
            // 互斥勾选：年选中，月/永久未选中
            monthCheck.setImageResource(R.drawable.plan83_check_unselected);
            yearCheck.setImageResource(R.drawable.plan83_check_selected);
            lifeCheck.setImageResource(R.drawable.plan83_check_unselected);
        } else if (view == lifeOption) {
            selectedPlan = 3;
            // 图标：永久选中，月/年未选中
            monthIcon.setImageResource(R.mipmap.ic_plan83_plan_unselected);
            yearIcon.setImageResource(R.mipmap.ic_plan83_plan_unselected);
            lifeIcon.setImageResource(R.mipmap.ic_plan83_plan_selected);
            selectedBadge.setVisibility(View.VISIBLE);
            // This passes true, but buildAgreementSpan checks selectedPlan first, and it was just
            // set to 3, so the lifetime sentence is used.
            agreementText.setText(buildAgreementSpan(true));
            monthPriceBottom.setVisibility(View.VISIBLE);
            monthPriceTop.setText(String.format(getString(R.string.plan_month_title), getPlanPrice(false)));
            monthPriceBottom.setText(String.format(getString(R.string.plan_month_price), getPlanPrice(false)));
            yearPriceTop.setText(String.format(getString(R.string.plan_year_title), getPlanPrice(true)));
            yearPriceBottom.setText(String.format(getString(R.string.plan_year_price), getPlanPrice(true)));
            lifePrice.setText(String.format(getString(R.string.plan_life_price), getLifePrice()));
            yearPriceBottom.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
            // 互斥勾选：永久选中，月/年未选中
            monthCheck.setImageResource(R.drawable.plan83_check_unselected);
            yearCheck.setImageResource(R.drawable.plan83_check_unselected);
            lifeCheck.setImageResource(R.drawable.plan83_check_selected);
        } else if (view == purchaseButton) {
            if (selectedPlan == 1) {
                // While billing is not connected, the connection is retried, a wait toast is shown
                // and the click returns before any event is logged or subscribeState changes.
                if (!billingConnected) {
                    connectBilling(pageName, "a1", this, activityResultLauncher, paymentEventHandler, paySuccessAction);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // The product key and source tag go to the base billing flow. The lifetime branch
                // uses plan83_b_life, the same page key getLifePrice reads.
                startSubscribeWithSource("monthSub", this, "plan83_b");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    connectBilling(pageName, "a1", this, activityResultLauncher, paymentEventHandler, paySuccessAction);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "plan83_b");
            } else if (selectedPlan == 3) {
                if (!billingConnected) {
                    connectBilling(pageName, "a1", this, activityResultLauncher, paymentEventHandler, paySuccessAction);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("allLifePurchase", this, "plan83_b_life");
            }
            if ("start_page".equals(pageName)) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            // Uses the same DAY capping as the show event, so a count above 7 reports "8".
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_CLICK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            // Marks a purchase click. onDestroy raises it to 3 if the user is then a member.
            subscribeState = 2;
        } else if (view == skipButton) {
            // Skip leaves only for members, after a two-second delay behind the toast. Non-members
            // get a toast and the page stays open.
            if (App.isMember()) {
                showToast(getResources().getString(R.string.subscribe_paid));
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitToMainIfFromStart();
                    }
                }, 2000);
            } else {
                showToast(getResources().getString(R.string.not_member_toast));
            }
        }
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Releases the player and drops videoView, then sets key_begin_subscribe_is_show once per
     * install. subscribeState can become 3 only on that first destroy, and only after a purchase
     * click followed by membership. onResumeBilling runs before super.onDestroy, and each
     * try-wrapped step only prints its failure, so the later steps still run.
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

        boolean isShowEd = PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false);
        if (!isShowEd) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            // 点击购买后已成为会员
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
    public final void finish() {
        super.finish();
    }

    /**
     * This and the two handlers further down are field initializers, so they already exist when
     * initViews passes them to connectBilling. Creating them any later would hand null to billing.
     * This first one runs once the prices are loaded and writes them into the plan texts (its
     * merged lambda, androidx.activity.result's OooO0O0_2, stands nowhere in the tree).
     */
    public Action0 activityResultLauncher = new Action0() {
        @Override
        public void call() {
            // Rewrites the same five texts as initViews with fresh getTypePrice results. The
            // agreement span is not rebuilt here.
            monthPriceTop.setText(String.format(getString(R.string.plan_month_title), getPlanPrice(false)));
            monthPriceBottom.setText(String.format(getString(R.string.plan_month_price), getPlanPrice(false)));
            yearPriceTop.setText(String.format(getString(R.string.plan_year_title), getPlanPrice(true)));
            yearPriceBottom.setText(String.format(getString(R.string.plan_year_price), getPlanPrice(true)));
            lifePrice.setText(String.format(getString(R.string.plan_life_price), getLifePrice()));
        }
    };

    /** 支付成功：上报埋点、提示并回到主界面 */
    public Action0 paySuccessAction = new Action0() {
        @Override
        public void call() {
            try {
                // Success can be reported after the page is gone. A destroyed activity then skips
                // logging, the toast and navigation.
                if (SubscribeVideoPlan83BActivity.this.isDestroyed()) {
                    return;
                }
                // The event name is pageName plus _PAYOK, for example start_page_PAYOK.
                EventTracker.logEvent(pageName + "_PAYOK");
                // Here the cap tests the AppConfig day count directly: 9 days gives "8" and 5
                // gives "5".
                if (AppConfig.getDaysSinceFirstLaunch() > 7L) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
                }
                // Member state is refreshed before the toast and the move to MainActivity.
                App.helper.getApp().refreshMemberState();
                showToast(getResources().getString(R.string.subscribe_paid));
                returnToMain();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passed to connectBilling together with the two Action0 fields, both at start-up and on each
     * purchase retry.
     */
    public PaymentAndAdEventHandler paymentEventHandler = new PaymentAndAdEventHandler(this, 4);

    @Override
    public final void onBackPressed() {
        // Back behaves exactly like the close button.
        exitToMainIfFromStart();
    }

    /** 按页面获取月 / 年价格 */
    public final String getPlanPrice(boolean isOmsPrice) {
        return getTypePrice("priceByPage", "plan83_b", isOmsPrice);
    }

    /** 永久购买价格 */
    public final String getLifePrice() {
        // Always calls getTypePrice with true, under the separate plan83_b_life key.
        return getTypePrice("priceByPage", "plan83_b_life", true);
    }
}
