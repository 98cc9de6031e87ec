/*
 * Gson-annotated data holder whose nine fields map one to one onto the JSON keys named in
 * @SerializedName, and which can also go through Java serialization. The constructor sets every
 * field in one call; the getters return the stored values and the setters replace single ones,
 * with no checks or derived values anywhere.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyGetWallpaper implements Serializable {
    @SerializedName("productId")
    private long productId;

    @SerializedName("cVersion")
    private int cVersion;

    @SerializedName("cVersionName")
    private String cVersionName;

    @SerializedName("limitGet")
    private int limitGet;

    @SerializedName("local")
    private String local;

    @SerializedName("aid")
    private String aid;

    @SerializedName("channel")
    private String channel;

    @SerializedName("isBuyUser")
    private int isBuyUser;

    /**
     * A boxed Long, unlike the primitive fields, so it can be null; with Gson's default settings a
     * null field is left out of the JSON it writes rather than sent as a value.
     */
    @SerializedName("installDays")
    private Long installDays;

    /**
     * Parameter order differs from field order (isBuyUser first, then productId and limitGet), so
     * positional callers must follow this signature rather than the declarations above.
     */
    public BodyGetWallpaper(int isBuyUser, long productId, int limitGet, String local, int cVersion, String
        cVersionName,
                            String channel, String aid, Long installDays, String local1) {
        this.isBuyUser = isBuyUser;
        this.productId = productId;

        this.limitGet = limitGet;
        this.cVersion = cVersion;
        this.cVersionName = cVersionName;
        this.channel = channel;
        this.aid = aid;
        this.installDays = installDays;
        this.local = local1;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public Long getInstallDays() {
        return installDays;
    }

    public int getIsBuyUser() {
        return isBuyUser;
    }

    public int getLimitGet() {
        return limitGet;
    }

    public String getLocal() {
        return local;
    }

    public long getProductId() {
        return productId;
    }

    public int getcVersion() {
        return cVersion;
    }

    public String getcVersionName() {
        return cVersionName;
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
     * The int argument is widened to long on assignment, so values beyond int range can only be
     * set through the constructor.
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
