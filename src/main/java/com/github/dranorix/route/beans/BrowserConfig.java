package com.github.dranorix.route.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The device and user values the host hands to its web pages (BrowserActivity sends it as JSON)
 * and to the festival page (isBuyUser).
 */
public class BrowserConfig {
    @SerializedName("productId")
    private final long productId;
    @SerializedName("aid")
    private final String aid;
    @SerializedName("cVersion")
    private final int cVersion;
    @SerializedName("cVersionName")
    private final String cVersionName;
    @SerializedName("local")
    private final String local;
    @SerializedName("channel")
    private final String channel;
    @SerializedName("installDays")
    private final long installDays;
    @SerializedName("isBuyUser")
    private final boolean buyUser;

    public BrowserConfig(long productId, String aid, int cVersion, String cVersionName, String local,
                         String channel, long installDays, boolean buyUser) {
        this.productId = productId;
        this.aid = aid;
        this.cVersion = cVersion;
        this.cVersionName = cVersionName;
        this.local = local;
        this.channel = channel;
        this.installDays = installDays;
        this.buyUser = buyUser;
    }

    public boolean isBuyUser() {
        return buyUser;
    }
}
