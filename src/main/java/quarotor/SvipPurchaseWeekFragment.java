/*
 * Week/year plan page for a SubscribeVideoQuaroTorActivity host that shows one week price under
 * the key svipPurchaseWeekPrice and buys through purchaseVip. initViews captures the billing host,
 * logs the show event and finds the views. loadData preselects the year plan, attaches the
 * listeners and fills the price, so it must follow initViews, and refreshPrices refills the price
 * once dataLoaded is set. onClick keeps selectedPlan and the card images in step, logs subscribe
 * taps and sends members back to the main screen after a delay.
 */
package quarotor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;
import com.mx.evnelia.pro.view.RoundRelativeLayout;

import app.subscribe.pager.BaseSubscribeFragment;

import app.analytics.EventTracker;

public class SvipPurchaseWeekFragment extends BaseSubscribeFragment implements View.OnClickListener {
    public RoundRelativeLayout subscribeButton;
    public TextView accountButton;
    public RelativeLayout weekCard;
    public RelativeLayout yearCard;
    public ImageView weekCheckIcon;
    public ImageView yearCheckIcon;
    public ImageView weekRadio;
    public ImageView yearRadio;
    public TextView weekPriceText;

    // 1 = week card selected, 2 = year card selected
    public int selectedPlan = 0;
    /**
     * Set only when the host is a BaseBillingActivity; while it is null, every price update is
     * skipped.
     */
    public BaseBillingActivity billingActivity;

    @Override
    public final void initViews() {
        if (getActivity() instanceof BaseBillingActivity) {
            this.billingActivity = (BaseBillingActivity) getActivity();
        }

        // Logged once per initViews run, under the same event name the other logging plan pages
        // use.
        EventTracker.logEvent("S_SVIP_SUB_SHOW");
        subscribeButton = findView(R.id.btn_subscribe);
        accountButton = findView(R.id.btn_account);

        weekCard = findView(R.id.card_week);
        yearCard = findView(R.id.card_year);
        weekCheckIcon = findView(R.id.icon_week_check);
        yearCheckIcon = findView(R.id.icon_year_check);
        weekRadio = findView(R.id.radio_week);
        yearRadio = findView(R.id.radio_year);
        weekPriceText = findView(R.id.tv_price_week);

    }

    @Override
    public final void loadData() {
        // The year plan is preselected, and the listeners are attached before the billing check
        // below. Without a billing host the page therefore still responds to taps, and only the
        // price fill is skipped.
        selectedPlan = 2;
        weekCard.setOnClickListener(this);
        yearCard.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);

        if (billingActivity == null) {
            return;
        }
        weekPriceText.setText(String.format(getString(R.string.price_week),
                    billingActivity.trimText("svipPurchaseWeekPrice")));
    }

    @Override
    public final void refreshPrices() {
        // Returns until dataLoaded is set, because weekPriceText may not be assigned yet.
        if (!dataLoaded) { return; }
        if (billingActivity == null) {
            return;
        }
        weekPriceText.setText(String.format(getString(R.string.price_week),
                billingActivity.trimText("svipPurchaseWeekPrice")));
    }

    @Override
    public final void applyDefaultTheme() {

    }

    @Override
    public final void applyAltTheme() {

    }

    @Override
    public final int getLayoutId() {
        // The same layout that SvipWeekPlanFragment inflates. The two pages differ in the price
        // key, the purchase method they call and the flag values they pass to it.
        return R.layout.layout_subscribe_week_plan;
    }

    /**
     * A card tap sets selectedPlan and swaps the paired images: the chosen card gets
     * ic_subscription_d and icon_subscribe_plan_select_a, and the other card gets
     * ic_subscription_e and icon_subscribe_plan_select_d.
     */
    @Override
    public final void onClick(View v) {
        if (v == weekCard) {
            selectedPlan = 1;
            weekRadio.setImageResource(R.mipmap.ic_subscription_d);
            yearRadio.setImageResource(R.mipmap.ic_subscription_e);
            weekCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_a);
            yearCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_d);
            // Both card branches refresh only the week price, since this page has no year price
            // text.
            if (billingActivity != null) {

                weekPriceText.setText(String.format(getString(R.string.price_week),
                        billingActivity.trimText("svipPurchaseWeekPrice")));
            }
        } else if (v == yearCard) {
            selectedPlan = 2;
            weekRadio.setImageResource(R.mipmap.ic_subscription_e);
            yearRadio.setImageResource(R.mipmap.ic_subscription_d);
            if (billingActivity != null) {

                weekPriceText.setText(String.format(getString(R.string.price_week),
                        billingActivity.trimText("svipPurchaseWeekPrice")));
            }
            weekCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_d);
            yearCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_a);

        } else if (v == subscribeButton) {
            // purchaseVip receives true only for the year plan. Only a SubscribeVideoQuaroTorActivity
            // host purchases, and selectedPlan 0 does nothing apart from the logged click.
            if (selectedPlan == 1) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoQuaroTorActivity) {
                    ((SubscribeVideoQuaroTorActivity) activity).purchaseVip(false);
                }
            }
            else if (selectedPlan == 2) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoQuaroTorActivity) {
                    ((SubscribeVideoQuaroTorActivity) activity).purchaseVip(true);
                }
            }
            EventTracker.logEvent("S_SVIP_SUB_CLICK");
        } else if (v == accountButton) {
            // Members see the already-subscribed toast and, 2000 ms later, goBackToMain is called
            // on the host; non-members only see the not-subscribed toast.
            if (App.isMember()){
                String info = getResources().getString(R.string.already_subscribed);
                Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Read again when the task runs because the fragment may be detached after
                        // 2000 ms; a null result fails the instanceof test, so nothing happens.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof SubscribeVideoQuaroTorActivity) {
                            ((SubscribeVideoQuaroTorActivity) activity).goBackToMain();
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
