/*
 * Turns the shared week plan layout into a two-card choice whose subscribe tap calls
 * purchaseSubscription with false as its first argument. initViews captures the billing host, logs
 * the show event and finds the views. loadData then fills the price, preselects the year plan and
 * attaches the listeners, so it must follow initViews, and refreshPrices refills the price once
 * dataLoaded is set. onClick keeps selectedPlan and the card images in step, logs subscribe taps
 * and, for members, calls goBackToMain after 2000 ms.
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

/**
 * Week/year plan page for SubscribeVideoQuaroTorActivity. Only the week price is shown, read under
 * the key "svipWeekPrice". selectedPlan starts at 0, which matches neither plan.
 */
public class SvipWeekPlanFragment extends BaseSubscribeFragment implements View.OnClickListener {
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
     * Set only when the host is a BaseBillingActivity; while it is null, the price text is never
     * written.
     */
    public BaseBillingActivity billingActivity;

    @Override
    public final void initViews() {
        if (getActivity() instanceof BaseBillingActivity) {
            this.billingActivity = (BaseBillingActivity) getActivity();
        }
        // Logged each time initViews runs, before any price is written.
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
        if (billingActivity != null) {
            weekPriceText.setText(String.format(getString(R.string.price_week),
                    billingActivity.trimText("svipWeekPrice")));
        }
        // Replaces the field's starting 0, so from here on a subscribe tap with no card tap
        // requests the year plan.
        selectedPlan = 2;
        weekCard.setOnClickListener(this);
        yearCard.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
    }

    @Override
    public final void refreshPrices() {
        // Returns until dataLoaded is set, because weekPriceText may not be assigned yet.
        if (!dataLoaded) { return; }
        if (billingActivity == null) {
            return;
        }
        weekPriceText.setText(String.format(getString(R.string.price_week),
                billingActivity.trimText("svipWeekPrice")));
    }


    @Override
    public final void applyDefaultTheme() {

    }

    @Override
    public final void applyAltTheme() {

    }

    @Override
    public final int getLayoutId() {
        // Shared with SvipPurchaseWeekFragment, so both pages depend on the same view ids being
        // present in this layout.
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
            // Both card branches refresh the same week price, since this page has no year price
            // text.
            if (billingActivity != null) {

                weekPriceText.setText(String.format(getString(R.string.price_week),
                        billingActivity.trimText("svipWeekPrice")));
            }
        } else if (v == yearCard) {
            selectedPlan = 2;
            weekRadio.setImageResource(R.mipmap.ic_subscription_e);
            yearRadio.setImageResource(R.mipmap.ic_subscription_d);
            if (billingActivity != null) {

                weekPriceText.setText(String.format(getString(R.string.price_week),
                        billingActivity.trimText("svipWeekPrice")));
            }
            weekCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_d);
            yearCheckIcon.setImageResource(R.drawable.icon_subscribe_plan_select_a);

        } else if (v == subscribeButton) {
            // Plan 1 passes false and plan 2 passes true as the second argument. With selectedPlan
            // 0, or with a host of another type, no purchase starts, but the tap is still logged
            // below.
            if (selectedPlan == 1) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoQuaroTorActivity) {
                    ((SubscribeVideoQuaroTorActivity) activity).purchaseSubscription(false,false);
                }
            }
            else if (selectedPlan == 2) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SubscribeVideoQuaroTorActivity) {
                    ((SubscribeVideoQuaroTorActivity) activity).purchaseSubscription(false,true);
                }
            }
            EventTracker.logEvent("S_SVIP_SUB_CLICK");
        } else if (v == accountButton) {
            // Members see the already-subscribed toast and, 2000 ms later, a return to the main
            // screen; non-members only see the not-subscribed toast.
            if (App.isMember()){
                String info = getResources().getString(R.string.already_subscribed);
                Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
                App.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity is read again when the task runs, because the fragment may
                        // have been detached by then; a null result skips goBackToMain.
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
