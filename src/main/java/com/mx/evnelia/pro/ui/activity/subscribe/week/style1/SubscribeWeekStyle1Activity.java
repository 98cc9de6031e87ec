/*
 * Shows a weekly subscription page with two plans, builds its price and agreement texts from
 * getTypePrice, and starts purchases through BaseBillingActivity. initViews reads the intent
 * extras, fills the views, logs a show event and opens billing with startSubscribe. onClick then
 * switches plans, buys the selected product or checks the stored subscription status. selectedPlan
 * and purchaseStage carry state between these steps: initViews sets both to 1, a subscribe tap
 * with billing connected sets purchaseStage to 2, and onDestroy may raise it to 3. Each exit the
 * page takes itself ends in goToMainAndFinish or finish.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style1;

import listeners.WebAdClickListener;
import listeners.ActivityCloseListener;
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.WeekStyle1RefundLinkListener;
import callbacks.RestoreResultHandler;
import purchase.PurchaseResultHandler;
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
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

/**
 * Weekly subscription page with two plans. Close and back leave at once through goToMainAndFinish.
 * Continue leaves only with an active subscription.
 */
public class SubscribeWeekStyle1Activity extends BaseBillingActivity implements View.OnClickListener {
    public static final int noRequestCode = 0;

    public RelativeLayout planOneLayout;
    public RelativeLayout planTwoLayout;
    public TextView threeDayPriceText;
    public TextView sevenDayPriceText;
    public TextView threeDayDetailText;
    public TextView sevenDayDetailText;
    public TextView weeklyPriceText;
    public TextView restoreButton;
    public TextView continueText;
    public TextView policyText;
    public TextView supportText;
    public TextView agreementText;
    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;
    public String pageSource;
    public boolean isFromStart;
    /**
     * Read by the subscribe branch of onClick. Only 1 and 2 start a purchase; any other value
     * still reaches the click logging and sets purchaseStage to 2.
     */
    public int selectedPlan = 0;
    /**
     * Progress marker: -1 before initViews, 1 once billing is started there, 2 after a subscribe
     * tap with billing connected, and 3 when onDestroy sees a first show that ended with
     * membership after a tap.
     */
    public int purchaseStage = -1;

    /**
     * The same two handler objects go to every startSubscribe call in this class, so a reconnect
     * from onClick reuses them.
     */
    public PurchaseResultHandler billingListener;
    public RestoreResultHandler restoreListener;

    public SubscribeWeekStyle1Activity() {
        // On a result, a member is sent to MainActivity even when isFromStart is false. A
        // non-member takes goToMainAndFinish, which opens MainActivity only when isFromStart is
        // true.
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
                        // finish sits after the try, so the page closes even if starting
                        // MainActivity threw.
                        finish();
                    } else {
                        goToMainAndFinish();
                    }
                });
        // The handlers are created before initViews runs, so the billing init there receives
        // non-null listeners.
        billingListener = new PurchaseResultHandler(this, 4);
        restoreListener = new RestoreResultHandler(this, 2);
    }

    /**
     * Joins four strings: the formatted price, R.string.text_0095, the link text and the ending.
     * is7Days only picks the flag passed to getTypePrice. Span ranges are cumulative lengths, so
     * with lengths 10, 5, 8 and 4 the pieces cover 0-10, 10-15, 15-23 and 23-27, and only 15-23 is
     * blue and clickable.
     */
    public final SpannableString buildAgreementText(boolean is7Days) {
        String priceString;
        if (is7Days == true) {
            priceString = String.format(getString(R.string.week_style1_price), getTypePrice("priceByPage", "week_style_1", true));
        } else {
            priceString = String.format(getString(R.string.week_style1_price), getTypePrice("priceByPage", "week_style_1", false));
        }

        String string1 = getString(R.string.text_0095);
        String string2 = getString(R.string.week_agreement_link);
        String string3 = getString(R.string.week_agreement_end);

        // The "%s%s%s%s" pattern adds no characters of its own, so these lengths are exact offsets
        // into the joined text.
        int a_tag_1_length = priceString.length();
        int a_tag_2_length = string1.length();
        int a_tag_3_length = string2.length();
        int a_tag_4_length = string3.length();

        final SpannableString spannable = new SpannableString(String.format("%s%s%s%s", priceString, string1, string2, string3));

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan forecolorSpanWeb = new ForegroundColorSpan(Color.parseColor("#0050C2"));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Goes through openUrl, which catches a failed start, so a tap with no app to
                // handle the URL leaves the page as it is.
                openUrl(getString(R.string.week_agreement_link_url));
            }
        };

        spannable.setSpan(colorSpan, 0, a_tag_1_length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), a_tag_1_length, a_tag_1_length + a_tag_2_length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(forecolorSpanWeb, a_tag_1_length + a_tag_2_length, a_tag_1_length + a_tag_2_length + a_tag_3_length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The third string carries both the colour and the click. Taps reach it only because
        // agreementText gets LinkMovementMethod in initViews.
        spannable.setSpan(clickableSpan, a_tag_1_length + a_tag_2_length, a_tag_1_length + a_tag_2_length + a_tag_3_length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), a_tag_1_length + a_tag_2_length + a_tag_3_length, a_tag_1_length + a_tag_2_length + a_tag_3_length + a_tag_4_length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    @Override
    public final void initViews() {
        // The layout is set here directly; getLayoutId returns 0.
        setContentView(R.layout.subscribe_week_style1_activity);

        // Without the extra, the page acts as if it was opened from start, so closing it opens
        // MainActivity.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageSource = getIntent().getStringExtra("KEY_PAGE");
        // TextUtils.isEmpty is also true for null, so a missing and an empty extra both fall back
        // to start_page. That value also turns on the S_START_SUB_* events.
        if (TextUtils.isEmpty(pageSource)) {
            pageSource = "start_page";
        }

        closeButton = findViewById(R.id.ivClose);
        subscribeButton = findViewById(R.id.subscribeUpdateFree);
        continueText = findViewById(R.id.continueText);
        agreementText = findViewById(R.id.agreementText);

        ConstraintLayout content = findViewById(R.id.clTrialContent);

        weeklyPriceText = findViewById(R.id.weeklyPrice);
        restoreButton = findViewById(R.id.restore_text);
        supportText = findViewById(R.id.support_text);
        policyText = findViewById(R.id.policy_text);


        // The text starts with the true-flag price. Plan taps rebuild it later, with false for
        // plan one and true for plan two.
        agreementText.setText(buildAgreementText(true));
        // The three links open the refund, support and privacy pages.
        restoreButton.setOnClickListener(new WeekStyle1RefundLinkListener(this, 2));
        supportText.setOnClickListener(new ActivityCloseListener(this, 3));
        policyText.setOnClickListener(new WebAdClickListener(this, 4));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        planOneLayout = findViewById(R.id.planOneLayout);
        planTwoLayout = findViewById(R.id.planTwoLayout);

        ImageView mostPopularIcon = findViewById(R.id.mostPopularIcon);

        // threeDayDetailText gets no text here; a plan tap in onClick fills it first.
        threeDayPriceText = findViewById(R.id.threeDayPriceText);
        threeDayDetailText = findViewById(R.id.threeDayDetailText);

        sevenDayPriceText = findViewById(R.id.sevenDayPriceText);
        sevenDayDetailText = findViewById(R.id.sevenDayDetailText);

        threeDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "3"));

        // weeklyPriceText gets the false-flag price, while sevenDayDetailText below gets the
        // true-flag price.
        weeklyPriceText.setText(String.format(getString(R.string.week_style1_price), getTypePrice("priceByPage", "week_style_1", false)));

        sevenDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "7"));
        sevenDayDetailText.setText(String.format(getString(R.string.week_style1_days_detail), getTypePrice("priceByPage", "week_style_1", true)));

        // Plan one starts selected, but no selected drawable is applied here, so both backgrounds
        // keep what the layout sets until a tap.
        selectedPlan = 1;
        planOneLayout.setOnClickListener(this);
        planTwoLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        continueText.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (pageSource.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // 8 or more recorded shows are logged with "DAY", "8". Lower counts are logged with
        // EventTracker.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageSource, "_SHOW") > 7) {
            // The DAY value is capped as text. A returned value of 12 sends "8"; a returned 3
            // sends AppConfig's days since first launch, not the 3 itself.
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Opens billing with variant "a1". onClick calls this again whenever billingConnected is
        // still false at a subscribe tap.
        startSubscribe(pageSource, "a1", this, billingListener, restoreListener);
        purchaseStage = 1;
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If none does, startActivity throws, the
     * exception is printed and the page stays.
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

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shared exit for close, back and a non-member result. MainActivity is started only when
     * isFromStart, with CLEAR_TOP and SINGLE_TOP so an instance already in the stack is brought
     * forward. finish runs in every case, even after an exception.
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
        // Back shows no dialog here: it leaves by the same path as the close button, and
        // super.onBackPressed is not called.
        goToMainAndFinish();
    }

    /**
     * Picks a branch by comparing the tapped view with the stored fields; a view that matches no
     * branch is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            goToMainAndFinish();
        } else if (view == planOneLayout) {
            selectedPlan = 1;

            // Plan one rebuilds the agreement with the false-flag price; plan two uses the
            // true-flag price.
            agreementText.setText(buildAgreementText(false));

            // Both plan branches make the three price views visible and write the same four texts.
            // Only selectedPlan, the agreement and the backgrounds differ between them.
            threeDayDetailText.setVisibility(View.VISIBLE);
            sevenDayDetailText.setVisibility(View.VISIBLE);
            weeklyPriceText.setVisibility(View.VISIBLE);

            planOneLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_selected));
            planTwoLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_unselected));

            threeDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "3"));
            threeDayDetailText.setText(String.format(getString(R.string.week_style1_days_detail), getTypePrice("priceByPage", "week_style_1", false)));

            sevenDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "7"));
            sevenDayDetailText.setText(String.format(getString(R.string.week_style1_days_detail), getTypePrice("priceByPage", "week_style_1", true)));

        } else if (view == planTwoLayout) {
            selectedPlan = 2;
            agreementText.setText(buildAgreementText(true));

            threeDayDetailText.setVisibility(View.VISIBLE);
            sevenDayDetailText.setVisibility(View.VISIBLE);
            weeklyPriceText.setVisibility(View.VISIBLE);

            planOneLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_unselected));
            planTwoLayout.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style1_selected));

            threeDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "3"));
            threeDayDetailText.setText(String.format(getString(R.string.week_style1_days_detail), getTypePrice("priceByPage", "week_style_1", false)));

            sevenDayPriceText.setText(String.format(getString(R.string.week_style1_days_title), "7"));
            sevenDayDetailText.setText(String.format(getString(R.string.week_style1_days_detail), getTypePrice("priceByPage", "week_style_1", true)));

        } else if (view == subscribeButton) {
            if (selectedPlan == 1) {
                // Without a connection the tap reconnects, shows a toast and returns. That tap
                // makes no purchase, logs no click and leaves purchaseStage unchanged.
                if (!billingConnected) {
                    startSubscribe(pageSource, "a1", this, billingListener, restoreListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                // Plan 1 buys the "yearSub" product and plan 2 the "monthSub" one, both with the
                // "week_style_1" key.
                startSubscribeWithSource("yearSub", this, "week_style_1");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageSource, "a1", this, billingListener, restoreListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("monthSub", this, "week_style_1");
            }

            // Click events are logged after the purchase flow starts. The DAY value is capped the
            // same way as the show event in initViews.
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
                // goToMainAndFinish runs 2000 ms later. If the page is destroyed by then, for
                // example by a back press, the callback returns without starting MainActivity
                // again.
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
        // The flag is written only while it is still false. This block therefore runs on the first
        // destroy of either subscribe page that reads this key, and never again.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            // purchaseStage becomes 3 only when subscribe was tapped and App.isMember is true at
            // this moment.
            if (purchaseStage == 2) {
                if (App.isMember()) {
                    purchaseStage = 3;
                }
            }
        }
        try {
            // Inside a try so that a billing error while the page closes cannot keep
            // super.onDestroy from running.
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
