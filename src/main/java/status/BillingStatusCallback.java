package status;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style5.SubscribeWeekStyle5BActivity;

/**
 * The SubscribeWeekStyle5BActivity page's action (kind 5): once the prices are loaded, writes them
 * into the plan texts.
 */
public final class BillingStatusCallback implements Action0 {
    public final Object target;
    public final int kind;

    public BillingStatusCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle5BActivity activity = (SubscribeWeekStyle5BActivity) target;
        // Runs once the prices are loaded: the plan texts are written again with them.
        activity.priceText.setText(String.format(activity.getString(R.string.sub_price_1), activity.getTypePrice("priceByPage", "week_style_5", false)));
        activity.monthPriceText.setText(String.format(activity.getString(R.string.new_price), activity.getTypePrice("priceByPage", "week_style_5", true)));
        activity.trialText.setText(String.format(activity.getString(R.string.trial), activity.getTypePrice("priceByPage", "week_style_5", true)));
    }
}
