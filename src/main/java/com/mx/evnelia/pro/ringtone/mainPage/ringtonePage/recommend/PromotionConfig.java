package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion of the remote config (AppConstants.promotionConfigJson, a JSON list): shown while
 * its switch is 1, with its icon and title, and opening its url when tapped.
 */
public class PromotionConfig {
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
