/*
 * Builds a Gson request body of app and install details on top of the product id held by
 * BodyProductId. Most values come from constructor arguments, but local and language come from the
 * device locale at construction time. A body therefore reflects the locale in effect when it was
 * created, unless the setters change it later.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import app.util4.DeviceInfo2;

public class BodyAdServerConfig extends BodyProductId {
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
  @SerializedName("installDays")
  private long installDays;
  @SerializedName("local")
  private String local;
  @SerializedName("campaign")
  private String campaign;
  @SerializedName("language")
  private String language;


  /**
   * averCode is stored as aver and installDay as installDays, while productId goes to the
   * superclass.
   */
  public BodyAdServerConfig(long productId, int averCode, String aid, int cVersion,
                            String cVersionName, String channel, long installDay,
                            String campaign) {
    super(productId);
    this.aver = averCode;
    this.aid = aid;
    this.cVersion = cVersion;
    this.cVersionName = cVersionName;
    this.channel = channel;
    this.installDays = installDay;
    // getLocale() is called once for the country and again for the language; for a
    // French-in-Canada locale, local gets CA and language gets fr.
    this.local = DeviceInfo2.getLocale().getCountry();
    this.campaign = campaign;
    this.language = DeviceInfo2.getLocale().getLanguage();
  }

  public String getAid() {
    return this.aid;
  }

  public int getAver() {
    return this.aver;
  }

  public String getCampaign() {
    return this.campaign;
  }

  public String getChannel() {
    return this.channel;
  }

  public long getInstallDays() {
    return this.installDays;
  }

  public String getLanguage() {
    return this.language;
  }

  public String getLocal() {
    return this.local;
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
