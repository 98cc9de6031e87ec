/*
 * Serializable holder that groups a plan's price, id and expected value with the billing library's
 * Purchase object and a string under the key a1. Every field is set through the constructor and
 * can be replaced through its setter. Gson maps each field to its own key, so renaming a Java
 * field does not change what it reads or writes.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.android.billingclient.api.Purchase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseResultBean implements Serializable {
    @SerializedName("expected")
    private long expected;
    @SerializedName("id")
    private String id;
    @SerializedName("price")
    private String price;
    @SerializedName("purchase")
    private Purchase purchase;
    @SerializedName("a1")
    private String a1;

    /**
     * The argument order (price, id, a1, expected, purchase) differs from the field order, so
     * callers must pass price before id.
     */
    public PurchaseResultBean(String price, String id, String a1, long expected, Purchase purchase) {
        this.price = price;
        this.id = id;
        this.a1 = a1;
        this.expected = expected;
        this.purchase = purchase;
    }

    public String getA1() {
        return this.a1;
    }

    public long getExpected() {
        return this.expected;
    }

    public String getId() {
        return this.id;
    }

    public String getPrice() {
        return this.price;
    }

    public Purchase getPurchase() {
        return this.purchase;
    }

    public void setA1(String a1) {
        this.a1 = a1;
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

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
