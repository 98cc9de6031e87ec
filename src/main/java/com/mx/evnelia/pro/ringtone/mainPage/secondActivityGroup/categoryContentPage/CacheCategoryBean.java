/*
 * Holds one cached page of category results: a list of ring ids, a page number, a maximum count
 * and a cache timestamp. The class works with Gson through the annotations and with Java
 * serialization through Serializable. Every field has a plain getter and setter, and none of them
 * check their values.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CacheCategoryBean implements Serializable {

    @SerializedName("ringIds")
    private List<Long> ringIds;

    @SerializedName("page")
    private int page;

    @SerializedName("maxNumber")
    private int maxNumber;

    @SerializedName("cacheTime")
    private long cacheTime;

    public CacheCategoryBean(List<Long> ringIds, int page, int maxNumber, long cacheTime) {
        this.ringIds = ringIds;
        this.page = page;
        this.maxNumber = maxNumber;
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getPage() {
        return page;
    }

    public List<Long> getRingIds() {
        return ringIds;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRingIds(List<Long> ringIds) {
        this.ringIds = ringIds;
    }
}
