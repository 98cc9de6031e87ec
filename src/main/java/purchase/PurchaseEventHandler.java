package purchase;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style1.SubscribeWeekStyle1BActivity;

/**
 * The SubscribeWeekStyle1BActivity page's action (kind 5): once the prices are loaded, writes them
 * into the plan texts.
 */
public final class PurchaseEventHandler implements Action0 {
    public final Object target;
    public final int kind;

    public PurchaseEventHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle1BActivity activity = (SubscribeWeekStyle1BActivity) target;
        // Runs once the prices are loaded: the plan texts are written again with them.
        activity.weeklyPriceText.setText(String.format(activity.getString(R.string.week_style1_price), activity.getTypePrice("priceByPage", "week_style_1", false)));
        activity.sevenDayDetailText.setText(String.format(activity.getString(R.string.week_style1_days_detail), activity.getTypePrice("priceByPage", "week_style_1", true)));
    }
}
