/*
 * Mutable holder, all fields public, for the state of one rewarded ad slot: dispatcher request, ad
 * utility object, page, placement, callbacks and status flags. initMeta sets page, placement and
 * close and clears isReadyToShow, while request, rewardedAd, isRequesting, canShow, noAd and
 * tryShowFail are left for the caller to manage.
 */
package com.mx.evnelia.pro.utils.sponsor;

import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import java.io.Serializable;

import app.ads.model.AdDispatcher;

public class RewardAdMeta implements Serializable {
    public AdDispatcher request;
    public BaseRewardedAdUtils rewardedAd;
    public String page;
    public Action0 close;
    public AD_POSITION ad_position;
    public boolean isRequesting;
    public Action0 showCall;
    public Action0 tryShowFail;

    public boolean canShow = false;
    public boolean noAd = false;
    public boolean isReadyToShow = false;

    /**
     * Leaves showCall untouched, so a callback stored by the four-argument overload survives a
     * later call to this one.
     */
    public void initMeta(String page, AD_POSITION ad_position, Action0 close) {
        this.page = page;
        this.close = close;
        this.ad_position = ad_position;
        this.isReadyToShow = false;
    }

    /**
     * Same as the three-argument form, and also replaces showCall, which may be null.
     */
    public void initMeta(String page, AD_POSITION ad_position, Action0 close, Action0 showCall) {
        this.page = page;
        this.close = close;
        this.ad_position = ad_position;
        this.isReadyToShow = false;
        this.showCall = showCall;
    }
}
