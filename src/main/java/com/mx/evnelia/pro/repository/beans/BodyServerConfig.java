/*
 * Gson-annotated holder for a JSON body that adds aver, aid, cVersion, cVersionName, channel,
 * installDays and campaign to the productId handled by its parent, BodyProductId. The constructor
 * takes most values from the caller but fills local and language itself from
 * DeviceInfo2.getLocale(). Each field declared here has a setter, so a caller can override any of
 * them, the two locale-derived ones included, before the object is serialized.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import app.util4.DeviceInfo2;

public class BodyServerConfig extends BodyProductId {
    @SerializedName("aver")
    private int aver;

    @SerializedName("aid")
    private String aid;

    @SerializedName("cVersion")
    private int cVersion;

    @SerializedName("cVersionName")
    private String cVersionName;

    @SerializedName("channel")
    private String channel;

    /**
     * Primitive long, so Gson always writes it, as 0 when the caller passes 0, unlike the nullable
     * Long under the same key in BodyGetWallpaper.
     */
    @SerializedName("installDays")
    private long installDays;

    @SerializedName("local")
    private String local;

    @SerializedName("campaign")
    private String campaign;

    @SerializedName("language")
    private String language;

    public BodyServerConfig(long productId, int aver, String aid, int cVersion, String cVersionName,
                            String channel, long installDays, String campaign) {
        // productId is passed up to BodyProductId; this class declares no field for it.
        super(productId);
        this.aver = aver;
        this.aid = aid;
        this.cVersion = cVersion;
        this.cVersionName = cVersionName;
        this.channel = channel;
        this.installDays = installDays;
        // Country and language are read here rather than passed in, so each instance holds the
        // values current at construction and does not follow later changes unless setLocal and
        // setLanguage are called.
        this.local = DeviceInfo2.getLocale().getCountry();
        this.campaign = campaign;
        this.language = DeviceInfo2.getLocale().getLanguage();
    }

    public String getAid() {
        return aid;
    }

    public int getAver() {
        return aver;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getChannel() {
        return channel;
    }

    public long getInstallDays() {
        return installDays;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocal() {
        return local;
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

    public void setAver(int aver) {
        this.aver = aver;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInstallDays(long installDays) {
        this.installDays = installDays;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setcVersion(int cVersion) {
        this.cVersion = cVersion;
    }

    public void setcVersionName(String cVersionName) {
        this.cVersionName = cVersionName;
    }
}
