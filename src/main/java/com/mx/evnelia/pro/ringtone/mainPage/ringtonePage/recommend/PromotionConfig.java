package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion entry of the remote config (AppConstants.promotionConfigJson): shown as a home
 * banner and in the promotion carousel while its switch is 1, opening url when tapped.
 */
public final class PromotionConfig {
    @SerializedName("switch")
    private int switchX;
    private String url;
    private String icon;
    private String title;

    public int getSwitchX() {
        return switchX;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
