package com.mx.evnelia.pro.statistics.repository.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Kept only as a record of one cached ad: the ad object, its ID, the status it was loaded under,
 * and when it was cached.
 */
@Deprecated
public class AdBeans implements Serializable {
    @SerializedName("adObject")
    private Object adObject;

    @SerializedName("adid")
    private String adid;

    @SerializedName("adsStatus")
    private LogStatus logStatus;

    @SerializedName("adCacheTime")
    private long adCacheTime;

    /**
     * The cache time is stamped at construction, so the 30-minute validity window starts here
     * unless setAdCacheTime replaces it.
     */
    public AdBeans(Object adObject, String adid, LogStatus logStatus) {
        this.adObject = adObject;
        this.adid = adid;
        this.logStatus = logStatus;
        adCacheTime = System.currentTimeMillis();
    }

    public long getAdCacheTime() {
        return adCacheTime;
    }

    public Object getAdObject() {
        return adObject;
    }

    public String getAdid() {
        return adid;
    }

    public LogStatus getAdsStatus() {
        return logStatus;
    }

    /**
     * Usable only with a non-empty ID, a status, and an age under 30 minutes. For example, 29
     * minutes gives true and 30 gives false. A cache time in the future gives a negative age and
     * so counts as fresh.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(adid) || logStatus == null) {
            return false;
        }
        return System.currentTimeMillis() - adCacheTime < TimeUnit.MINUTES.toMillis(30);
    }

    public void setAdCacheTime(long adCacheTime) {
        this.adCacheTime = adCacheTime;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdsStatus(LogStatus logStatus) {
        this.logStatus = logStatus;
    }
}
