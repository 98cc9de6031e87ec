package callback;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style4.SubscribeWeekStyle4Activity;

/**
 * The SubscribeWeekStyle4Activity page's action (kind 5): once the prices are loaded, writes them
 * into the plan texts.
 */
public final class BillingCallbackAction implements Action0 {
    public final Object target;
    public final int kind;

    public BillingCallbackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle4Activity activity = (SubscribeWeekStyle4Activity) target;
        // Runs once the prices are loaded: the plan texts are written again with them.
        activity.descriptionText.setText(activity.buildDescription(activity.selectedPlan == 2));
        activity.planOnePrice.setText(String.format(activity.getString(R.string.sub_month_des), activity.getTypePrice("priceByPage", "week_style_4", false)));
        activity.planTwoPrice.setText(String.format(activity.getString(R.string.sub_year_des), activity.getTypePrice("priceByPage", "week_style_4", true)));
    }
}
