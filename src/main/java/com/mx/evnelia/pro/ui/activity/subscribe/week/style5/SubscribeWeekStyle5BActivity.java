/*
 * Shows a subscription offer screen with a looping background video, two purchase options,
 * subscribe, restore and close controls, and passes purchases to the billing base class. initViews
 * builds the views, sizes the price panel, builds the exit dialog, starts the video, logs a show
 * event and connects billing, after which subscribeState is 1. Taps go through onClick: close and
 * back share a two-step exit where the first press shows the exit dialog and the second calls
 * returnToMain. The click handler and onDestroy share subscribeState, the exit flag and the
 * MediaPlayer captured when the video is prepared; onDestroy releases the player and records
 * whether a started purchase ended in membership.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style5;

import listener.SubscribeClickListener;
import purchase.PurchaseCallback;
import restore.RestoreCallback;
import status.BillingStatusCallback;
import app.analytics.EventTracker;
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

public class SubscribeWeekStyle5BActivity extends BaseBillingActivity implements View.OnClickListener {

    /**
     * Built once in initViews; onDestroy dismisses it and clears the reference only when it is
     * still showing.
     */
    public SubscribeDialog exitDialog;
    /**
     * Set on the first close tap or back press and never cleared, so every later close or back
     * goes to returnToMain instead of reopening the dialog.
     */
    public boolean exitDialogShown;

    /**
     * Billing callbacks created in the constructor with this activity and passed on every
     * connectBilling call; purchaseListener is also the exit dialog's dismiss action.
     */
    public BillingStatusCallback statusListener;
    public PurchaseCallback purchaseListener;
    public Action0 restoreListener;

    public RelativeLayout playLayout;
    public MyVideoView videoView;
    public ImageView playButton;
    public ImageView volumeButton;
    public MediaController mediaController;

    /**
     * Null until the video view reports it is prepared, and again after onDestroy releases it, so
     * the play and volume handlers check it first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Tracks the mute toggle; it starts false, so the first volume tap mutes.
     */
    public Boolean isMuted = false;

    public ImageView option1Icon;
    public ImageView option2Icon;
    public RelativeLayout option1Layout;
    public RelativeLayout option2Layout;
    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;
    public TextView restoreButton;
    public RelativeLayout priceLayout;
    public TextView titleText;
    public TextView priceText;
    public TextView monthPriceText;
    public TextView trialText;

    /**
     * Holds 1 or 2 for the chosen option; initViews sets 1, and the subscribe handler starts a
     * purchase only for those two values.
     */
    public int selectedOption = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Is -1 before initViews and 1 once billing is connected there. It becomes 2 after a subscribe
     * tap gets past the billing check, and 3 when onDestroy runs with the shown flag still unset
     * and the user is a member.
     */
    public int subscribeState = -1;
    /**
     * Source name passed to billing, the exit dialog and event logging; it defaults to start_page.
     */
    public String page;
    /**
     * Decides whether returnToMain opens MainActivity before finishing; it is true when the extra
     * is absent.
     */
    public boolean isFromStart;

    public SubscribeWeekStyle5BActivity() {
        // The result callback treats membership as a successful restore: it shows the success
        // text, brings MainActivity to the front and finishes. Without membership it takes the
        // normal returnToMain path.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    public void onActivityResult(ActivityResult result) {
                        if (App.isMember()) {
                            showToast(getResources().getString(R.string.restore_success));
                            try {
                                Intent intent = new Intent(SubscribeWeekStyle5BActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                overridePendingTransition(R.anim.trans_show_main_bg, R.anim.trans_show_main_top_view);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        } else {
                            returnToMain();
                        }
                    }
                });
        // The listeners are created here, before initViews, because the exit dialog and
        // connectBilling read them there.
        statusListener = new BillingStatusCallback(this, 5);
        purchaseListener = new PurchaseCallback(this, 4);
        restoreListener = new RestoreCallback(this, 4);
    }

    public final void setupVideo() {
        // The controller is attached but hidden, so the video plays without visible playback
        // controls.
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setVisibility(View.INVISIBLE);

        // Builds an android.resource URI from the package name and the raw resource id, pointing
        // at the bundled clip.
        Uri videoUri = Uri.parse(String.format("android.resource://%s/%s", getPackageName(), R.raw.week_style));
        videoView.setVideoURI(videoUri);
        videoView.start();

        videoView.setOnPreparedListener(mp -> {
            // Keeps the player so the play, volume and onDestroy code can reach it; until this
            // runs those paths see null.
            mediaPlayer = mp;

            mp.setOnInfoListener((mp1, what, extra) -> {
                // The play overlay is hidden as soon as the first frame renders; returning false
                // marks the info event as not handled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    playLayout.setVisibility(View.GONE);
                }
                return false;
            });

            mp.setOnVideoSizeChangedListener((mp2, width, height) -> {
            });

            // Looping makes the clip repeat for as long as the screen is open.
            mp.setLooping(true);

        });

        videoView.setOnCompletionListener(mp -> {
        });

    }

    @Override
    public final void initViews() {
        // The layout is set here directly, since getLayoutId returns 0.
        setContentView(R.layout.activity_subscribe_week_style_5_b);

        StatusBarUtils.setStatusBarBlack(this);

        Intent intent = getIntent();
        // A missing KEY_IS_FROM_START counts as true, and a null or empty KEY_PAGE becomes
        // start_page, so page is never null for the equals checks later.
        isFromStart = intent.getBooleanExtra("KEY_IS_FROM_START", true);
        page = intent.getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(page)) {
            page = "start_page";
        }

        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.playButton);
        playLayout = findViewById(R.id.rl_play);
        volumeButton = findViewById(R.id.volumeButton);

        playLayout.setVisibility(View.GONE);

        playButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        option1Icon = findViewById(R.id.icon_option_1);
        option2Icon = findViewById(R.id.icon_option_2);

        closeButton = findViewById(R.id.close_button);
        subscribeButton = findViewById(R.id.btn_subscribe);
        restoreButton = findViewById(R.id.restore_button);
        priceLayout = findViewById(R.id.price_layout);
        monthPriceText = findViewById(R.id.month_price_text);
        trialText = findViewById(R.id.trial_text);

        // The price panel spans the screen width with a height of width / 1.125; a 1080-pixel-wide
        // screen gives 1080 x 960.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceLayout.getLayoutParams();
        params.width = App.instance.screenWidth;
        params.height = (int) (App.instance.screenWidth / 1.125f);
        priceLayout.setLayoutParams(params);

        // The exit dialog's back action is a listener bound to this activity, its dismiss action
        // is the purchase callback, and page is passed as its source.
        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        builder.backAction = new SubscribeClickListener(this);
        builder.dismissAction = purchaseListener;
        builder.source = page;
        exitDialog = builder.build();
        option1Layout = findViewById(R.id.ll_option_1);
        option2Layout = findViewById(R.id.ll_option_2);
        titleText = findViewById(R.id.tv_title_1);
        priceText = findViewById(R.id.tv_price_1);
        // Option 1 is selected by default, so a subscribe tap without choosing starts the option-1
        // purchase.
        selectedOption = 1;
        titleText.setText(getString(R.string.week_sale));
        // All three texts take their price from the week_style_5 entry; the price line passes
        // false to getTypePrice while the month and trial lines pass true.
        priceText.setText(String.format(getString(R.string.sub_price_1), getTypePrice("priceByPage", "week_style_5", false)));
        monthPriceText.setText(String.format(getString(R.string.new_price), getTypePrice("priceByPage", "week_style_5", true)));
        trialText.setText(String.format(getString(R.string.trial), getTypePrice("priceByPage", "week_style_5", true)));

        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // For pro users the close button is drawn at 15% opacity but still accepts taps.
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.15f);
        }

        try {
            // A video failure is caught so the event logging and billing connection below still
            // run.
            setupVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (page.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // The DAY value is capped. When logEventAndGetDays returns more than 7 it is sent as 8;
        // otherwise the days since first launch are sent. For example, a return of 12 gives DAY=8,
        // while a return of 5 sends AppConfig's day count.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), page, "_SHOW") > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Billing connects last, after all listeners and the dialog exist, and subscribeState
        // moves to 1 only after this call returns.
        connectBilling(page, "b1", this, statusListener, purchaseListener, restoreListener);
        subscribeState = 1;
    }

    /**
     * Only a screen opened from start brings MainActivity to the front, with CLEAR_TOP and
     * SINGLE_TOP so an existing instance is reused. finish runs in every case, even if starting
     * the activity throws.
     */
    public final void returnToMain() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_show_main_bg, R.anim.trans_show_main_top_view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while AppConstants.sortOrder is 1. Otherwise the first press releases
        // the billing activity and shows the exit dialog, and only a second press leaves. super is
        // never called, so back alone never finishes this screen.
        if (AppConstants.sortOrder == 1) {
            return;
        }
        if (!exitDialogShown) {
            onResumeBilling(this);
            exitDialogShown = true;
            exitDialog.show();
        } else {
            returnToMain();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // Close follows the back button's two-step exit but without the sortOrder check, so it
            // works even while back is ignored.
            if (!exitDialogShown) {
                onResumeBilling(this);
                exitDialogShown = true;
                exitDialog.show();
            } else {
                returnToMain();
            }
        } else if (view == playButton) {
            // The player may not be prepared yet; in that case the overlay is still hidden and the
            // volume button shown.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            playLayout.setVisibility(View.GONE);
            volumeButton.setVisibility(View.VISIBLE);
        } else if (view.equals(volumeButton)) {
            // Volume taps before the video is prepared do nothing, so isMuted stays in step with
            // the player.
            if (mediaPlayer == null) {
                return;
            }
            if (!isMuted) {
                int currentVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                // Muting sets both channels to zero without touching the system stream volume.
                mediaPlayer.setVolume(0, 0);
                isMuted = true;
                volumeButton.setImageResource(R.mipmap.ic_audio_mute);
            } else {
                int currentVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                // Stream volume is divided by ten to get the player's 0..1 gain, so level 7 gives
                // 0.7. A level above 10, such as 15 giving 1.5, is capped at 1.0.
                float targetVolume = currentVolume / 10.0f;
                if (targetVolume > 1.0f) {
                    targetVolume = 1f;
                }
                mediaPlayer.setVolume(targetVolume, targetVolume);
                isMuted = false;
                volumeButton.setImageResource(R.mipmap.ic_audio_unmute);
            }
        } else if (view == option1Layout) {
            // The selection is kept in selectedOption and shown only by swapping the two icons.
            selectedOption = 1;
            option1Icon.setImageResource(R.drawable.selected);
            option2Icon.setImageResource(R.drawable.unselected);
        } else if (view == option2Layout) {
            selectedOption = 2;
            option1Icon.setImageResource(R.drawable.unselected);
            option2Icon.setImageResource(R.drawable.selected);
        } else if (view == subscribeButton) {
            if (selectedOption == 1) {
                // Without a connection the tap only reconnects and shows a toast. It returns
                // before the click events are logged and before subscribeState becomes 2.
                if (!billingConnected) {
                    connectBilling(page, "b1", this, statusListener, purchaseListener, restoreListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "week_style_5");
            } else if (selectedOption == 2) {
                if (!billingConnected) {
                    connectBilling(page, "b1", this, statusListener, purchaseListener, restoreListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // The lifetime one-time purchase, resolved to week_style_5's yearly product.
                startSubscribeFlow("allLifePurchase", this);
            }

            // Click events mirror the show events in initViews, with the same cap of 8 on the DAY
            // value.
            if (page.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), page, "_CLICK") > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            // Marks that a purchase was started; onDestroy checks this value together with
            // membership.
            subscribeState = 2;
        } else if (view == restoreButton) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.restore_success));

                // The exit runs 2000 ms after the toast appears; the isDestroyed check stops
                // returnToMain if the activity is already gone by then.
                App.postOnMainDelayed(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    returnToMain();
                }, 2000);
            } else {
                showToast(getResources().getString(R.string.restore_failed));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Each cleanup step has its own try, so a failure in one does not skip the rest or
        // super.onDestroy.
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

        // A dialog still showing is dismissed here; a hidden one keeps its reference.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        // This branch runs only while the stored flag is false. It sets the flag to true, and only
        // then can a started purchase that left the user a member move subscribeState to 3.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
            }
        }

        try {
            // onResumeBilling also runs when the exit dialog first opens; here it runs again
            // before super.onDestroy.
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // super.onDestroy runs last, after this screen's own cleanup.
        super.onDestroy();
    }

    public final void showToast(String string) {
        // Every message uses LENGTH_LONG, including the billing-busy notice.
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    // 添加空实现以满足BaseActivity的抽象方法要求
    @Override
    public final int getLayoutId() {
        // Returns 0 because initViews calls setContentView itself.
        return 0;
    }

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
     * finish, onPause and onResume only call super; being final, they cannot be changed by
     * subclasses.
     */
    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
