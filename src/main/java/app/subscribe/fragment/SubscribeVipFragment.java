/*
 * Runs the main SVIP subscription page, which offers a weekly and a yearly plan. initViews logs
 * S_SVIP_SUB_SHOW, binds the views and the restore, privacy and terms listeners, and shows the
 * yearly agreement text. loadData then selects the yearly plan, attaches the option, subscribe and
 * trial clicks and, with a BaseBillingActivity host, fills prices from the svipPurchase* keys.
 * onClick keeps selectedPlan, the radio images and the agreement in step, passes the chosen plan
 * to SubscribeVideoSVipActivity.handlePurchase and logs S_SVIP_SUB_CLICK. refreshPrices redoes the
 * price fill, and buildAgreementText with openUrl makes the terms part a link.
 */
package app.subscribe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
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

import app.ui.actions3.ClickHandler;
import app.ui.actions3.DialogClickListener;
import app.ui.actions3.NavigationClickHandler;

import app.subscribe.pager.BaseSubscribeFragment;

import app.analytics.EventTracker;

/**
 * SVIP 订阅页 Fragment
 */
public class SubscribeVipFragment extends BaseSubscribeFragment implements View.OnClickListener {

    public static final int defaultIndex = 0;

    /**
     * Null unless the host is a BaseBillingActivity; loadData, refreshPrices and onClick test it
     * before any trimText call, while buildAgreementText catches the failure instead.
     */
    public BaseBillingActivity billingActivity;

    public TextView restoreButton;

    public RoundRelativeLayout subscribeButton;
    public TextView trialButton;
    public TextView termsText;

    public TextView privacyText;
    public TextView termsLink;

    public TextView savingsText;
    public RelativeLayout weekOption;
    public RelativeLayout yearOption;
    public ImageView weekRadio;
    public ImageView yearRadio;
    public ImageView yearBadge;
    public ImageView weekRadioIcon;
    public ImageView yearRadioIcon;
    public TextView weekPriceText;
    public TextView weekPeriodText;
    /**
     * Bound in loadData, like yearPeriodText, so both are null until loadData runs, unlike the
     * other views, which initViews binds.
     */
    public TextView yearPriceText;
    public TextView yearPeriodText;

    // 当前选择的计划类型: 0=未选择, 1=周计划, 2=年计划
    public int selectedPlan = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe_vip;
    }

    @Override
    public void initViews() {
        // The instanceof check comes before the cast, so a different host leaves billingActivity
        // null rather than throwing.
        if (getActivity() instanceof BaseBillingActivity) {
            billingActivity = (BaseBillingActivity) getActivity();
        }

        // Logged on each initViews call, before any view is bound.
        EventTracker.logEvent("S_SVIP_SUB_SHOW");

        // 查找视图
        subscribeButton = (RoundRelativeLayout) findView(R.id.subscribe_btn);
        trialButton = (TextView) findView(R.id.trial_btn);
        termsText = (TextView) findView(R.id.terms_text);
        savingsText = (TextView) findView(R.id.savings_text);
        restoreButton = (TextView) findView(R.id.restore_btn);
        privacyText = (TextView) findView(R.id.privacy_text);
        termsLink = (TextView) findView(R.id.terms_link);

        // termsText has to be bound before this call; the yearly wording matches the plan that
        // loadData selects.
        termsText.setText(buildAgreementText(true));

        restoreButton.setOnClickListener(new NavigationClickHandler(SubscribeVipFragment.this, 2));

        privacyText.setOnClickListener(new DialogClickListener(SubscribeVipFragment.this, 2));

        termsLink.setOnClickListener(new ClickHandler(SubscribeVipFragment.this, 3));

        // LinkMovementMethod routes taps on termsText to the ClickableSpan, which is what makes
        // the terms part open terms_url.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        weekOption = (RelativeLayout) findView(R.id.week_option);
        // The yearly option uses the one_time_* ids and corresponds to selectedPlan 2 in onClick.
        yearOption = (RelativeLayout) findView(R.id.one_time_option);
        weekRadio = (ImageView) findView(R.id.radio_week);
        yearRadio = (ImageView) findView(R.id.radio_one_time);
        yearBadge = (ImageView) findView(R.id.badge_proverb);
        weekRadioIcon = (ImageView) findView(R.id.radio_week_icon);
        yearRadioIcon = (ImageView) findView(R.id.radio_one_time_icon);
        weekPriceText = (TextView) findView(R.id.week_price);
        weekPeriodText = (TextView) findView(R.id.week_period);
    }

    @Override
    public void loadData() {
        // 默认选择计划
        selectedPlan = 2;
        // A subscribe tap buys the yearly plan until another option is tapped, because
        // selectedPlan is 2 from this point.
        weekOption.setOnClickListener(this);
        yearOption.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        trialButton.setOnClickListener(this);

        // The week_Svip text remains only when there is no billing host; otherwise the yearly
        // price below overwrites it.
        yearPriceText = (TextView) findView(R.id.one_time_price);
        yearPriceText.setText(getString(R.string.week_Svip));
        yearPeriodText = (TextView) findView(R.id.one_time_period);

        // Without a billing host the price views keep their layout text and trimText is never
        // called on null.
        if (billingActivity == null) {
            return;
        }

        // Prices come from trimText with the keys "svipPurchaseWeekPrice" and
        // "svipPurchaseYearPrice", formatted into string resources; refreshPrices, onClick and
        // buildAgreementText use the same keys, so change them together.
        weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("svipPurchaseWeekPrice")));
        weekPeriodText.setText(String.format(getString(R.string.sub_week_price_new), billingActivity.trimText("svipPurchaseWeekPrice")));
        yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("svipPurchaseYearPrice")));
        yearPeriodText.setText(String.format(getString(R.string.sub_year_price1), billingActivity.trimText("svipPurchaseYearPrice")));
    }

    @Override
    public void refreshPrices() {
        // Does nothing unless the base class's dataLoaded flag is set and a billing host exists;
        // beyond this guard the yearly views must already be bound. The agreement is rebuilt with
        // the yearly wording regardless of selectedPlan.
        if (!dataLoaded || billingActivity == null) return;

        // 刷新协议文本
        termsText.setText(buildAgreementText(true));

        // 刷新各个计划的价格
        weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("svipPurchaseWeekPrice")));
        weekPeriodText.setText(String.format(getString(R.string.sub_week_price_new), billingActivity.trimText("svipPurchaseWeekPrice")));
        yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("svipPurchaseYearPrice")));
        yearPeriodText.setText(String.format(getString(R.string.sub_year_price1), billingActivity.trimText("svipPurchaseYearPrice")));
    }

    /**
     * Joins the price text, apply_pay_test, terms_text and renew_off_text in that order and makes
     * only the terms_text part blue and tappable; isYearPlan picks the yearly or weekly resource
     * and key.
     */
    public SpannableString buildAgreementText(boolean isYearPlan) {
        String priceText = "";
        // A null billingActivity or a format error throws inside this block and is caught, leaving
        // priceText empty so the price span is zero characters long.
        try {
            if (isYearPlan) {
                priceText = String.format(getString(R.string.sub_year_price1),
                        billingActivity.trimText("svipPurchaseYearPrice"));
            } else {
                priceText = String.format(getString(R.string.sub_week_price_new),
                        billingActivity.trimText("svipPurchaseWeekPrice"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String part1 = getString(R.string.apply_pay_test);
        String part2 = getString(R.string.terms_text);
        String part3 = getString(R.string.renew_off_text);

        // The running sums of these lengths are the span offsets: with a 12-character price,
        // 3-character part1, 8-character part2 and 6-character part3 the spans are black 0–12 and
        // 12–15, blue and clickable 15–23, and black 23–29.
        int priceLength = priceText.length();
        int part1Length = part1.length();
        int part2Length = part2.length();
        int part3Length = part3.length();

        // %s inserts each part verbatim, so the joined length equals the sum of the four lengths
        // and the offsets stay in range.
        String formatStr = String.format("%s%s%s%s", priceText, part1, part2, part3);
        SpannableString spannableString = new SpannableString(formatStr);

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0050C2"));
        // Looks up terms_url at tap time and hands it to openUrl.
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String termsUrl = getString(R.string.terms_url);
                openUrl(termsUrl);
            }
        };

        // The price, part1 and part3 ranges get black spans; the terms range gets both the blue
        // colour and the click span on identical offsets.
        spannableString.setSpan(blackSpan, 0, priceLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), priceLength, priceLength + part1Length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int termsStart = priceLength + part1Length;
        int termsEnd = priceLength + part1Length + part2Length;
        spannableString.setSpan(blueSpan, termsStart, termsEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(termsClickableSpan, termsStart, termsEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), termsEnd, termsEnd + part3Length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Starts an ACTION_VIEW intent for url; a failure such as no matching app is caught and
     * printed, so nothing opens and the page stays as it is.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Branches compare the tapped view by identity; both option branches set both radio icons,
        // both radio backgrounds, the badge and the agreement text.
        if (v == weekOption) {
            // 选中周计划
            selectedPlan = 1;
            weekRadioIcon.setImageResource(R.drawable.ic_radio_selected);
            yearRadioIcon.setImageResource(R.drawable.ic_svip_radio);
            weekRadio.setImageResource(R.drawable.week_selected);
            yearRadio.setImageResource(R.drawable.week_not_selected);
            // INVISIBLE keeps the badge's space, so the layout does not shift when the weekly plan
            // is chosen.
            yearBadge.setVisibility(View.INVISIBLE);
            // The weekly wording matches selectedPlan 1.
            termsText.setText(buildAgreementText(false));
            // The two price updates are guarded separately; the visibility changes between and
            // after them run even without a billing host.
            if (billingActivity != null) {
                weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("svipPurchaseWeekPrice")));
            }
            weekPeriodText.setVisibility(View.VISIBLE);
            if (billingActivity != null) {
                yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("svipPurchaseYearPrice")));
            }
            yearPeriodText.setVisibility(View.VISIBLE);
            savingsText.setVisibility(View.VISIBLE);
        } else if (v == yearOption) {
            // 选中年计划
            selectedPlan = 2;
            weekRadioIcon.setImageResource(R.drawable.ic_svip_radio);
            yearRadioIcon.setImageResource(R.drawable.ic_radio_selected);
            yearBadge.setVisibility(View.VISIBLE);
            termsText.setText(buildAgreementText(true));
            if (billingActivity != null) {
                weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("svipPurchaseWeekPrice")));
            }
            weekPeriodText.setVisibility(View.VISIBLE);
            if (billingActivity != null) {
                yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("svipPurchaseYearPrice")));
            }
            yearPeriodText.setVisibility(View.VISIBLE);
            savingsText.setVisibility(View.VISIBLE);
            weekRadio.setImageResource(R.drawable.week_not_selected);
            yearRadio.setImageResource(R.drawable.week_selected);
        } else if (v == subscribeButton) {
            // 根据选中的计划执行购买
            if (selectedPlan == 1) {
                // 周计划
                FragmentActivity activity = getActivity();
                // Plan 1 calls handlePurchase(false) and plan 2 handlePurchase(true); with
                // selectedPlan 0 or a host that is not SubscribeVideoSVipActivity no purchase
                // starts.
                if (activity instanceof SubscribeVideoSVipActivity) {
                    ((SubscribeVideoSVipActivity) activity).handlePurchase(false);
                }
            } else if (selectedPlan == 2) {
                // 年计划
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoSVipActivity) {
                    ((SubscribeVideoSVipActivity) activity).handlePurchase(true);
                }
            }
            // Logged on every subscribe tap, even when no purchase call was made above.
            EventTracker.logEvent("S_SVIP_SUB_CLICK");
        } else if (v == trialButton) {
            // Members see already_vip and, after 2000 ms, exitToMainIfFromStart is called;
            // non-members see only not_vip.
            if (App.isMember()) {
                String message = getResources().getString(R.string.already_vip);
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reading getActivity inside the delayed task means a fragment detached in
                        // the meantime yields null, so the call is skipped.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof SubscribeVideoSVipActivity) {
                            ((SubscribeVideoSVipActivity) activity).exitToMainIfFromStart();
                        }
                    }
                }, 2000L);
            } else {
                String message = getResources().getString(R.string.not_vip);
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The theme hooks do nothing, so this page keeps the look its layout defines.
     */
    @Override
    public void applyDefaultTheme() {
    }

    @Override
    public void applyAltTheme() {
    }
}
