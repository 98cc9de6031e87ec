package com.github.dranorix.activity;

import com.mx.evnelia.pro.ui.activity.subscribe.subweek.SubscribeVideoWeekBActivity;

/**
 * The SubscribeVideoWeekBActivity page's action (kind 4): once billing found the purchase, logs it
 * and leaves a member's page, as {@link purchase.PurchaseCallback} does, under this page's name and
 * by its way out.
 */
public final class PurchaseCallback extends purchase.PurchaseCallback {
    public PurchaseCallback(Object target, int kind) {
        super(target, kind, page -> ((SubscribeVideoWeekBActivity) page).pageName,
                page -> ((SubscribeVideoWeekBActivity) page).openMainAndFinish());
    }
}
