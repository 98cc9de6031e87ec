package com.github.dranorix.activity;

import app.analytics.EventTracker;
import com.applovin.exoplayer2.m.Oooo000_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.subweek.SubscribeVideoWeekBActivity;

/**
 * The SubscribeVideoWeekBActivity page's action (kind 4): once billing found the purchase, logs it
 * and leaves a member's page.
 */
public final class PurchaseCallback implements Action0 {
    public final Object target;
    public final int kind;

    public PurchaseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        SubscribeVideoWeekBActivity activity = (SubscribeVideoWeekBActivity) target;
        // Runs once billing found the purchase: only a live page of a member goes on.
        if (activity.isDestroyed() || !App.isMember()) {
            return;
        }
        if (Oooo000_2.OooO00o(new StringBuilder(), activity.pageName, "_PAYOK") > 7L) {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
        } else {
            EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", String.valueOf(AppConfig.getDaysSinceFirstLaunch()));
        }
        App.helper.getApp().refreshMemberState();
        activity.openMainAndFinish();
    }
}
