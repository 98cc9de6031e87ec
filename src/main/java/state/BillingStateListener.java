package state;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style2.SubscribeWeekStyle2Activity;

/**
 * The SubscribeWeekStyle2Activity page's action (kind 6): once the prices are loaded, writes them
 * into the plan texts.
 */
public final class BillingStateListener implements Action0 {
    public final Object target;
    public final int kind;

    public BillingStateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeWeekStyle2Activity activity = (SubscribeWeekStyle2Activity) target;
        // Runs once the prices are loaded: the plan texts are written again with them.
        activity.agreementText.setText(activity.buildAgreementText(activity.selectedPlan == 2));
        activity.threeDayPrice.setText(String.format(activity.getString(R.string.price_only_format), activity.getTypePrice("priceByPage", "week_style_2", false)));
        activity.sevenDayPrice.setText(String.format(activity.getString(R.string.price_only_format), activity.getTypePrice("priceByPage", "week_style_2", true)));
    }
}
