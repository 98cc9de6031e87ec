/*
 * Shows a subscription offer with a three-day and a seven-day option, fills in store prices,
 * starts the chosen purchase and leaves the page once membership is confirmed or the user backs
 * out. initViews reads the intent extras, builds the exit dialog, writes the prices, logs show
 * events and calls startSubscribe with the two callbacks built in the constructor. billingCallback
 * rewrites the price texts, and purchaseListener logs a pay event and leaves the page.
 * selectedPlan, changed by option taps, decides which product the subscribe button buys. The first
 * close or back press shows the exit dialog, and the next one leaves through goToMainAndFinish.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style2;

import dialog.DialogCallback;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

public class SubscribeWeekStyle2BActivity extends BaseBillingActivity implements View.OnClickListener {

    /**
     * 1 means the three-day option and 2 the seven-day option. While it is still 0, a subscribe
     * tap starts no purchase but still logs the click events and sets subscribeStage to 2.
     */
    public int selectedPlan = 0;
    /**
     * -1 until initViews finishes, then 1; a subscribe tap sets 2, and onDestroy may raise it to
     * 3.
     */
    public int subscribeStage = -1;

    public RelativeLayout optionThreeDayLayout, optionSevenDayLayout;
    public TextView threeDayTitle, threeDayPrice, sevenDayTitle, sevenDayPrice;
    public TextView continueButton;
    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;

    /**
     * Read from the KEY_IS_FROM_START extra, defaulting to true; goToMainAndFinish opens
     * MainActivity only while it is true.
     */
    public boolean isFromStart;
    public String pageName;
    /**
     * Set on the first close or back press and never reset here, so the exit dialog is shown at
     * most once per page instance.
     */
    public boolean exitDialogShown;

    /**
     * Built in initViews; onDestroy dismisses it and clears the field only if it is still showing.
     */
    public SubscribeDialog exitDialog;
    public SubscribeWeekStyle2BActivity(){
        // On return, a member gets the success toast and MainActivity is opened even when
        // isFromStart is false; a non-member goes through goToMainAndFinish, which opens
        // MainActivity only when isFromStart is true. Both paths finish this page.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // 此处即为界面返回后执行的代码
                    if (App.isMember()) {
                        showToast(getResources().getString(R.string.subscribe_success));
                        try {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        goToMainAndFinish();
                    }
                });
        // Created in the constructor so that both already exist when initViews hands them to the
        // exit dialog builder and to billing init.
        billingCallback = () -> {
            // Runs once the prices are loaded: the plan texts are written again with them.
            threeDayPrice.setText(String.format(getString(R.string.billing_price), getTypePrice("priceByPage", "week_style_2", false)));
            sevenDayPrice.setText(String.format(getString(R.string.billing_price), getTypePrice("priceByPage", "week_style_2", true)));
        };
        purchaseListener = () -> {
            // Runs once billing found the purchase: only a live page of a member goes on.
            if (isDestroyed() || !App.isMember()) {
                return;
            }
            // A returned value above 7 is reported as DAY "8", so a result of 10 logs "8", while a
            // result of 3 logs the days since first launch instead.
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_PAYOK") > 7L) {
                EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            // Member state is refreshed before leaving, so the next screen sees the new
            // subscription.
            App.helper.getApp().refreshMemberState();
            goToMainAndFinish();
        };
}

    public Action0 billingCallback;

    public Action0 purchaseListener;

    @Override
    public final boolean isSplashScreen() {
        return true;
    }


    @Override
    public final void setupLightContent() {

    }

    @Override
    public final void setupDarkContent() {}

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_subscribe_week_style2b);
        // Without a page extra, the page name becomes "start_page", which also turns on the
        // start-page show and click events.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageName = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageName)) {
            pageName = "start_page";
        }

        closeButton = findViewById(R.id.btn_close);
        subscribeButton = findViewById(R.id.iv_start_subscribe_one_year);
        continueButton = findViewById(R.id.iv_start_continue);

        ConstraintLayout constraintLayout = findViewById(R.id.clyt_subscribe_container);
        sevenDayTitle = findViewById(R.id.sevenDayTitle);
        sevenDayPrice = findViewById(R.id.sevenDayPrice);

        // The dialog receives purchaseListener as its dismissAction, the same callback billing
        // runs, plus the page name as its source.
        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        builder.backAction = new DialogCallback(this, 3);
        builder.dismissAction = purchaseListener;
        builder.source = pageName;
        exitDialog = builder.build();

        optionThreeDayLayout = findViewById(R.id.option_three_day_layout);
        optionSevenDayLayout = findViewById(R.id.option_seven_day_layout);
        threeDayTitle = findViewById(R.id.threeDayTitle);
        threeDayPrice = findViewById(R.id.threeDayPrice);

            // The seven-day option starts selected. getTypePrice with false fills the three-day
            // price and with true fills the seven-day price.
            selectedPlan = 2; // 默认选中 7-day
            threeDayTitle.setText(String.format(getString(R.string.subscribe_weekly), "3"));
            String price = getTypePrice("priceByPage", "week_style_2", false);
            threeDayPrice.setText(String.format(getString(R.string.billing_price), price));
            sevenDayTitle.setText(String.format(getString(R.string.subscribe_weekly), "7"));
            price = getTypePrice("priceByPage", "week_style_2", true);
            sevenDayPrice.setText(String.format(getString(R.string.billing_price), price));

        optionThreeDayLayout.setOnClickListener(this);
        optionSevenDayLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Pro users see the close button at 15 percent opacity.
        if(UserManager.getInstance().isProUser()){
            closeButton.setAlpha(.15f);
        }
        if(pageName.equals("start_page")){
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // When the stored show count is above 7, the event is logged with DAY
        // set to "8". Otherwise EventTracker logs it.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_SHOW")>7L){
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // subscribeStage becomes 1 only after startSubscribe returns, so an exception here leaves
        // it at -1.
        startSubscribe(pageName, "b1", this, billingCallback, purchaseListener);
        subscribeStage = 1;
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and drops the activities
     * above it instead of stacking a new one. Any exception is only printed, so finish always
     * runs.
     */
    public final void goToMainAndFinish() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    @Override
    public final int getLayoutId() {
        // The layout is set directly with setContentView in initViews.
        return 0;
    }

    @Override
    public final void finish()
    {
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

    @Override
    public final void initData() {

    }

    @Override
    public final void onBackPressed() {
        // While AppConstants.sortOrder is 1, back presses are ignored completely.
        if (AppConstants.sortOrder == 1) {
            return;
        }
        // The same two-step path as the close button: the first press resumes billing and shows
        // the dialog, and the second one leaves.
        if (!exitDialogShown) {
            onResumeBilling(this);
            exitDialogShown = true;
            exitDialog.show();
        } else {
            goToMainAndFinish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            if (!exitDialogShown) {
                onResumeBilling(this);
                exitDialogShown = true;
                exitDialog.show();
            } else {
                goToMainAndFinish();
            }
        } else if (v == optionThreeDayLayout) {
            selectedPlan = 1;
            // Swaps the selected and unselected backgrounds and the two text colors, so the tapped
            // option stands out.
            optionThreeDayLayout.setBackground(getResources().getDrawable(R.drawable.bg_plan_selected));
            optionSevenDayLayout.setBackground(getResources().getDrawable(R.drawable.bg_plan_unselected));
            threeDayTitle.setTextColor(Color.parseColor("#ff000000"));
            threeDayPrice.setTextColor(Color.parseColor("#ff000000"));
            sevenDayTitle.setTextColor(Color.parseColor("#ffffffff"));
            sevenDayPrice.setTextColor(Color.parseColor("#ffffffff"));
        } else if (v == optionSevenDayLayout) {
            selectedPlan = 2;
            optionThreeDayLayout.setBackground(getResources().getDrawable(R.drawable.bg_plan_unselected));
            optionSevenDayLayout.setBackground(getResources().getDrawable(R.drawable.bg_plan_selected));
            threeDayTitle.setTextColor(Color.parseColor("#ffffffff"));
            threeDayPrice.setTextColor(Color.parseColor("#ffffffff"));
            sevenDayTitle.setTextColor(Color.parseColor("#ff000000"));
            sevenDayPrice.setTextColor(Color.parseColor("#ff000000"));
        } else if (v == subscribeButton) {
            // Without a billing connection, startSubscribe is retried and a busy toast is shown.
            // The early return skips the click events and leaves subscribeStage unchanged. Plan 1
            // starts "yearSub" and plan 2 starts "monthSub", both with source "week_style_2".
            if (selectedPlan == 1) {
                if (!billingConnected) {
                    startSubscribe(pageName, "b1", this, billingCallback, purchaseListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                } else {
                    startSubscribeWithSource("yearSub", this, "week_style_2");
                }
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageName, "b1", this, billingCallback, purchaseListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                } else {
                    startSubscribeWithSource("monthSub", this, "week_style_2");
                }
            }
            // These events are logged only after a purchase was started, or when no plan is
            // selected.
            if(pageName.equals("start_page")){
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            // Same DAY rule as the show event: a returned value above 7 logs "8", otherwise the
            // days since first launch.
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageName, "_CLICK")>7L){
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            subscribeStage = 2;
        } else if (v == continueButton) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3L) {
                showToast(getResources().getString(R.string.subscribe_success));
                // The 2000 ms delay leaves the success toast visible before leaving. The
                // isDestroyed check stops a page that closed meanwhile from finishing twice.
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //判断activity是否已销毁
                        if (isDestroyed()) {
                            return;
                        }
                        goToMainAndFinish();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.dialog_subscribe_failure));
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // The preference makes this block run only on the first destroy while the flag is unset.
        // Only then can a tapped subscribe (stage 2) followed by membership raise the stage to 3.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeStage == 2 && App.isMember()) {
                subscribeStage = 3;
            }
        }
        // onResumeBilling may also have run already from the close or back path. Any exception is
        // caught so super.onDestroy still runs.
        try {
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Uses Toast.LENGTH_LONG for every message on this page, including the billing busy notice.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
