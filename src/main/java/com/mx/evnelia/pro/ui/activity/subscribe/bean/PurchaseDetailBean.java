/*
 * Gson and Serializable model for one plan's details, holding a long under the key expected and id
 * and price as strings, each with a plain getter and setter.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDetailBean implements Serializable {
    @SerializedName("expected")
    private long expected;
    @SerializedName("id")
    private String id;
    @SerializedName("price")
    private String price;

    public long getExpected() {
        return this.expected;
    }

    public String getId() {
        return this.id;
    }

    public String getPrice() {
        return this.price;
    }

    public void setExpected(long expected) {
        this.expected = expected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
