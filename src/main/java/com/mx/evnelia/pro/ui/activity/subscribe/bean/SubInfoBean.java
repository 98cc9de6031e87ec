package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Month and year plan details. Unlike SubDTO, both fields can be set after parsing.
 */
public class SubInfoBean implements Serializable {
    @SerializedName("month")
    private SubDetailBean month;
    @SerializedName("year")
    private SubDetailBean year;

    public SubDetailBean getMonth() {
        return this.month;
    }

    public SubDetailBean getYear() {
        return this.year;
    }

    public void setMonth(SubDetailBean month) {
        this.month = month;
    }

    public void setYear(SubDetailBean year) {
        this.year = year;
    }
}
