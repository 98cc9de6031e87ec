/*
 * Opens a promotion's URL with an ACTION_VIEW intent started from the adapter's activity. Any
 * exception from startActivity is caught and dropped, so a failed launch leaves the user on the
 * current screen.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PromotionClickListener implements View.OnClickListener {
    public final PromotionBannerAdapter adapter;
    public final PromotionConfig config;

    public PromotionClickListener(PromotionBannerAdapter promotionBannerAdapter, PromotionConfig promotionConfig) {
        this.adapter = promotionBannerAdapter;
        this.config = promotionConfig;
    }

    @Override
    public final void onClick(View view) {
        // The URL is read at click time rather than at bind time, so changes made to the config
        // object before the click are picked up.
        Uri uri = Uri.parse(this.config.getUrl());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.adapter.activity.startActivity(intent);
        } catch (Exception e) {
            // no app can open the link
        }
    }
}
