/*
 * A request body that Gson serializes from its private fields. It carries the product id and buyer
 * flag, the needCreateTime and needRingMusicTime ints, a query string and app and install details.
 * The constructor takes isBuyUser before productId and takes installDays as a boxed Long, which it
 * stores in a primitive field.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyGetLogicCate implements Serializable {
    @SerializedName("productId")
    private long productId;
    @SerializedName("isBuyUser")
    private int isBuyUser;
    @SerializedName("cVersion")
    private int cVersion;
    @SerializedName("query")
    private String query;
    @SerializedName("cVersionName")
    private String cVersionName;
    @SerializedName("channel")
    private String channel;
    @SerializedName("aid")
    private String aid;
    /**
     * Primitive long, so every body built by the constructor sends a numeric installDays.
     */
    @SerializedName("installDays")
    private long installDays;
    @SerializedName("local")
    private String local;
    /**
     * Sent as a number; the class does not check or limit its range.
     */
    @SerializedName("needCreateTime")
    private int needCreateTime;
    @SerializedName("needRingMusicTime")
    private int needRingMusicTime;

    /**
     * isBuyUser comes before productId here, the reverse of the field order, so swapping them
     * compiles only when productId fits an int.
     */
    public BodyGetLogicCate(int isBuyUser, long productId, int needCreateTime, int needRingMusicTime, String query,
                            int cVersion, String cVersionName, String channel, String aid, Long installDays, String local) {
        this.productId = productId;
        this.isBuyUser = isBuyUser;
        this.cVersion = cVersion;
        this.query = query;
        this.cVersionName = cVersionName;
        this.channel = channel;
        this.aid = aid;
        // Auto-unboxing happens on this assignment: passing null throws a NullPointerException,
        // while a value such as 12L is stored as 12.
        this.installDays = installDays;
        this.local = local;
        this.needCreateTime = needCreateTime;
        this.needRingMusicTime = needRingMusicTime;
    }

    public String getAid() {
        return this.aid;
    }

    public String getChannel() {
        return this.channel;
    }

    public long getInstallDays() {
        return this.installDays;
    }

    public int getIsBuyUser() {
        return this.isBuyUser;
    }

    public String getLocal() {
        return this.local;
    }

    public int getNeedCreateTime() {
        return this.needCreateTime;
    }

    public int getNeedRingMusicTime() {
        return this.needRingMusicTime;
    }

    public long getProductId() {
        return this.productId;
    }

    public String getQuery() {
        return this.query;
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

    public void setInstallDays(long installDays) {
        this.installDays = installDays;
    }

    public void setIsBuyUser(int isBuyUser) {
        this.isBuyUser = isBuyUser;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setNeedCreateTime(int needCreateTime) {
        this.needCreateTime = needCreateTime;
    }

    public void setNeedRingMusicTime(int needRingMusicTime) {
        this.needRingMusicTime = needRingMusicTime;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setcVersion(int cVersion) {
        this.cVersion = cVersion;
    }

    public void setcVersionName(String cVersionName) {
        this.cVersionName = cVersionName;
    }

}
