/*
 * Gson target for five int values, maxBLevel, maxClick, maxFLevel, maxNLevel and maxTime, which
 * ResponseAppInfo embeds under developmentAdSetting.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAdSetting implements Serializable {

    @SerializedName("maxBLevel")
    public int maxBLevel;

    @SerializedName("maxClick")
    public int maxClick;

    @SerializedName("maxFLevel")
    public int maxFLevel;

    @SerializedName("maxNLevel")
    public int maxNLevel;

    @SerializedName("maxTime")
    public int maxTime;

}
