/*
 * Shows a dialog offering either a rewarded-video unlock or subscription options, chosen by the
 * Builder's type, and wires each option to its own click listener. The public flags, pendingLoads
 * and rewardedAd are state shared with RewardedAdListener2, which fills rewardedAd and settles the
 * reward once both of its paired callbacks have arrived. Showing the dialog logs a show event and,
 * for pro users, requests a billing connection. A subscribe click starts a subscription when
 * billing is connected; otherwise it requests a connection and shows a wait toast. Build it
 * through Builder.create, which passes the same activity to both constructor and config.
 */
package app.ui.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.dranorix.activity.PaymentAndAdEventHandler;
import com.github.dranorix.activity.PayResultAction;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.dialog.RewardAd.RewardAdLoadingDialog;
import com.mx.evnelia.pro.utils.AdRulesUtils;

import java.util.HashMap;

import app.ads.RewardAdClickListener;
import app.ads.RingtoneBillingClickListener;
import app.ads.FirebaseSubscribeClickListener;
import app.ads.SubscribeClickListener;

import app.ui2.DispatchClickListener;

import app.ads.model.AdDispatcher;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.PressScaleListener;

import app.analytics.EventTracker;

import org.apache.commons.R;

/**
 * 激励广告与订阅弹窗。
 */
public final class RewardedAdDialog extends Dialog {
    public static final int DEFAULT_MODE = 0;
    public BaseBillingActivity activity;
    /**
     * Options from the Builder: type picks the visible sections, activity hosts billing calls,
     * onComplete runs after a settled reward, and rewardKey feeds the show event.
     */
    public Builder config;

    public TextView messageText;
    public View optionOneView;
    public View optionTwoView;
    public View optionThreeView;
    public View buttonView;
    public View extraView;
    public View closeButton;
    public LinearLayout rewardLayout;
    public LinearLayout subscribeLayout;

    public RewardAdLoadingDialog loadingDialog;
    /**
     * rewarded, adClosed and handled are written by RewardedAdListener2: the first two record
     * which of its two callbacks has arrived, and handled keeps the reward from being settled
     * twice.
     */
    public boolean rewarded = false;
    public boolean adClosed = false;
    public boolean handled = false;
    /**
     * Appended to an id string to form pendingLoads keys, e.g. pid "rewarded" with requestId 0
     * gives "rewarded0".
     */
    public int requestId = 0;

    /**
     * An ad whose key is still present when it renders is shown; keys are removed on render and on
     * hide, so an ad rendering after removal is stored but not shown.
     */
    public HashMap<String, AdDispatcher> pendingLoads = new HashMap<>();

    /**
     * Null until RewardedAdListener2 receives a rendered BaseRewardedAdUtils.
     */
    public BaseRewardedAdUtils rewardedAd;

    /**
     * Built once per dialog and reused for each connectBilling call below.
     */
    public PaymentAndAdEventHandler paymentHandler = new PaymentAndAdEventHandler(this, 3);
    public PayResultAction payResultAction = new PayResultAction(this, 2);

    public RewardedAdDialog(@NonNull BaseBillingActivity activity, Builder builder) {
        super(activity, R.style.CustomDialog);
        this.config = builder;
        this.activity = activity;
        // Feature 1 is Window.FEATURE_NO_TITLE; window features must be requested before
        // setContentView, or Android throws.
        requestWindowFeature(1);
        setContentView(R.layout.rewarded_ad_dialog);

        optionOneView = findViewById(R.id.option_one_view);
        optionTwoView = findViewById(R.id.option_two_view);
        optionThreeView = findViewById(R.id.option_three_view);
        messageText = (TextView) findViewById(R.id.message_text_015c);
        buttonView = findViewById(R.id.button_view);
        extraView = findViewById(R.id.extra_view);
        closeButton = findViewById(com.ironsource.sdk.mediation.R.id.btnClose);
        rewardLayout = (LinearLayout) findViewById(R.id.reward_layout);
        subscribeLayout = (LinearLayout) findViewById(R.id.subscribe_layout);

        // 根据弹窗类型决定显示激励视频区域还是订阅区域。
        int type = config.type;
        if (type == 1 || type == 3) {
            // Types 1 and 3 fall back to the subscribe section when the daily reward limit is
            // reached or AppConstants.initialPage is 0; otherwise the reward section shows how
            // many unlocks remain.
            if (AdRulesUtils.hasReachedDailyLimit() || AppConstants.initialPage == 0) {
                rewardLayout.setVisibility(View.GONE);
                optionOneView.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.VISIBLE);
            } else {
                // The remaining count is maxItems minus the stored reward count, e.g. maxItems 3
                // with key_user_has_rewarded at 1 shows "2".
                int rewardCount = PrefsManager.getInstance().getInt("key_user_has_rewarded", 0);
                messageText.setText(String.format(config.activity.getResources().getString(R.string.rewarded_unlock_message),
                        String.valueOf(AppConstants.maxItems - rewardCount)));

                rewardLayout.setVisibility(View.VISIBLE);
                optionOneView.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.GONE);
            }
        } else if (type == 2 || type == 4) {
            rewardLayout.setVisibility(View.GONE);
            optionOneView.setVisibility(View.VISIBLE);
            subscribeLayout.setVisibility(View.GONE);
        }

        // Each option view gets a press-scale touch listener plus a click listener holding this
        // dialog, the config and the billing activity; the message text starts the rewarded ad.
        closeButton.setOnClickListener(new DispatchClickListener(this, 2));
        optionOneView.setOnTouchListener(new PressScaleListener());
        optionOneView.setOnClickListener(new RingtoneBillingClickListener(this, this.config, activity));
        optionTwoView.setOnTouchListener(new PressScaleListener());
        optionTwoView.setOnClickListener(new FirebaseSubscribeClickListener(this, this.config, activity));
        optionThreeView.setOnTouchListener(new PressScaleListener());
        optionThreeView.setOnClickListener(new SubscribeClickListener(this, this.config, activity));
        messageText.setOnClickListener(new RewardAdClickListener(this, this.config));

        // Pro users see a nearly transparent close button unless switch 1 is on.
        if (UserManager.getInstance().isProUser() && !App.isSwitchOn(1)) {
            closeButton.setAlpha(0.15F);
        }

        // 窗口宽度铺满、高度自适应并居中显示
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = -1;  // WindowManager.LayoutParams.MATCH_PARENT
        lp.height = -2; // WindowManager.LayoutParams.WRAP_CONTENT
        getWindow().setGravity(17);     // Gravity.CENTER
        // setAttributes is needed so the window applies the changed width and height.
        getWindow().setAttributes(lp);
    }

    public final void destroyAd() {
        // Guarded because rewardedAd stays null until an ad has rendered.
        if (rewardedAd != null) rewardedAd.onDestroy();
    }

    public final void dismissIfAlive() {
        // Uses config.activity rather than the activity field; they are the same object when built
        // through Builder.create. Dismissal is skipped while the host is destroyed or finishing.
        Activity host = config.activity;
        if (host != null && !host.isDestroyed() && !config.activity.isFinishing()) {
            dismiss();
        }
    }

    public final void onSubscribeClicked() {
        long firstOpenDay;
        BaseBillingActivity billingActivity = activity;
        // Without a billing connection, no subscription starts: the click only requests a
        // connection with this dialog's two callbacks and shows a wait toast.
        if (billingActivity.billingConnected) {
            EventTracker.logEvent("S_SVIP_SUB_CLICK");
            activity.startSubscribeWithFlag("svipSub", config.activity, true);
            EventTracker.logEvent("ringtone_pop_CLICK");
            EventTracker.logEvent("S_SUB_CLICK_WEEK");
            // Days since first launch are bucketed, with every value above 7 reported as "8": day
            // 3 logs "3", day 12 logs "8".
            firstOpenDay = AppConfig.getDaysSinceFirstLaunch();
            if (firstOpenDay > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(firstOpenDay));
            }
            return;
        } else {
            billingActivity.connectBilling("ringtone_pop", "a1", config.activity, com.applovin.exoplayer2.e.i.SubscriptionActions.BILLING_RESUME,
                    paymentHandler, payResultAction);
            this.showToast("Billing System is busy, Please wait a moment.");
        }
    }

    @Override
    public final void show() {
        super.show();
        // The day count returned by the show logger, called with rewardKey and "_SHOW", picks the
        // DAY bucket: above 7 logs "8"; otherwise the value from getDaysSinceFirstLaunch is
        // logged.
        if (com.applovin.exoplayer2.m.SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), config.rewardKey, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        // Pro users get a billing connection requested on every show, with the same callbacks as
        // onSubscribeClicked.
        if (UserManager.getInstance().isProUser()) {
            config.activity.connectBilling("ringtone_pop", "b1", activity,
                    com.applovin.exoplayer2.e.i.SubscriptionActions.BILLING_RESUME, paymentHandler, payResultAction);
        }
    }

    public final void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the back key never cancels or closes this dialog.
        if (AppConstants.sortOrder == 1) {
            UserManager.getInstance().isProUser();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public static final class Builder {
        /**
         * Compared with 1 to 4 in the dialog constructor to choose the visible sections.
         */
        public int type;

        public BaseBillingActivity activity;

        public Action0 onConfirm;

        /**
         * Called by RewardedAdListener2 after a reward is settled, when not null.
         */
        public Action0 onComplete;

        /**
         * Passed with "_SHOW" to the show logger in show().
         */
        public String rewardKey = "S_REWARD_RINGTONE";

        public Builder(BaseBillingActivity activity) {
            this.activity = activity;
        }

        public final RewardedAdDialog create() {
            // The builder's own activity becomes both the dialog's activity field and
            // config.activity.
            return new RewardedAdDialog(activity, this);
        }
    }
}
