/*
 * Ten ad placement constants, one of which FullAdMeta and RewardAdMeta store in ad_position.
 */
package com.mx.evnelia.pro.utils.splash;

public enum AD_POSITION {
    SET_RINGTONE,
    SET_WALLPAPER,
    NEWS_FULL,
    APPOPEN,
    WALLPAPER_TAB_ENTER,
    WALLPAPER_DETAILS_ENTER,
    ENTER_PLAY,
    PLAY_MUSIC,
    ENTER_HOME,
    NONE,
}
