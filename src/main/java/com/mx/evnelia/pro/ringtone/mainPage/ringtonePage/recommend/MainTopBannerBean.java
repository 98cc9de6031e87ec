/*
 * Holds the data for one top-banner slot: up to three alternative image sources (server banner,
 * festival banner, promotion config) plus an optional click callback. MainTopBannerAdapter shows
 * the first non-null source in that order, and MainTopBannerClickListener calls the callback with
 * this bean. The setters let a slot's source or callback change after it is built.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import androidx.annotation.Nullable;

import com.github.dranorix.beans.ResponseFestival;
import com.mx.evnelia.pro.greendao.Banner;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.Serializable;

public class MainTopBannerBean implements Serializable {

    private Banner bannerMessage;

    private ResponseFestival responseFestival;

    private PromotionConfig adConfig;

    /**
     * Called with this bean when its banner image is clicked; when it is null, clicks do nothing.
     */
    private Action1<MainTopBannerBean> listener;


    /**
     * The three-argument form leaves adConfig null, so only the banner or festival image can be
     * shown.
     */
    public MainTopBannerBean(Banner bannerMessage,
                             ResponseFestival responseFestival,
                             @Nullable Action1<MainTopBannerBean> listener) {
        this.bannerMessage = bannerMessage;
        this.responseFestival = responseFestival;
        this.listener = listener;
    }

    /**
     * Any source may be null, and the adapter's order decides which one wins: passing both a
     * Banner and an adConfig shows only the Banner image.
     */
    public MainTopBannerBean(Banner bannerMessage,
                             ResponseFestival responseFestival,
                             PromotionConfig adConfig,
                             @Nullable Action1<MainTopBannerBean> listener) {
        this.bannerMessage = bannerMessage;
        this.responseFestival = responseFestival;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    public PromotionConfig getAdConfig() {
        return adConfig;
    }

    public Banner getBannerMessage() {
        return bannerMessage;
    }

    @Nullable
    public Action1<MainTopBannerBean> getListener() {
        return listener;
    }

    public ResponseFestival getResponseFestival() {
        return responseFestival;
    }

    public void setAdConfig(PromotionConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setBannerMessage(Banner bannerMessage) {
        this.bannerMessage = bannerMessage;
    }

    public void setListener(Action1<MainTopBannerBean> listener) {
        this.listener = listener;
    }

    public void setResponseFestival(ResponseFestival responseFestival) {
        this.responseFestival = responseFestival;
    }
}
