package billing;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5Activity;

/**
 * The SubscribeWeekStyle5Activity page's action (kind 5): once the prices are loaded, writes them
 * into the plan texts.
 */
public final class OnBillingListener implements Action0 {
    public final Object target;
    public final int kind;

    public OnBillingListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle5Activity activity = (SubscribeWeekStyle5Activity) target;
        // Runs once the prices are loaded: the plan texts are written again with them.
        activity.agreementText.setText(activity.buildAgreementText(activity.selectedPlan == 2));
        activity.planOneTitle.setText(String.format(activity.getString(R.string.sub_plan_1_2), activity.getTypePrice("priceByPage", "week_style_5", false)));
        activity.planOneDesc.setText(String.format(activity.getString(R.string.purchase_text_success_2), activity.getTypePrice("priceByPage", "week_style_5", false)));
        activity.planTwoTitle.setText(String.format(activity.getString(R.string.subs_7d_plan_1), activity.getTypePrice("priceByPage", "week_style_5", true)));
        activity.planTwoDesc.setText(String.format(activity.getString(R.string.subscription_plan_modal_3), activity.getTypePrice("priceByPage", "week_style_5", true)));
    }
}
