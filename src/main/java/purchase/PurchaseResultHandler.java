package purchase;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style1.SubscribeWeekStyle1Activity;

/**
 * The SubscribeWeekStyle1Activity page's action (kind 4): once the prices are loaded, writes them
 * into the plan texts.
 */
public final class PurchaseResultHandler implements Action0 {
    public final Object target;
    public final int kind;

    public PurchaseResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle1Activity activity = (SubscribeWeekStyle1Activity) target;
        // Runs once the prices are loaded: the plan texts are written again with them.
        activity.agreementText.setText(activity.buildAgreementText(activity.selectedPlan != 1));
        activity.weeklyPriceText.setText(String.format(activity.getString(R.string.week_style1_price), activity.getTypePrice("priceByPage", "week_style_1", false)));
        activity.sevenDayDetailText.setText(String.format(activity.getString(R.string.week_style1_days_detail), activity.getTypePrice("priceByPage", "week_style_1", true)));
    }
}
