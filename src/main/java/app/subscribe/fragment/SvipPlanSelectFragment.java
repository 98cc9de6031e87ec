/*
 * Shows a two-card week/year SVIP plan page inside a billing host activity and turns taps into
 * purchase calls. initViews must run first: it captures the host as billingActivity, logs the show
 * event and finds most views. loadData then finds the year price views, preselects the year plan,
 * attaches the click listeners and fills the prices, and refreshPrices repeats that fill once
 * dataLoaded is set. onClick keeps selectedPlan, the radio and check images, the year badge and
 * the agreement text in step, and the subscribe button passes the chosen plan to the host's
 * startPurchase. buildAgreementText builds the coloured billing notice, part of which is tappable.
 */
package app.subscribe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import app.ads.mediation.ClickHandler;

import app.ui.actions3.ButtonClickHandler;
import app.ui.actions3.ActionClickListener;

import app.subscribe.pager.BaseSubscribeFragment;

import app.analytics.EventTracker;

/**
 * Serves as the single click listener for both plan cards, the subscribe button and the account
 * button; onClick tells them apart by comparing view references.
 */
public class SvipPlanSelectFragment extends BaseSubscribeFragment implements View.OnClickListener {
    /**
     * Starting value of selectedPlan. 0 matches neither plan, so the subscribe button starts no
     * purchase until loadData sets 2 or a card is tapped.
     */
    public static final int DEFAULT_INDEX = 0;
    public RoundRelativeLayout subscribeButton;
    public TextView accountButton;
    public TextView restoreButton;
    public TextView termsLink;
    public TextView policyLink;
    public TextView agreementText;
    public RelativeLayout weekCard;
    public RelativeLayout yearCard;
    public ImageView weekCheckIcon;
    public ImageView yearCheckIcon;
    public ImageView yearBadge;
    public ImageView weekRadio;
    public ImageView yearRadio;
    public TextView weekPriceText;
    public TextView weekDiscountText;
    public TextView yearPriceText;
    public TextView yearDiscountText;
    public TextView noteText;

    // 1 = week card selected, 2 = year card selected
    public int selectedPlan = DEFAULT_INDEX;
    /**
     * Cast once in initViews and left null when the host is not a BaseBillingActivity; each price
     * update checks it and skips the trimText lookups in that case.
     */
    public BaseBillingActivity billingActivity;

    @Override
    public final void initViews() {
        if (getActivity() instanceof BaseBillingActivity) {
            this.billingActivity = (BaseBillingActivity) getActivity();
        }

        // Logged each time initViews runs, before any price has been written to the views.
        EventTracker.logEvent("S_SVIP_SUB_SHOW");
        subscribeButton = findView(R.id.btn_svip_subscribe);
        accountButton = findView(R.id.btn_account);
        agreementText = findView(R.id.tv_agreement);
        noteText = findView(R.id.tv_note);
        restoreButton = findView(R.id.tv_restore);
        termsLink = findView(R.id.link_terms);
        policyLink = findView(R.id.link_policy);
        //定价
        agreementText.setText(buildAgreementText(true));
        restoreButton.setOnClickListener(new ActionClickListener(this, 2));
        termsLink.setOnClickListener(new ButtonClickHandler(this, 2));
        policyLink.setOnClickListener(new ClickHandler(this, 2));
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan that
        // buildAgreementText puts on the second agreement part.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        weekCard = findView(R.id.card_week);
        yearCard = findView(R.id.card_year);
        weekCheckIcon = findView(R.id.icon_week_check);
        yearCheckIcon = findView(R.id.icon_year_check);
        yearBadge = findView(R.id.badge_year);
        weekRadio = findView(R.id.radio_week);
        yearRadio = findView(R.id.radio_year);
        weekPriceText = findView(R.id.tv_price_week);
        weekDiscountText = findView(R.id.discountPosition);

    }

    @Override
    public final void loadData() {
        // The year price views are found here rather than in initViews. onClick uses them safely
        // because the listeners below are attached only after these lookups.
        yearPriceText = findView(R.id.yearPrice);
        // This label survives only when billingActivity is null; otherwise the year price set
        // below replaces it.
        yearPriceText.setText(getString(R.string.text_most_popular));
        yearDiscountText = findView(R.id.yearDiscountPosition);
        // Makes the year card the initial choice, so a subscribe tap with no card tap requests the
        // year plan.
        selectedPlan = 2;
        weekCard.setOnClickListener(this);
        yearCard.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);

        // Without a billing host, the week texts and the year discount text are left as they are,
        // and the year price keeps the label set above.
        if (billingActivity == null) {
            return;
        }
        // Each key is looked up per line. The week key feeds both the week price and its discount
        // line, and the year key feeds both year lines.
        weekPriceText.setText(String.format(getString(R.string.price_week),
                billingActivity.trimText("svipWeekPrice")));
        weekDiscountText.setText(String.format(getString(R.string.price_discount_week),
                billingActivity.trimText("svipWeekPrice")));
        yearPriceText.setText(String.format(getString(R.string.price_year),
                billingActivity.trimText("svipYearPrice")));
        yearDiscountText.setText(String.format(getString(R.string.price_discount_year),
                billingActivity.trimText("svipYearPrice")));
    }

    @Override
    public final void refreshPrices() {
        // Returns until dataLoaded is set, because the view fields may not be assigned yet.
        if (!dataLoaded) { return; }
        if (billingActivity == null) {
            return;
        }

        // Always rebuilt with the year wording here, whatever value selectedPlan holds.
        agreementText.setText(buildAgreementText(true));
        weekPriceText.setText(String.format(getString(R.string.price_week),
                billingActivity.trimText("svipWeekPrice")));
        weekDiscountText.setText(String.format(getString(R.string.price_discount_week),
                billingActivity.trimText("svipWeekPrice")));
        yearPriceText.setText(String.format(getString(R.string.price_year),
                billingActivity.trimText("svipYearPrice")));
        yearDiscountText.setText(String.format(getString(R.string.price_discount_year),
                billingActivity.trimText("svipYearPrice")));

    }

    /**
     * Returns priceStr followed by three agreement string resources, each coloured by a span.
     * isYear picks the year or week discount wording together with its price key. Only the second
     * agreement part is tappable, and it opens the terms_of_service string as a URL.
     */
    public final SpannableString buildAgreementText(boolean isYear) {
        String priceStr = "";
        // Any failure here, such as a null billingActivity, is printed, and priceStr keeps its
        // initial value, so the notice still shows the three agreement parts.
        try {
            if (isYear) {
                priceStr = String.format(getString(R.string.price_discount_year),
                        billingActivity.trimText("svipYearPrice"));
            }
            else {
                priceStr = String.format(getString(R.string.price_discount_week),
                        billingActivity.trimText("svipWeekPrice"));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        String partContinue = getString(R.string.billing_agreement_part1);
        String partView = getString(R.string.billing_agreement_part2);
        String partTerms = getString(R.string.billing_agreement_part3);
        // The lengths are taken before joining so that each span range below can be computed as a
        // running sum.
        int priceStrLen = priceStr.length();
        int partContinueLen = partContinue.length();
        int partViewLen = partView.length();
        int partTermsLen = partTerms.length();

        // The format joins the four parts in order with no separators, so each part boundary is
        // exactly the sum of the preceding lengths.
        SpannableString text = new SpannableString(String.format("%s%s%s%s",
                priceStr,
                partContinue,
                partView,
                partTerms
        ));

        ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(0xFF000000);
        ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(Color.parseColor("#0050C2"));
        // Opens the terms URL through openUrl when the span is tapped; it only receives taps
        // because initViews sets the movement method.
        ClickableSpan termOfUseClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl(getString(R.string.terms_of_service));
            }
        };

        // For example, with part lengths 10, 20, 5 and 8 the text is 43 chars long: black over
        // 0..10 and 10..30, blue and clickable over 30..35, and black over 35..43.
        text.setSpan(foregroundColorSpanBlack, 0, priceStrLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xFF000000), priceStrLen, priceStrLen + partContinueLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(foregroundColorSpanBlue, priceStrLen + partContinueLen, priceStrLen + partContinueLen + partViewLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Uses the same range as the blue span, so exactly the blue text responds to taps.
        text.setSpan(termOfUseClickSpan, priceStrLen + partContinueLen, priceStrLen + partContinueLen + partViewLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The third part stays black and is not tappable.
        text.setSpan(new ForegroundColorSpan(0xFF000000), priceStrLen + partContinueLen + partViewLen, priceStrLen + partContinueLen + partViewLen + partTermsLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return text;
    }

    /**
     * Opens url with an ACTION_VIEW intent. If startActivity throws, for example when no app
     * handles the URI, the exception is only printed.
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
     * Both theme hooks are empty, so a theme change leaves this page as it was laid out.
     */
    @Override
    public final void applyDefaultTheme() {

    }

    @Override
    public final void applyAltTheme() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_subscribe_plan_select;
    }

    /**
     * A card tap sets selectedPlan and swaps the paired images: the chosen card gets
     * ic_subscription_d and icon_subscribe_plan_select_b, and the other card gets
     * ic_subscription_e and icon_subscribe_plan_select_c.
     */
    @Override
    public final void onClick(View v) {
        if (v == weekCard) {
            selectedPlan = 1;
            weekRadio.setImageResource(R.mipmap.ic_subscription_d);
            yearRadio.setImageResource(R.mipmap.ic_subscription_e);
            weekCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_b);
            yearCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_c);
            // The year badge is hidden only while the week card is selected; the year branch makes
            // it visible again.
            yearBadge.setVisibility(View.INVISIBLE);
            // Switches the notice to the week discount wording, which reads the week price key.
            agreementText.setText(buildAgreementText(false));
            if (billingActivity != null) {

                weekPriceText.setText(String.format(getString(R.string.price_week),
                        billingActivity.trimText("svipWeekPrice")));

                yearPriceText.setText(String.format(getString(R.string.price_year),
                        billingActivity.trimText("svipYearPrice")));
            }
            // Both discount lines and the note are made visible whichever card is chosen.
            weekDiscountText.setVisibility(View.VISIBLE);
            yearDiscountText.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);

        } else if (v == yearCard) {
            selectedPlan = 2;
            weekRadio.setImageResource(R.mipmap.ic_subscription_e);
            yearRadio.setImageResource(R.mipmap.ic_subscription_d);
            yearBadge.setVisibility(View.VISIBLE);
            agreementText.setText(buildAgreementText(true));
            if (billingActivity != null) {

                weekPriceText.setText(String.format(getString(R.string.price_week),
                        billingActivity.trimText("svipWeekPrice")));

                yearPriceText.setText(String.format(getString(R.string.price_year),
                        billingActivity.trimText("svipYearPrice")));
            }
            weekDiscountText.setVisibility(View.VISIBLE);
            yearDiscountText.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
            weekCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_c);
            yearCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_b);

        } else if (v == subscribeButton) {
            // selectedPlan 1 requests the week plan and 2 the year plan, through the second
            // startPurchase argument. Any other value, or a host that is not a
            // SubscribeVideoSVipActivity, starts nothing.
            if (selectedPlan == 1) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoSVipActivity) {
                    ((SubscribeVideoSVipActivity) activity).startPurchase(false, false);
                }
            }
            else if (selectedPlan == 2) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoSVipActivity) {
                    ((SubscribeVideoSVipActivity) activity).startPurchase(false, true);
                }
            }
            // Logged on every subscribe tap, including taps that start no purchase.
            EventTracker.logEvent("S_SVIP_SUB_CLICK");
        } else if (v == accountButton) {
            // Members get the already-subscribed toast and, 2000 ms later, a possible exit to the
            // main screen; non-members only get the not-subscribed toast.
            if (App.isMember()){
                String info = getResources().getString(R.string.already_subscribed);
                Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity is read again when the delayed task runs, because the
                        // fragment may have been detached by then. In that case it returns null
                        // and the instanceof test skips the exit.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof SubscribeVideoSVipActivity) {
                            ((SubscribeVideoSVipActivity) activity).exitToMainIfFromStart();
                        }
                    }
                }, 2000);
            }else {
                String info = getResources().getString(R.string.not_subscribed);
                Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
            }
        }
    }
}
