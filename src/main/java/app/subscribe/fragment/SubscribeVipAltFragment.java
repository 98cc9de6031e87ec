/*
 * Drives an alternate SVIP subscription page that offers a weekly and a yearly plan. initViews
 * binds the views, the restore, privacy and terms listeners and the yearly agreement text.
 * loadData, which must run after it, selects the yearly plan, attaches the option, subscribe and
 * trial clicks and, when the host is a BaseBillingActivity, fills the prices from its trimText
 * results. onClick keeps selectedPlan, the radio images and the agreement wording in step, and the
 * subscribe button passes the chosen plan to SubscribeVideoSVipActivity.startPurchase.
 * refreshPrices repeats the price fill, and buildAgreementText with openUrl turns the terms part
 * of the agreement into a tappable link.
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

import app.host.ActionClickListener;

import app.listeners3.UrlOrPageClickListener;

import app.subscribe.pager.BaseSubscribeFragment;

/**
 * SVIP 订阅页 Fragment（备用布局）
 */
public class SubscribeVipAltFragment extends BaseSubscribeFragment implements View.OnClickListener {

    public static final int defaultIndex = 0;

    /**
     * Set only when the host activity is a BaseBillingActivity and null otherwise; every price
     * fill checks it first, except buildAgreementText, which relies on its try block instead.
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
     * Looked up in loadData rather than initViews, like yearPeriodText, so both stay null until
     * loadData has run.
     */
    public TextView yearPriceText;
    public TextView yearPeriodText;

    // 当前选择的计划类型: 0=未选择, 1=周计划, 2=年计划
    public int selectedPlan = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe_vip_alt;
    }

    @Override
    public void initViews() {
        // The cast runs only after the instanceof check, so a host of another type leaves
        // billingActivity null instead of throwing ClassCastException.
        if (getActivity() instanceof BaseBillingActivity) {
            billingActivity = (BaseBillingActivity) getActivity();
        }

        // 查找视图
        subscribeButton = (RoundRelativeLayout) findView(R.id.subscribe_btn);
        trialButton = (TextView) findView(R.id.trial_btn);
        termsText = (TextView) findView(R.id.terms_text);
        savingsText = (TextView) findView(R.id.savings_text);
        restoreButton = (TextView) findView(R.id.restore_btn);
        privacyText = (TextView) findView(R.id.privacy_text);
        termsLink = (TextView) findView(R.id.terms_link);

        // termsText must already be bound here; the yearly wording matches the yearly plan that
        // loadData selects by default.
        termsText.setText(buildAgreementText(true));

        restoreButton.setOnClickListener(new UrlOrPageClickListener(SubscribeVipAltFragment.this, 1));

        privacyText.setOnClickListener(new ActionClickListener(SubscribeVipAltFragment.this, 2));

        // The user-terms link opens its page, as on SubscribeVipFragment (its merged lambda,
        // exoplayer2.ui's OooOOOO_2, stands nowhere in the tree).
        termsLink.setOnClickListener(v -> openUrl(getString(R.string.user_url)));

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan from
        // buildAgreementText, so the terms part would not open terms_url.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        weekOption = (RelativeLayout) findView(R.id.week_option);
        // The yearly option is bound from the one_time_* ids, and these fields stand for
        // selectedPlan 2 throughout onClick.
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
        // week_Svip is the yearly price text only when billingActivity is null; otherwise the
        // formatted yearly price below replaces it.
        yearPriceText = (TextView) findView(R.id.one_time_price);
        yearPriceText.setText(getString(R.string.week_Svip));
        yearPeriodText = (TextView) findView(R.id.one_time_period);

        // 默认选择年计划
        selectedPlan = 2;
        // Listeners are attached here, so option, subscribe and trial taps reach onClick only once
        // loadData has run.
        weekOption.setOnClickListener(this);
        yearOption.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        trialButton.setOnClickListener(this);

        // With no billing host the price views keep their layout text, and returning here avoids
        // calling trimText on null.
        if (billingActivity == null) {
            return;
        }

        // Each price line formats a string resource with trimText for the weekly key
        // "weekPriceNew2" or the yearly key "YearPriceNew2"; the same keys recur in refreshPrices,
        // onClick and buildAgreementText, so a key change must be made in all of them.
        weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("weekPriceNew2")));
        weekPeriodText.setText(String.format(getString(R.string.sub_week_price_new), billingActivity.trimText("weekPriceNew2")));
        yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("YearPriceNew2")));
        yearPeriodText.setText(String.format(getString(R.string.sub_year_price1), billingActivity.trimText("YearPriceNew2")));
    }

    @Override
    public void refreshPrices() {
        // Stops unless the base class's dataLoaded flag is set and a billing host exists; past
        // this guard yearPriceText and yearPeriodText must already be bound by loadData. The
        // agreement is then rebuilt with the yearly wording whatever selectedPlan holds.
        if (!dataLoaded || billingActivity == null) return;

        // 刷新协议文本
        termsText.setText(buildAgreementText(true));

        // 刷新各个计划的价格
        weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("weekPriceNew2")));
        weekPeriodText.setText(String.format(getString(R.string.sub_week_price_new), billingActivity.trimText("weekPriceNew2")));
        yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("YearPriceNew2")));
        yearPeriodText.setText(String.format(getString(R.string.sub_year_price1), billingActivity.trimText("YearPriceNew2")));
    }

    /**
     * Builds the agreement line from the price text followed by apply_pay_test, terms_text and
     * renew_off_text, in that order; only the terms_text part is coloured blue and made clickable.
     * isYearPlan chooses the yearly or weekly resource and price key.
     */
    public SpannableString buildAgreementText(boolean isYearPlan) {
        String priceText = "";
        // With billingActivity null the trimText call throws NullPointerException, which is
        // caught, so priceText stays empty and the price span covers zero characters; a format
        // error is caught the same way.
        try {
            if (isYearPlan) {
                priceText = String.format(getString(R.string.sub_year_price1),
                        billingActivity.trimText("YearPriceNew2"));
            } else {
                priceText = String.format(getString(R.string.sub_week_price_new),
                        billingActivity.trimText("weekPriceNew2"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String part1 = getString(R.string.apply_pay_test);
        String part2 = getString(R.string.terms_text);
        String part3 = getString(R.string.renew_off_text);

        // These lengths become span offsets: a 10-character price, a 5-character part1, a
        // 7-character part2 and a 4-character part3 give black 0–10 and 10–15, blue and clickable
        // 15–22, and black 22–26, which ends at the full length.
        int priceLength = priceText.length();
        int part1Length = part1.length();
        int part2Length = part2.length();
        int part3Length = part3.length();

        // Each %s copies its part unchanged, so the total length is the sum of the four lengths
        // and every offset below stays inside the string.
        String formatStr = String.format("%s%s%s%s", priceText, part1, part2, part3);
        SpannableString spannableString = new SpannableString(formatStr);

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0050C2"));
        // terms_url is resolved only when the link is tapped and is opened through openUrl.
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String termsUrl = getString(R.string.terms_url);
                openUrl(termsUrl);
            }
        };

        // The black spans cover the price, part1 and part3 ranges, while the blue colour and the
        // click span share the terms range, so the coloured text is exactly the tappable text.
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

    /** Shows message as a long toast (the app.host.ClickHandler kinds aimed at this page use it). */
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens url with an ACTION_VIEW intent; if no app can handle it, or the fragment cannot start
     * activities, the exception is caught and printed, so the tap does nothing.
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
        // Views are compared by identity with the bound fields; each option branch sets both radio
        // icons, both radio backgrounds, the badge and the agreement, so the page looks the same
        // however the selection was reached.
        if (v == weekOption) {
            // 选中周计划
            selectedPlan = 1;
            weekRadioIcon.setImageResource(R.drawable.ic_radio_selected);
            yearRadioIcon.setImageResource(R.drawable.ic_svip_radio);
            weekRadio.setImageResource(R.drawable.week_selected);
            yearRadio.setImageResource(R.drawable.week_not_selected);
            // INVISIBLE rather than GONE hides the yearly badge but keeps its space, so the layout
            // does not shift between plans.
            yearBadge.setVisibility(View.INVISIBLE);
            // The agreement switches to the weekly price wording to match selectedPlan 1.
            termsText.setText(buildAgreementText(false));
            if (billingActivity != null) {
                weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("weekPriceNew2")));
                yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("YearPriceNew2")));
            }
            weekPeriodText.setVisibility(View.VISIBLE);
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
                weekPriceText.setText(String.format(getString(R.string.svipPurchaseMonthPrice), billingActivity.trimText("weekPriceNew2")));
                yearPriceText.setText(String.format(getString(R.string.svipPurchaseYearPrice), billingActivity.trimText("YearPriceNew2")));
            }
            weekPeriodText.setVisibility(View.VISIBLE);
            yearPeriodText.setVisibility(View.VISIBLE);
            savingsText.setVisibility(View.VISIBLE);
            weekRadio.setImageResource(R.drawable.week_not_selected);
            yearRadio.setImageResource(R.drawable.week_selected);
        } else if (v == subscribeButton) {
            // 根据选中的计划执行购买
            if (selectedPlan == 1) {
                // 周计划
                FragmentActivity activity = getActivity();
                // selectedPlan 1 calls startPurchase(true, false) and 2 calls startPurchase(true,
                // true); with 0, or a host that is not SubscribeVideoSVipActivity, the tap starts
                // nothing.
                if (activity instanceof SubscribeVideoSVipActivity) {
                    ((SubscribeVideoSVipActivity) activity).startPurchase(true, false);
                }
            } else if (selectedPlan == 2) {
                // 年计划
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoSVipActivity) {
                    ((SubscribeVideoSVipActivity) activity).startPurchase(true, true);
                }
            }
        } else if (v == trialButton) {
            // Members get the already_vip toast and, 2000 ms later, a call to
            // exitToMainIfFromStart; non-members get only the not_vip toast.
            if (App.isMember()) {
                String message = getResources().getString(R.string.already_vip);
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity is read again when the delayed task runs, so if the fragment
                        // has been detached by then it returns null, the instanceof check fails
                        // and nothing is called.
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
     * Both theme hooks are empty, so switching themes leaves this page as its layout draws it.
     */
    @Override
    public void applyDefaultTheme() {
    }

    @Override
    public void applyAltTheme() {
    }
}
