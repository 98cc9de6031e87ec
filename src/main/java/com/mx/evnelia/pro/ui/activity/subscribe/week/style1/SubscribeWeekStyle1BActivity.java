/*
 * Shows another layout of the weekly subscription page. It has the same plans, products, event
 * logging and status check as SubscribeWeekStyle1Activity, but uses billing variant "b1" and an
 * exit dialog. initViews builds a SubscribeDialog before wiring the clicks. The close button and
 * back both go through the dialog: the first press shows it, and a later one leaves through
 * goToMainAndFinish. exitDialogShown links these paths, and plan taps only move the selection, so
 * the price texts set in initViews stay fixed.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style1;

import handlers.RestoreEventHandler;
import purchase.PurchaseEventHandler;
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

public class SubscribeWeekStyle1BActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int noRequestCode = 0;

    public RelativeLayout planOneLayout;
    public RelativeLayout planTwoLayout;
    public TextView threeDayPriceText;
    public TextView sevenDayDetailText;
    public TextView sevenDayPriceText;
    public TextView weeklyPriceText;
    public TextView continueText;
    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;
    public String pageSource;
    public boolean isFromStart;
    public int selectedPlan = 0;
    public int purchaseStage = -1;
    /**
     * Built once in initViews and shown by close or back. onDestroy sets it to null only after
     * dismissing it.
     */
    public SubscribeDialog exitDialog;
    /**
     * Set before the first showing and never reset, so the dialog appears at most once per page
     * instance.
     */
    public boolean exitDialogShown;

    public PurchaseEventHandler billingListener;
    public RestoreEventHandler restoreListener;

    public SubscribeWeekStyle1BActivity() {
        // A member is sent to MainActivity whatever isFromStart is. A non-member takes
        // goToMainAndFinish, which opens MainActivity only when isFromStart is true.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (App.isMember()) {
                        showToast(getResources().getString(R.string.subscription_active));
                        // A subscribed user always goes on to the main page
                        try {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            overridePendingTransition(com.mx.evnelia.pro.R.anim.week_close_enter, com.mx.evnelia.pro.R.anim.week_close_exit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // finish sits outside the try, so the page closes even when starting
                        // MainActivity fails.
                        finish();
                    } else {
                        goToMainAndFinish();
                    }
                });
        // The handlers exist before initViews, so the dialog and billing share the same
        // restoreListener.
        billingListener = new PurchaseEventHandler(this, 5);
        restoreListener = new RestoreEventHandler(this, 3);
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.subscribe_week_style1_b_activity);

        // Without the extra the page counts as opened from start; a null or empty KEY_PAGE becomes
        // start_page below.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageSource = getIntent().getStringExtra("KEY_PAGE");
        if (TextUtils.isEmpty(pageSource)) {
            pageSource = "start_page";
        }

        closeButton = findViewById(R.id.ivClose);
        subscribeButton = findViewById(R.id.subscribeUpdateFree);
        continueText = findViewById(R.id.continueText);

        ConstraintLayout content = findViewById(R.id.clTrialContent);

        sevenDayPriceText = findViewById(R.id.sevenDayPriceText);
        sevenDayDetailText = findViewById(R.id.sevenDayDetailText);
        weeklyPriceText = findViewById(R.id.weeklyPrice);

        SubscribeDialog.Builder builder = new SubscribeDialog.Builder(this);
        // Leaves first, then dismisses the dialog if it is still showing, so it does not stay open
        // over the finishing page.
        builder.backAction = () -> {
            // Back on the dialog leaves the page, as on the other subscribe pages' dialogs.
            goToMainAndFinish();
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        };
        builder.dismissAction = restoreListener;
        // Assigned only after pageSource has its start_page default, which is why the builder
        // comes after the intent is read.
        builder.source = pageSource;
        exitDialog = builder.build();

        planOneLayout = findViewById(R.id.planOneLayout);
        planTwoLayout = findViewById(R.id.planTwoLayout);

        threeDayPriceText = findViewById(R.id.threeDayPriceText);
        TextView threeDayDetailText = findViewById(R.id.threeDayDetailText);

        // Plan one starts selected, but no selected drawable is applied here.
        selectedPlan = 1;
        threeDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "3"));

        // Plan taps never rewrite these texts. The false-flag weekly price and the true-flag
        // seven-day detail shown here stay for the life of the page.
        weeklyPriceText.setText(String.format(getString(R.string.week_style1_price), getTypePrice("priceByPage", "week_style_1", false)));

        sevenDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "7"));
        sevenDayDetailText.setText(String.format(getString(R.string.week_style1_days_detail), getTypePrice("priceByPage", "week_style_1", true)));

        planOneLayout.setOnClickListener(this);
        planTwoLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        continueText.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Dim the close button for pro users
        if (UserManager.getInstance().isProUser()) {
            closeButton.setAlpha(0.15f);
        }

        if (pageSource.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // 8 or more recorded shows are logged with "DAY", "8". Lower counts are logged with
        // EventTracker.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageSource, "_SHOW") > 7) {
            // A returned value of 12 sends DAY "8"; a returned 3 sends AppConfig's days since
            // first launch instead of the 3.
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Billing starts with variant "b1". Each subscribe tap made without a connection calls
        // this again with the same arguments.
        startSubscribe(pageSource, "b1", this, billingListener, restoreListener);
        purchaseStage = 1;
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Starts MainActivity with CLEAR_TOP and SINGLE_TOP only when isFromStart. It then finishes in
     * every case, even after an exception, so callers can rely on the page closing.
     */
    public final void goToMainAndFinish() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                //不自动添加默认的动画
                overridePendingTransition(com.mx.evnelia.pro.R.anim.week_close_enter, com.mx.evnelia.pro.R.anim.week_close_exit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back does nothing while AppConstants.sortOrder equals 1.
        if (AppConstants.sortOrder == 1) {
            return;
        }
        // The first back calls onResumeBilling and shows the exit dialog. Once exitDialogShown is
        // true, back leaves through goToMainAndFinish; super.onBackPressed is never called.
        if (!exitDialogShown) {
            onResumeBilling(this);
            exitDialogShown = true;
            exitDialog.show();
        } else {
            goToMainAndFinish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // Same two-step rule as back, but without the sortOrder check, so close still works
            // while back is ignored.
            if (!exitDialogShown) {
                onResumeBilling(this);
                exitDialogShown = true;
                exitDialog.show();
            } else {
                goToMainAndFinish();
            }
        } else if (view == planOneLayout) {
            // Plan taps change only selection and backgrounds. Price texts stay as set in
            // initViews.
            selectedPlan = 1;

            planOneLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_selected));
            planTwoLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_unselected));

        } else if (view == planTwoLayout) {
            selectedPlan = 2;

            planOneLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_unselected));
            planTwoLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_selected));

        } else if (view == subscribeButton) {
            if (selectedPlan == 1) {
                // A tap before billing connects reconnects with "b1", shows a toast and returns.
                // It does not log the click or move purchaseStage to 2.
                if (!billingConnected) {
                    startSubscribe(pageSource, "b1", this, billingListener, restoreListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "week_style_1");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageSource, "b1", this, billingListener, restoreListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("monthSub", this, "week_style_1");
            }

            if (pageSource.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageSource, "_CLICK") > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            purchaseStage = 2;
        } else if (view == continueText) {
            // Only an active subscription (status 3 in SubscriptionPrefs, recorded by billing) shows the
            // success text and leaves the page; otherwise a toast shows and the page stays.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3) {
                showToast(getResources().getString(R.string.subscription_active));
                // If the page is already destroyed when the 2000 ms delay ends, the callback
                // returns instead of starting MainActivity and finishing again.
                App.postOnMainDelayed(() -> {
                    if (isDestroyed()) return;
                    goToMainAndFinish();
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.subscription_not_active));
            }


        }
    }

    @Override
    public final int getLayoutId() {
        // Returns 0; the layout comes from setContentView in initViews.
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

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Only a dialog that is showing is dismissed and cleared; one that was built but never
        // shown keeps its reference.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // The stored flag turns true on the first destroy of either subscribe page, so this block
        // runs once. purchaseStage becomes 3 only if subscribe was tapped and App.isMember is true
        // now.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (purchaseStage == 2) {
                if (App.isMember()) {
                    purchaseStage = 3;
                }
            }
        }
        try {
            // Inside a try so that a billing error cannot stop super.onDestroy.
            onResumeBilling(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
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
