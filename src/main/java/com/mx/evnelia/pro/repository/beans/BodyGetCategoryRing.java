/*
 * A request body for a category listing: the caller supplies the category, product, buyer flag,
 * page, query and app and install details. Gson serializes the private fields under their JSON
 * keys. The page size is not a parameter, so every instance sends pageNumber 30, because nothing
 * touches that field after the constructor.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyGetCategoryRing implements Serializable {
    @SerializedName("categoryId")
    private long categoryId;
    @SerializedName("productId")
    private long productId;
    /**
     * An int rather than a boolean, so the JSON carries a number here.
     */
    @SerializedName("isBuyUser")
    private int isBuyUser;
    /**
     * The caller sets this per request, while pageNumber below stays fixed.
     */
    @SerializedName("page")
    private int page;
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
    @SerializedName("installDays")
    private long installDays;
    @SerializedName("local")
    private String local;
    /**
     * Has no accessor, but Gson reads private fields by reflection, so the 30 set in the
     * constructor is still sent.
     */
    @SerializedName("pageNumber")
    private int pageNumber;

    /**
     * Argument order differs from field order. local is passed in here, unlike BodyAdServerConfig,
     * which reads it from the device locale.
     */
    public BodyGetCategoryRing(long categoryId, long productId, int isBuyUser, int page, int cVersion,
                               String query, String cVersionName, String channel, String aid, long installDays, String local) {
        this.categoryId = categoryId;
        this.productId = productId;
        this.isBuyUser = isBuyUser;
        this.page = page;
        this.cVersion = cVersion;
        this.query = query;
        this.cVersionName = cVersionName;
        this.channel = channel;
        this.aid = aid;
        this.installDays = installDays;
        this.local = local;
        this.pageNumber = 30;
    }

    public String getAid() {
        return this.aid;
    }

    public long getCategoryId() {
        return this.categoryId;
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

    public int getPage() {
        return this.page;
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

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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

    public void setPage(int page) {
        this.page = page;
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
