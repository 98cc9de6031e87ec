/*
 * Shows a two-option subscription page and starts the chosen purchase through the billing helpers
 * inherited from BaseBillingActivity. initViews binds the views, fills the option labels from
 * getTypePrice, builds the exit dialog, logs show events and calls startSubscribe, then sets
 * subscribeState to 1. Taps go through onClick: the option rows set selectedOption and swap their
 * styling, and the subscribe button checks billingConnected before calling
 * startSubscribeWithSource. Close and back show the exit dialog the first time and leave on the
 * next attempt. returnToMainOrFinish is the shared exit path, and onDestroy dismisses the dialog
 * and calls onResumeBilling before the superclass runs.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style3;

import support.BillingListener;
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

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

public class SubscribeWeekStyle3BActivity extends BaseBillingActivity implements View.OnClickListener {
    public RoundRelativeLayout subscribeButton;
    public RelativeLayout firstOptionLayout;
    public RelativeLayout secondOptionLayout;
    public TextView firstOptionSubtitle;
    public TextView secondOptionTitle;
    public TextView secondOptionSubtitle;
    public ImageView closeButton;
    public TextView firstOptionTitle;
    public TextView skipButton;
    /**
     * Holds 1 for the first option (yearSub) or 2 for the second (monthSub); initViews sets it to
     * 2, and while it is 0 the subscribe button starts no purchase.
     */
    public int selectedOption = 0; //选择的套餐是左边还是右边

    /**
     * Set to true the first time close or back shows the dialog and never reset, so every later
     * close or back goes straight to returnToMainOrFinish.
     */
    public boolean exitDialogShown;
    public SubscribeDialog exitDialog;
    /**
     * Read from the KEY_IS_FROM_START extra, which defaults to true when absent; only when true
     * does leaving the page open MainActivity.
     */
    public boolean isFromStart;
    // 1: page shown, 2: purchase clicked, 3: subscribed after a purchase click
    public int subscribeState = -1;
    /**
     * Passed as the source to the dialog, the event logger and startSubscribe, so it must be
     * non-empty before any of those run.
     */
    public String pageKey;

    {
        // Registered in an instance initializer because the Activity Result API requires
        // registration before the activity reaches STARTED. Members get the success toast and
        // MainActivity, while non-members take the normal exit path.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (App.isMember()) {
                            showToast(getResources().getString(R.string.success_subscribe));
                            try {
                                Intent intent = new Intent(SubscribeWeekStyle3BActivity.this, MainActivity.class);
                                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the
                                // task and drops the activities above it, instead of stacking a
                                // new instance.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                overridePendingTransition(com.mx.evnelia.pro.R.anim.week_close_enter, com.mx.evnelia.pro.R.anim.week_close_exit);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even when navigation threw, because the exception is caught
                            // above, so the page always closes for a member.
                            finish();
                        } else {
                            returnToMainOrFinish();
                        }
                    }
                });
    }

    /**
     * The same callback and listener pair is passed to every startSubscribe call here; the
     * listener also serves as the exit dialog's dismissAction.
     */
    public BillingCallback billingCallback = new BillingCallback(this, 4);
    public BillingListener billingListener = new BillingListener(this);

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_subscribe_week_style3_b);
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageKey = getIntent().getStringExtra("KEY_PAGE");
        // Both a missing extra (null) and an empty string fall back to "start_page", which also
        // turns on the start-page events below.
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        closeButton = findViewById(R.id.iv_close_P1);
        subscribeButton = findViewById(R.id.subscribe_button);
        skipButton = findViewById(R.id.tv_skip);
        ConstraintLayout clPrice = findViewById(R.id.cl_price);

        secondOptionTitle = findViewById(R.id.second_option_title);
        secondOptionSubtitle = findViewById(R.id.second_option_subtitle);

        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        builder.backAction = () -> {
            // Back on the dialog leaves the page, as on the other subscribe pages' dialogs.
            returnToMainOrFinish();
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        };
        builder.dismissAction = billingListener;
        builder.source = pageKey;
        exitDialog = builder.build();

        firstOptionLayout = findViewById(R.id.first_option);
        secondOptionLayout = findViewById(R.id.second_option);
        firstOptionTitle = findViewById(R.id.first_option_title);
        firstOptionSubtitle = findViewById(R.id.first_option_subtitle);

        // The second option starts selected, so tapping subscribe without choosing goes to
        // the "monthSub" purchase.
        selectedOption = 2;
        // Both first-option labels use the price with the false flag, and only the second subtitle
        // uses the true flag; the second title uses the fixed text "7".
        firstOptionTitle.setText(String.format(getString(R.string.year_option), getTypePrice("priceByPage", "week_style_3", false)));
        firstOptionSubtitle.setText(String.format(getString(R.string.month_option_x), getTypePrice("priceByPage", "week_style_3", false)));
        secondOptionTitle.setText(String.format(getString(R.string.month_option), "7"));
        secondOptionSubtitle.setText(String.format(getString(R.string.sub_first_option_subtitle), getTypePrice("priceByPage", "week_style_3", true)));


        firstOptionLayout.setOnClickListener(this);
        secondOptionLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Pro users get a close button at 15% opacity; it stays clickable.
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.15f);
        }

        //埋点
        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // The DAY value depends on the count returned here. For example, a count of 10 sends "8",
        // while a count of 3 sends AppConfig's days since first launch, not the count itself.
        long count = SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_SHOW");
        if (count > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Starts the billing connection that the subscribe button later checks through
        // billingConnected.
        startSubscribe(pageKey, "b1", this, billingCallback, billingListener);
        subscribeState = 1;
    }

    /**
     * Any exception from the navigation is caught and printed, so finish is reached in every case.
     */
    public final void returnToMainOrFinish() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(com.mx.evnelia.pro.R.anim.week_close_enter, com.mx.evnelia.pro.R.anim.week_close_exit);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        // While AppConstants.sortOrder is 1, back is ignored and the page stays open.
        if (AppConstants.sortOrder == 1) {
            return;
        }
        if (!exitDialogShown) {
            // onResumeBilling is called before the dialog appears, matching the close-button path
            // in onClick.
            onResumeBilling(this);
            exitDialogShown = true;
            exitDialog.show();
        } else
            returnToMainOrFinish();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            if (!exitDialogShown) {
                onResumeBilling(this);
                exitDialogShown = true;
                exitDialog.show();
            } else
                returnToMainOrFinish();
        } else if (v == firstOptionLayout) {
            selectedOption = 1;
            firstOptionLayout.setBackground(getResources().getDrawable(R.drawable.bg_str_100_white));
            secondOptionLayout.setBackground(getResources().getDrawable(R.drawable.bg_str_100_blue));
            firstOptionTitle.setTextColor(Color.parseColor("#ff000000"));
            firstOptionSubtitle.setTextColor(Color.parseColor("#ff000000"));
            secondOptionTitle.setTextColor(Color.parseColor("#ffffffff"));
            secondOptionSubtitle.setTextColor(Color.parseColor("#ffffffff"));
        } else if (v == secondOptionLayout) {
            selectedOption = 2;
            firstOptionLayout.setBackground(getResources().getDrawable(R.drawable.bg_str_100_blue));
            secondOptionLayout.setBackground(getResources().getDrawable(R.drawable.bg_str_100_white));
            firstOptionTitle.setTextColor(Color.parseColor("#ffffffff"));
            firstOptionSubtitle.setTextColor(Color.parseColor("#ffffffff"));
            secondOptionTitle.setTextColor(Color.parseColor("#ff000000"));
            secondOptionSubtitle.setTextColor(Color.parseColor("#ff000000"));
        } else if (v == subscribeButton) {
            if (selectedOption == 1) {
                // If billing is not yet connected, this retries the connection and returns early,
                // so no click events are logged and subscribeState stays unchanged.
                if (!billingConnected) {
                    startSubscribe(pageKey, "b1", this, billingCallback, billingListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // The product key yearSub goes with the first option and monthSub with the second,
                // both tagged with the source "week_style_3".
                startSubscribeWithSource("yearSub", this, "week_style_3");
            } else if (selectedOption == 2) {
                if (!billingConnected) {
                    startSubscribe(pageKey, "b1", this, billingCallback, billingListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("monthSub", this, "week_style_3");
            }
            // Click events are logged only after a purchase has started, because both
            // not-connected branches return before reaching this point.
            if (pageKey.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            long count = SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_CLICK");
            if (count > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            // Marks that a purchase was attempted; onDestroy promotes this state to 3 if the user
            // has become a member.
            subscribeState = 2;
        } else if (v == skipButton) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.success_subscribe));
                // The 2000 ms delay lets the toast show before the page closes.
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page may be destroyed during the delay, and this check stops it from
                        // starting MainActivity or finishing a second time.
                        if (isDestroyed()) return;
                        returnToMainOrFinish();
                    }
                }, 2000);
            } else {
                showToast(getResources().getString(R.string.sub_limit_hint));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed avoids leaking its window;
        // the field is cleared only when the dialog was showing.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // Runs only on the first destroy ever, because the preference flag is then set to true; on
        // later visits subscribeState is never promoted to 3.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2 && App.isMember()) {
                subscribeState = 3;
            }
        }

        // A failure in onResumeBilling is caught so that super.onDestroy always runs.
        try {
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Used for both string resources and literal messages, always with the long duration.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    @Override
    public final void initData() {

    }

    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void setupDarkContent() {

    }

    /**
     * The layout is set directly by setContentView in initViews, not through this value.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    /**
     * Overridden only to call the superclass, while keeping the method final here.
     */
    @Override
    public final void finish() {

        super.finish();
    }

    @Override
    public final void onResume() {

        super.onResume();
    }
    @Override
    public final void onPause() {
        super.onPause();
    }



}
