/*
 * Gson target combining currentTime and a flag with two nested objects that Gson builds
 * recursively. The Java field isWhiteList is read from the JSON key BLlist.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAppInfo implements Serializable {
    /**
     * 当前时间
     */
    @SerializedName("currentTime")
    public long currentTime;
    /**
     * 是否是白名单用户
     */
    @SerializedName("BLlist")
    public boolean isWhiteList;

    /**
     * Stays null when the JSON has no developmentAdSetting object.
     */
    @SerializedName("developmentAdSetting")
    public ResponseAdSetting developmentAdSetting;

    /**
     * Stays null when the JSON has no invalidAdCheck object.
     */
    @SerializedName("invalidAdCheck")
    public ResponseAdCheck invalidAdCheck;
}
