/*
 * Gson target for one element of the triggerRule list in ResponseAppInfoBean: adPlatform, aid, ip,
 * an int productId, a total count and unlockTimeMillis.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAdRules implements Serializable {

    @SerializedName("adPlatform")
    public String adPlatform;

    @SerializedName("aid")
    public String aid;

    @SerializedName("ip")
    public String ip;

    @SerializedName("productId")
    public int productId;

    @SerializedName("total")
    public int total;

    @SerializedName("unlockTimeMillis")
    public long unlockTimeMillis;

}
