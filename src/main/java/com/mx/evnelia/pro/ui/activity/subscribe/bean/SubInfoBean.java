/*
 * Gson model with month and year plan details, each a PurchaseDetailBean with getters and setters.
 * Either may be null when its key is absent from the parsed JSON.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubInfoBean implements Serializable {
    @SerializedName("month")
    private PurchaseDetailBean month;
    @SerializedName("year")
    private PurchaseDetailBean year;

    public PurchaseDetailBean getMonth() {
        return this.month;
    }

    public PurchaseDetailBean getYear() {
        return this.year;
    }

    public void setMonth(PurchaseDetailBean month) {
        this.month = month;
    }

    public void setYear(PurchaseDetailBean year) {
        this.year = year;
    }
}
