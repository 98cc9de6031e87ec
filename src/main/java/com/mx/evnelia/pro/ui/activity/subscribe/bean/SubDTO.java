/*
 * Gson model with week and year plan details. It has getters only, so its fields can be filled
 * only by reflection, as Gson does.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubDTO implements Serializable {
    @SerializedName("week")
    private PurchaseDetailBean week;
    @SerializedName("year")
    private PurchaseDetailBean year;

    public PurchaseDetailBean getWeek() {
        return this.week;
    }

    public PurchaseDetailBean getYear() {
        return this.year;
    }
}
