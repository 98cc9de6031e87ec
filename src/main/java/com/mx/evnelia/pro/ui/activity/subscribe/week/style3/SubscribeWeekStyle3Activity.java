/*
 * Shows a two-plan subscription page, starts the purchase for the chosen plan, and logs show,
 * click and pay events keyed by the page name. initViews reads the launch extras, binds the views,
 * fills in the price texts and hands billingListener and billingCallback to startSubscribe.
 * billingListener rewrites the price texts once prices arrive, and billingCallback closes the page
 * once a purchase makes the user a member. Clicks on the two plan rows change selectedPlan, which
 * decides the product the subscribe button buys. Every way out goes through returnToMain, which
 * opens MainActivity only when the page was opened from the start flow.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.week.style3;

import listener.ContactLinkListener;
import listener.TermsLinkListener;
import link.PrivacyLinkListener;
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

public class SubscribeWeekStyle3Activity extends BaseBillingActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public RelativeLayout optionOneLayout;
    public RelativeLayout optionTwoLayout;
    public TextView monthlyTitle;
    public TextView monthlyPrice;
    public TextView trialDaysText;
    public TextView trialPrice;
    public RoundRelativeLayout subscribeButton;
    public TextView restoreButton;
    /**
     * 0 until initViews preselects 2. On subscribe, 1 buys "yearSub" and 2 buys "monthSub";
     * buildPriceSpan shows the trial price only for 2.
     */
    public int selectedPlan = 0;
    /**
     * Read from the KEY_IS_FROM_START extra and true when the extra is absent; it decides whether
     * returnToMain opens MainActivity or just finishes.
     */
    public boolean isFromStart;
    /**
     * Used as the prefix for the logged show, click and pay events and passed to startSubscribe;
     * "start_page" also triggers the extra start-flow events.
     */
    public String pageKey;
    public TextView agreementText;
    public ImageView closeButton;
    // 1 = page shown, 2 = purchase started, 3 = purchase completed
    public int purchaseState = -1;
    public TextView discountBadge;
    public TextView privacyLink;
    public TextView termsLink;
    public TextView contactLink;

    /**
     * Handed to startSubscribe in initViews and again on each retry from the subscribe button. The
     * agreement is rebuilt from selectedPlan, so a plan the user already picked keeps its matching
     * price.
     */
    public Action0 billingListener = () -> {
        // Runs once the prices are loaded: the plan texts are written again with them.
        agreementText.setText(buildPriceSpan(selectedPlan == 2));
        monthlyTitle.setText(String.format(getString(R.string.drop_title_basic), getTypePrice("priceByPage", "week_style_3", false)));
        monthlyPrice.setText(String.format(getString(R.string.arg1), getTypePrice("priceByPage", "week_style_3", false)));
        trialPrice.setText(String.format(getString(R.string.arg1), getTypePrice("priceByPage", "week_style_3", true)));
    };

    public Action0 billingCallback = () -> {
        // Runs once billing found the purchase: only a live page of a member goes on.
        if (isDestroyed() || !App.isMember()) {
            return;
        }
        // A day count above 7 is sent as the fixed bucket "8", so 10 days logs DAY=8. Otherwise
        // the value from AppConfig.getDaysSinceFirstLaunch is sent instead.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_PAYOK") > 7L) {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        App.helper.getApp().refreshMemberState();
        returnToMain();
    };

    public SubscribeWeekStyle3Activity() {
        super();
        // Result callbacks must be registered before the activity starts, hence the constructor. A
        // member gets a toast and MainActivity is brought to the top. Anyone else goes through
        // returnToMain, which honours isFromStart.
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (App.isMember()) {
                    showToast(getResources().getString(R.string.orders_html_render_task));

                    try {
                        Intent intent = new Intent(this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        intent.setFlags(603979776);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when starting MainActivity threw, so the page still closes.
                    finish();
                } else {
                    returnToMain();
                }
            });
    }

    /**
     * Joins four parts (price, terms text, link text, remaining text) and styles each by its
     * offset. Only the link part is coloured differently and clickable, and a tap opens the URL
     * held in a string resource through openUrl.
     */
    public final SpannableString buildPriceSpan(boolean showTrial) {
        String priceLabel = showTrial ?
            String.format(getString(R.string.arg1),
                getTypePrice("priceByPage", "week_style_3", true)) :
            String.format(getString(R.string.arg1),
                getTypePrice("priceByPage", "week_style_3", false));

        String termsText = getString(R.string.drop_curve_group_id_par_sph_avail);
        String linkText = getString(R.string.ext_ad_view_err_act);
        String remainingText = getString(R.string.drop_rounding_mode_ext_expo_est_mult);

        // The offsets add up in join order. With lengths 6, 20, 10 and 15 the spans cover 0–6 and
        // 6–26 in white, 26–36 as the link, and 36–51 in white. Changing the order in the format
        // string without changing these offsets would colour the wrong text.
        int priceLen = priceLabel.length();
        int termsLen = termsText.length();
        int linkLen = linkText.length();
        int remainingLen = remainingText.length();

        String fullText = String.format("%s%s%s%s", priceLabel, termsText, linkText, remainingText);
        SpannableString spannable = new SpannableString(fullText);

        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(-1);
        ForegroundColorSpan linkSpan = new ForegroundColorSpan(Color.parseColor("#0050C2"));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl(getString(R.string.ext_no_display));
            }
        };

        spannable.setSpan(whiteSpan, 0, priceLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(-1), priceLen, priceLen + termsLen,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int linkStart = priceLen + termsLen;
        int linkEnd = linkStart + linkLen;
        spannable.setSpan(linkSpan, linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan, linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int remainingStart = linkEnd;
        int remainingEnd = remainingStart + remainingLen;
        spannable.setSpan(new ForegroundColorSpan(-1), remainingStart, remainingEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_subscribe_screen_03_b);
        // A missing or empty KEY_PAGE falls back to "start_page", so pageKey is non-null for the
        // equals calls below.
        isFromStart = getIntent().getBooleanExtra("KEY_IS_FROM_START", true);
        pageKey = getIntent().getStringExtra("KEY_PAGE");

        if (TextUtils.isEmpty(pageKey)) {
            pageKey = "start_page";
        }

        closeButton = findViewById(R.id.cv_trial);
        subscribeButton = findViewById(R.id.btn_subscribe_plan);
        restoreButton = findViewById(R.id.tv_renewable);
        agreementText = findViewById(R.id.tv_subscription_legal_notice);

        ConstraintLayout container = findViewById(R.id.ll_share_state);
        discountBadge = findViewById(R.id.discount_badge);
        privacyLink = (TextView) findViewById(R.id.tv_clear_value);
        termsLink = (TextView) findViewById(R.id.tv_restore_purchase_blurb);
        contactLink = (TextView) findViewById(R.id.tv_contact_us);

        // Built with the trial price because plan 2 is the one preselected a few lines later. Both
        // must be changed together to keep the legal text in line with the default plan.
        agreementText.setText(buildPriceSpan(true));
        // The three links open the privacy, terms and support pages.
        privacyLink.setOnClickListener(new PrivacyLinkListener(this, 1));
        termsLink.setOnClickListener(new TermsLinkListener(this, 1));
        contactLink.setOnClickListener(new ContactLinkListener(this, 2));        // Without LinkMovementMethod the ClickableSpan in the agreement text never receives taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        optionOneLayout = findViewById(R.id.ll_premium_benefits);
        optionTwoLayout = findViewById(R.id.ll_auto_renewal);
        ImageView arrowIcon = findViewById(R.id.iv_more);
        monthlyTitle = (TextView) findViewById(R.id.tv_renewable_subtitle);
        monthlyPrice = (TextView) findViewById(R.id.tv_renewal_hint);
        trialDaysText = (TextView) findViewById(R.id.tv_shutdown);
        trialPrice = (TextView) findViewById(R.id.tv_sync_week);

        monthlyTitle.setText(String.format(getString(R.string.drop_title_basic),
            getTypePrice("priceByPage", "week_style_3", false)));
        monthlyPrice.setText(String.format(getString(R.string.arg1),
            getTypePrice("priceByPage", "week_style_3", false)));
        // The trial length is a fixed 7 here and in both row-click branches.
        trialDaysText.setText(String.format(getString(R.string.app_au_contact_us),
            String.valueOf(7)));
        trialPrice.setText(String.format(getString(R.string.arg1),
            getTypePrice("priceByPage", "week_style_3", true)));

        selectedPlan = 2;

        optionOneLayout.setOnClickListener(this);
        optionTwoLayout.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (pageKey.equals("start_page")) {
            EventTracker.logEvent("S_START_SUB_SHOW");
        }

        // Same day bucketing as in billingCallback: above 7 logs "8", otherwise the days since
        // first launch.
        if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_SHOW") > 7L) {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(8));
        } else {
            EventTracker.logEventWithPair("S_SUB_SHOW", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }

        // Starts the billing connection. Prices reach the texts later through billingListener, so
        // the texts set above may show placeholder prices until then.
        startSubscribe(pageKey,
            "a1", this, this.billingListener, this.billingCallback);
        // Marks the page as shown. onDestroy can later promote a state of 2 to 3.
        purchaseState = 1;
    }

    @Override
    public final void setupLightContent() {
    }

    @Override
    public final void setupDarkContent() {
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }


    /**
     * The exception is caught so that a URL no installed app can open, which throws
     * ActivityNotFoundException, does not crash the page.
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


    @Override
    public final void initData() {
    }


    public final void showToast(String text) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, text, 1).show();
    }


    /**
     * From the start flow, MainActivity is opened with a fade. Otherwise the page just finishes
     * and the user returns to whatever opened it. finish runs even when starting the activity
     * fails.
     */
    public final void returnToMain() {
        try {
            if (isFromStart) {
                Intent intent = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.setFlags(603979776);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    @Override
    public void onClick(View view) {
        // Closing counts as leaving, so it takes the same route as the back key.
        if (view == closeButton) {
            returnToMain();
        } else if (view == optionOneLayout) {
            // Plan 1 leads to the "yearSub" purchase and shows the non-trial price in the agreement. The
            // row backgrounds and text colours swap to mark the chosen row.
            selectedPlan = 1;
            agreementText.setText(buildPriceSpan(false));
            monthlyPrice.setVisibility(0);
            trialPrice.setVisibility(0);
            optionOneLayout.setBackground(getResources().getDrawable(R.drawable.bg_3b9_ff));
            optionTwoLayout.setBackground(getResources().getDrawable(R.drawable.bg_3b8_ff));
            monthlyTitle.setTextColor(Color.parseColor("#ff000000"));
            monthlyPrice.setTextColor(Color.parseColor("#ff000000"));
            trialDaysText.setTextColor(Color.parseColor("#ffffffff"));
            trialPrice.setTextColor(Color.parseColor("#ffffffff"));
            // The discount badge is made visible in both row branches, so switching plans never
            // hides it.
            discountBadge.setVisibility(0);
            monthlyTitle.setText(String.format(getString(R.string.drop_title_basic),
                getTypePrice("priceByPage", "week_style_3", false)));
            monthlyPrice.setText(String.format(getString(R.string.arg1),
                getTypePrice("priceByPage", "week_style_3", false)));
            trialDaysText.setText(String.format(getString(R.string.app_au_contact_us),
                String.valueOf(7)));
            trialPrice.setText(String.format(getString(R.string.arg1),
                getTypePrice("priceByPage", "week_style_3", true)));
        } else if (view == optionTwoLayout) {
            // Plan 2 leads to the "monthSub" purchase with the trial price, mirroring the branch above.
            selectedPlan = 2;
            agreementText.setText(buildPriceSpan(true));
            monthlyPrice.setVisibility(0);
            trialPrice.setVisibility(0);
            discountBadge.setVisibility(0);
            optionOneLayout.setBackground(getResources().getDrawable(R.drawable.bg_3b8_ff));
            optionTwoLayout.setBackground(getResources().getDrawable(R.drawable.bg_3b9_ff));
            monthlyTitle.setTextColor(Color.parseColor("#ffffffff"));
            monthlyPrice.setTextColor(Color.parseColor("#ffffffff"));
            trialDaysText.setTextColor(Color.parseColor("#ff000000"));
            trialPrice.setTextColor(Color.parseColor("#ff000000"));
            monthlyTitle.setText(String.format(getString(R.string.drop_title_basic),
                getTypePrice("priceByPage", "week_style_3", false)));
            monthlyPrice.setText(String.format(getString(R.string.arg1),
                getTypePrice("priceByPage", "week_style_3", false)));
            trialDaysText.setText(String.format(getString(R.string.app_au_contact_us),
                String.valueOf(7)));
            trialPrice.setText(String.format(getString(R.string.arg1),
                getTypePrice("priceByPage", "week_style_3", true)));
        } else if (view == subscribeButton) {
            // With billing not yet connected, the connection is started again and the method
            // returns early, so no click event is logged and purchaseState stays unchanged. A
            // selectedPlan other than 1 or 2 skips both branches and still reaches the logging.
            if (selectedPlan == 1) {
                if (billingConnected) {
                    startSubscribeWithSource("yearSub", this, "week_style_3");
                } else {
                    startSubscribe(pageKey,
                        "a1", this, billingListener, billingCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
            } else if (selectedPlan == 2) {
                if (billingConnected) {
                    startSubscribeWithSource("monthSub", this, "week_style_3");
                } else {
                    startSubscribe(pageKey,
                        "a1", this, billingListener, billingCallback);
                    showToast("Billing System is busy, Please wait a moment.");
                    return;
                }
            }

            // Logged only after a purchase was actually started for plan 1 or 2, or when neither
            // plan matched.
            if (pageKey.equals("start_page")) {
                EventTracker.logEvent("S_START_SUB_CLICK");
            }

            if (SubscribeEventLogger.logEventAndGetDays(new StringBuilder(), pageKey, "_CLICK")
                > 7L) {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(8));
            } else {
                EventTracker.logEventWithPair("S_SUB_CLICK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
            }

            // Records that a purchase was started; onDestroy checks for this value.
            purchaseState = 2;
        } else if (view == restoreButton) {
            // A stored status of 3 is taken as an already active subscription. Any other value
            // shows the second message and leaves the page open.
            if (SubscriptionPrefs.getInstance().getSubStatus() == 3L) {
                showToast(getResources().getString(R.string.orders_html_render_task));
                // Waits 2000 ms so the toast can be read. The isDestroyed check stops returnToMain
                // from starting MainActivity from a page the user already left.
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        returnToMain();
                    }
                }, 2000L);
            } else {
                showToast(getResources().getString(R.string.fc_channel_crypto_algo_camel_feature7));
            }
        }
    }





    @Override
    public final void onBackPressed() {
        // Back follows returnToMain, so from the start flow it opens MainActivity instead of just
        // closing the page.
        returnToMain();
    }


    @Override
    public final void finish() {
        super.finish();
    }


    @Override
    public final void onDestroy() {
        // The flag is written once. The first page to be destroyed sets it, and only then can a
        // started purchase (state 2) by a member be promoted to state 3. Later pages skip this
        // block entirely.
        if (!PrefsManager.getInstance().getBoolean("key_begin_subscribe_is_show", false)) {
            PrefsManager.getInstance().putBoolean("key_begin_subscribe_is_show",
                true);
            if (purchaseState == 2) {
                if (App.isMember()) {
                    purchaseState = 3;
                }
            }
        }

        // Failures from the billing call are swallowed so super.onDestroy always runs.
        try {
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
