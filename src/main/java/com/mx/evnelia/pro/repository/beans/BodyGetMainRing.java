/*
 * A request body that Gson serializes from private fields: the buyer flag, product id, limitGet
 * and app and install details. installDays is kept as a boxed Long, so a body may be built without
 * an install count.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyGetMainRing implements Serializable {
    @SerializedName("isBuyUser")
    private int isBuyUser;
    @SerializedName("productId")
    private long productId;
    /**
     * Passed through as given; the class does not check or clamp it.
     */
    @SerializedName("limitGet")
    private int limitGet;
    @SerializedName("cVersion")
    private int cVersion;
    @SerializedName("cVersionName")
    private String cVersionName;
    @SerializedName("channel")
    private String channel;
    @SerializedName("aid")
    private String aid;
    /**
     * Nullable: with Gson's default settings, a null here is left out of the JSON rather than sent
     * as null.
     */
    @SerializedName("installDays")
    private Long installDays;
    @SerializedName("local")
    private String local;

    /**
     * installDays passes straight through as a Long, null included.
     */
    public BodyGetMainRing(int isBuyUser, long productId, int limitGet,
                           String unused, int cVersion, String cVersionName, String channel, String aid, Long installDays, String local) {
        this.isBuyUser = isBuyUser;
        this.productId = productId;
        this.limitGet = limitGet;
        this.cVersion = cVersion;
        this.cVersionName = cVersionName;
        this.channel = channel;
        this.aid = aid;
        this.installDays = installDays;
        this.local = local;
    }

    public String getAid() {
        return this.aid;
    }

    public String getChannel() {
        return this.channel;
    }

    public Long getInstallDays() {
        return this.installDays;
    }

    public int getIsBuyUser() {
        return this.isBuyUser;
    }

    public int getLimitGet() {
        return this.limitGet;
    }

    public String getLocal() {
        return this.local;
    }

    public long getProductId() {
        return this.productId;
    }

    public int getcVersion() {
        return this.cVersion;
    }

    public String getcVersionName() {
        return this.cVersionName;
    }


    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInstallDays(Long installDays) {
        this.installDays = installDays;
    }

    public void setIsBuyUser(int isBuyUser) {
        this.isBuyUser = isBuyUser;
    }

    public void setLimitGet(int limitGet) {
        this.limitGet = limitGet;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    /**
     * Takes an int that widens to the long field without loss, so ids above Integer.MAX_VALUE
     * cannot be set through this setter.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setcVersion(int cVersion) {
        this.cVersion = cVersion;
    }

    public void setcVersionName(String cVersionName) {
        this.cVersionName = cVersionName;
    }
}
