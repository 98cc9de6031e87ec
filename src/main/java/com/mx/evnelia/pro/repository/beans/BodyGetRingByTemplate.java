/*
 * A request body sent through Gson that asks by a keyName and keyValue pair. It also carries the
 * product id, buyer flag, needCreateTime and needRingMusicTime ints and app and install details.
 * installDays stays a nullable Long, as in BodyGetMainRing. productId can be set through either an
 * int or a long setter, and both store into the same long field.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyGetRingByTemplate implements Serializable {

    @SerializedName("isBuyUser")
    private int isBuyUser;

    @SerializedName("productId")
    private long productId;

    @SerializedName("needCreateTime")
    private int needCreateTime;

    @SerializedName("needRingMusicTime")
    private int needRingMusicTime;

    /**
     * keyName and keyValue are sent as given; either may be null, and Gson then omits that key
     * under its default settings.
     */
    @SerializedName("keyName")
    private String keyName;

    @SerializedName("keyValue")
    private String keyValue;

    @SerializedName("cVersion")
    private int cVersion;

    @SerializedName("cVersionName")
    private String cVersionName;

    @SerializedName("channel")
    private String channel;

    @SerializedName("aid")
    private String aid;

    /**
     * Nullable: a null install count is left out of the JSON under Gson's default settings.
     */
    @SerializedName("installDays")
    private Long installDays;

    @SerializedName("local")
    private String local;

    /**
     * Arguments must be passed in the declared order; swapping keyName and keyValue, or any two
     * adjacent Strings, compiles without complaint and sends the values under the wrong keys.
     */
    public BodyGetRingByTemplate(int isBuyUser, long productId, int needCreateTime, int needRingMusicTime, String keyName,
                                 String keyValue, String faceId, int cVersion, String cVersionName, String channel, String aid, Long installDays, String local) {
        this.isBuyUser = isBuyUser;
        this.productId = productId;
        this.needCreateTime = needCreateTime;
        this.needRingMusicTime = needRingMusicTime;
        this.keyName = keyName;
        this.keyValue = keyValue;
        this.cVersion = cVersion;
        this.cVersionName = cVersionName;
        this.channel = channel;
        this.aid = aid;
        this.installDays = installDays;
        this.local = local;
    }

    /**
     * With two overloads, an int argument picks this one and is widened, while a long argument
     * such as 5000000000L picks the long overload; for any int value both store the same result.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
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

    public String getKeyName() {
        return this.keyName;
    }

    public String getKeyValue() {
        return this.keyValue;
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

    /**
     * Returns the long field whichever setProductId overload last wrote it.
     */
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

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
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

    public void setcVersion(int cVersion) {
        this.cVersion = cVersion;
    }

    public void setcVersionName(String cVersionName) {
        this.cVersionName = cVersionName;
    }
}
