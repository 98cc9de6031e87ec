/*
 * Shows a subscription paywall with two selectable plan cards, an agreement line that carries a
 * price, and close, restore and policy links, and starts purchases through the billing base class.
 * initViews reads the launching intent, fills in prices from getTypePrice, makes this activity the
 * click handler and calls startSubscribe so billing is set up before the user taps anything.
 * onClick keeps selectedPlan, the highlighted card and the agreement text in step, and it launches
 * "yearSub" or "monthSub" only once billingConnected is true. Every exit goes through
 * returnToMain, and subscribeState moves from -1 to 1, then 2, then possibly 3 across initViews,
 * the subscribe tap and onDestroy.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style2;

import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.TermsClickListener;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.PrivacyClickListener;
import restore.RestoreClickListener;
import purchase.PurchaseListener;
import state.BillingStateListener;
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
import android.text.Spannable;
import android.text.SpannableString;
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

public class SubscribeWeekStyle2Activity extends BaseBillingActivity implements View.OnClickListener {
    /**
     * Source tag from the intent, defaulting to "start_page". It picks which start events are
     * logged and is passed to startSubscribe and SubscribeEventLogger.
     */
    public String pageKey;
    /**
     * Whether returnToMain opens MainActivity before finishing. It defaults to true when the
     * intent has no KEY_IS_FROM_START extra.
     */
    public boolean isFromStart;
    public ImageView closeButton;
    public RoundRelativeLayout subscribeButton;
    public TextView restoreButton;
    public TextView agreementText;

    public TextView discountBadge;
    /**
     * 1 means monthlyCard is chosen and 2 means weeklyCard. initViews sets it to 2, and the
     * subscribe branch does nothing for any other value.
     */
    public int selectedPlan = 0;
    public static final int STATE_NONE = 0;
    public TextView restoreText;
    public TextView privacyText;
    public TextView termsText;

    /**
     * -1 before setup, 1 after initViews starts billing, 2 after a subscribe tap, and 3 if
     * onDestroy sees a member on the first recorded display.
     */
    public int subscribeState = -1;

    public RelativeLayout monthlyCard;
    public RelativeLayout weeklyCard;

    public TextView threeDayLabel;
    public TextView sevenDayLabel;
    public TextView threeDayPrice;
    public TextView sevenDayPrice;

    public BillingStateListener billingListener = new BillingStateListener(this, 6);

    public PurchaseListener purchaseListener;

    /**
     * The result callback is registered in the constructor, which satisfies the rule that
     * registerForActivityResult runs before the activity is started.
     */
    public SubscribeWeekStyle2Activity() {
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                res -> {
                    // A member gets a toast and goes straight to MainActivity whatever isFromStart
                    // says. A non-member goes through returnToMain, which opens MainActivity only
                    // when isFromStart is true.
                    if (App.isMember()) {
                        showToast(getResources().getString(R.string.congratulations_pro_user));
                        try {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            overridePendingTransition(R.anim.ani_push_in_from_lift, R.anim.ani_push_out_to_right);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        returnToMain();
                    }
                });
        // Built here rather than at the field so the constructor sets both listeners before
        // initViews passes them to startSubscribe.
        purchaseListener = new PurchaseListener(this, 2);
    }

    /**
     * Inflates its own layout here, which is why getLayoutId returns 0. Every view lookup below
     * needs this setContentView call to come first.
     */
    @Override
    public final void initViews() {
        setContentView(R.layout.activity_subscribe_week_style2);
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageKey = getIntent().getStringExtra("KEY_PAGE");
        // TextUtils.isEmpty covers both a missing extra (null) and "", so pageKey is never null by
        // the time equals is called on it later.
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        closeButton = findViewById(R.id.closeButton);
        subscribeButton = findViewById(R.id.subscribeButton);
        restoreButton = findViewById(R.id.restoreButton);
        agreementText = findViewById(R.id.agreementText);
        ConstraintLayout rootLayout = findViewById(R.id.rootLayout);
        discountBadge = findViewById(R.id.discountBadge);
        restoreText = findViewById(R.id.restoreText);
        privacyText = findViewById(R.id.privacyText);
        termsText = findViewById(R.id.termsText);

        // true matches the weekly card that selectedPlan = 2 preselects, so the agreement shows
        // the same price as sevenDayPrice.
        agreementText.setText(buildAgreementText(true));

        // The three links open the refund, privacy and terms pages.
        restoreText.setOnClickListener(new RestoreClickListener(this));
        privacyText.setOnClickListener(new PrivacyClickListener(this, 2));
        termsText.setOnClickListener(new TermsClickListener(this, 2));        // Without LinkMovementMethod, the ClickableSpan inside agreementText never receives taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        monthlyCard = findViewById(R.id.monthlyCard);
        weeklyCard = findViewById(R.id.weeklyCard);

        ImageView weeklyDiscountBadge = findViewById(R.id.discountBadgeWeekly);

        threeDayLabel = findViewById(R.id.threeDayLabel);
        threeDayPrice = findViewById(R.id.threeDayPrice);
        sevenDayLabel = findViewById(R.id.sevenDayLabel);
        sevenDayPrice = findViewById(R.id.sevenDayPrice);

        // The three-day texts use getTypePrice with false and the seven-day texts use true.
        // onClick rewrites them with the same arguments.
        threeDayLabel.setText(String.format(getString(R.string.save_percent_format), "3"));
        threeDayPrice.setText(String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", "week_style_2", false)));

        sevenDayLabel.setText(String.format(getString(R.string.save_percent_format), "7"));
        sevenDayPrice.setText(String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", "week_style_2", true)));

        selectedPlan = 2;

        monthlyCard.setOnClickListener(this);
        weeklyCard.setOnClickListener(this);

        subscribeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }
        // Only the returned value is compared with 7. For example, 10 reports DAY "8", while 5
        // reports AppConfig.getDaysSinceFirstLaunch() instead of 5.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_SHOW") > 7) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }


        // Starts billing setup as soon as the screen is built. The subscribe branch repeats this
        // call whenever billingConnected is still false.
        startSubscribe(pageKey, "a1", SubscribeWeekStyle2Activity.this, billingListener, purchaseListener);
        subscribeState = 1;
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    /**
     * Returns STATE_NONE (0) because initViews calls setContentView itself.
     */
    @Override
    public final int getLayoutId() {
        return STATE_NONE;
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
     * Joins the price, the joining text, the privacy label and the terms label into one string,
     * then spans it by cumulative lengths. If the lengths are 6, 5, 14 and 16, then 0–6 and 6–11
     * are white, 11–25 is blue and clickable, and 25–41 is white.
     */
    public final SpannableString buildAgreementText(boolean isSelected) {
        String priceKey;
        String priceText;
        // Both branches use the same key and differ only in the flag passed to getTypePrice. true
        // gives the price shown in sevenDayPrice, false the one in threeDayPrice.
        if (isSelected) {
            priceKey = "week_style_2";
            priceText = String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", priceKey, true));
        } else {
            priceKey = "week_style_2";
            priceText = String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", priceKey, false));
        }

        String policyAndText = getString(R.string.policy_and);
        String privacyPolicy = getString(R.string.privacy_policy);
        String terms = getString(R.string.terms_of_service);

        int priceLen = priceText.length();
        int policyLen = policyAndText.length();
        int privacyLen = privacyPolicy.length();
        int termsLen = terms.length();

        SpannableString spannable = new SpannableString(String.format("%s%s%s%s", priceText, policyAndText, privacyPolicy, terms));

        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(Color.parseColor("#0050C2"));

        // Only the privacy range gets this span, and tapping it opens the URL from
        // R.string.privacy_url.
        ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl(getString(R.string.privacy_url));
            }
        };

        spannable.setSpan(textColorSpan, 0, priceLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), priceLen, priceLen + policyLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(linkColorSpan, priceLen + policyLen, priceLen + policyLen + privacyLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(termsClickSpan, priceLen + policyLen, priceLen + policyLen + privacyLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), priceLen + policyLen + privacyLen, priceLen + policyLen + privacyLen + termsLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    /**
     * If no app can handle ACTION_VIEW, the exception is caught and printed, and the user stays on
     * this screen.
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
     * CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of stacking a new
     * one. finish runs even if startActivity throws, so the paywall always closes.
     */
    public final void returnToMain() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.ani_push_in_from_lift, R.anim.ani_push_out_to_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            returnToMain();
        } else if (v == monthlyCard) {
            selectedPlan = 1;
            agreementText.setText(buildAgreementText(false));
            threeDayPrice.setVisibility(View.VISIBLE);
            sevenDayPrice.setVisibility(View.VISIBLE);
            discountBadge.setVisibility(View.VISIBLE);
            monthlyCard.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style2_selected));
            weeklyCard.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style2_unselected));
            threeDayLabel.setTextColor(Color.parseColor("#ff000000"));
            threeDayPrice.setTextColor(Color.parseColor("#ff000000"));
            sevenDayLabel.setTextColor(Color.parseColor("#ffffffff"));
            sevenDayPrice.setTextColor(Color.parseColor("#ffffffff"));
            threeDayLabel.setText(String.format(getString(R.string.save_percent_format), "3"));
            threeDayPrice.setText(String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", "week_style_2", false)));
            sevenDayLabel.setText(String.format(getString(R.string.save_percent_format), "7"));
            sevenDayPrice.setText(String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", "week_style_2", true)));
        } else if (v == weeklyCard) {
            selectedPlan = 2;
            agreementText.setText(buildAgreementText(true));
            threeDayPrice.setVisibility(View.VISIBLE);
            sevenDayPrice.setVisibility(View.VISIBLE);
            discountBadge.setVisibility(View.VISIBLE);
            monthlyCard.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style2_unselected));
            weeklyCard.setBackground(getResources().getDrawable(R.drawable.bg_subscribe_week_style2_selected));
            threeDayLabel.setTextColor(Color.parseColor("#ffffffff"));
            threeDayPrice.setTextColor(Color.parseColor("#ffffffff"));
            sevenDayLabel.setTextColor(Color.parseColor("#ff000000"));
            sevenDayPrice.setTextColor(Color.parseColor("#ff000000"));
            threeDayLabel.setText(String.format(getString(R.string.save_percent_format), "3"));
            threeDayPrice.setText(String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", "week_style_2", false)));
            sevenDayLabel.setText(String.format(getString(R.string.save_percent_format), "7"));
            sevenDayPrice.setText(String.format(getString(R.string.price_only_format), getTypePrice("priceByPage", "week_style_2", true)));
        } else if (v == subscribeButton) {
            if (selectedPlan == 1) {
                // If billing is not connected, this retries setup, shows a wait toast and returns
                // early, so no click event is logged and subscribeState stays unchanged.
                if (!billingConnected) {
                    startSubscribe(pageKey, "a1", SubscribeWeekStyle2Activity.this, billingListener, purchaseListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("yearSub", this, "week_style_2");
            } else if (selectedPlan == 2) {
                if (!billingConnected) {
                    startSubscribe(pageKey, "a1", SubscribeWeekStyle2Activity.this, billingListener, purchaseListener);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
                startSubscribeWithSource("monthSub", this, "week_style_2");
            }
            // Click logging runs only after a purchase was launched, and it uses the same rule of
            // capping DAY at "8" as the show event in initViews.
            if (pageKey.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }
            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_CLICK") > 7) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", "8");
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }
            subscribeState = 2;
        } else if (v == restoreButton) {
            // Restoring succeeds only when the stored status is 3
            long subStatus = SubscriptionPrefs.getInstance().getSubStatus();
            if (subStatus == 3) {
                showToast(getResources().getString(R.string.congratulations_pro_user));
                // Waits 2000 ms so the toast can be read. The isDestroyed check keeps returnToMain
                // from running if the user already left.
                App.postOnMainDelayed(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    returnToMain();
                }, 2000);
            } else {
                showToast(getResources().getString(R.string.already_pro_user));
            }
        }
    }


    /**
     * Uses LENGTH_LONG for all messages, including the billing-busy notice.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * The preference flag is set only once, so the change to subscribeState 3 can happen only on
     * the first destroy where the flag was still false. onResumeBilling runs inside try/catch
     * before super.onDestroy, so an error there cannot stop the activity from being torn down.
     */
    @Override
    public final void onDestroy() {
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show", true);
            if (subscribeState == 2 && App.isMember()){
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
     * Back is sent through returnToMain instead of the default behaviour, so it obeys isFromStart
     * the same way the close button does.
     */
    @Override
    public final void onBackPressed() {
        returnToMain();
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
