package com.github.dranorix.activity;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.subweek.SubscribeVideoWeekBActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.week.style3.SubscribeWeekStyle3BActivity;

/**
 * Picked by kind: kind 3, the SubscribeVideoWeekBActivity page: once the prices are loaded, writes
 * them into the plan texts; kind 4, the SubscribeWeekStyle3BActivity page: once the prices are
 * loaded, writes them into the plan texts.
 */
public final class BillingCallback implements Action0 {
    public final Object target;
    public final int kind;

    public BillingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        switch (kind) {
            case 3: {
                SubscribeVideoWeekBActivity activity = (SubscribeVideoWeekBActivity) target;
                // Runs once the prices are loaded: the plan texts are written again with them.
                activity.priceText.setText(String.format(activity.getString(R.string.year_price), activity.getTypePrice("priceByPage", "default_1", false)));
                return;
            }
            default: {
                SubscribeWeekStyle3BActivity activity = (SubscribeWeekStyle3BActivity) target;
                // Runs once the prices are loaded: the plan texts are written again with them.
                activity.firstOptionTitle.setText(String.format(activity.getString(R.string.year_option), activity.getTypePrice("priceByPage", "week_style_3", false)));
                activity.firstOptionSubtitle.setText(String.format(activity.getString(R.string.month_option_x), activity.getTypePrice("priceByPage", "week_style_3", false)));
                activity.secondOptionSubtitle.setText(String.format(activity.getString(R.string.sub_first_option_subtitle), activity.getTypePrice("priceByPage", "week_style_3", true)));
                return;
            }
        }
    }
}
