/*
 * Gson model pairing a RendererOwner under the key purchase with a SubDTO under the key sub.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.purchase.RendererOwner;

public class SvipBean implements Serializable {
    /**
     * These public, non-final statics can be changed at runtime. As statics, they are skipped by
     * both Gson and Java serialization.
     */
    public static int PURCHASE_INDEX = 0;
    public static int SUB_INDEX = 1;
    @SerializedName("purchase")
    private RendererOwner purchase;
    @SerializedName("sub")
    private SubDTO sub;

    public RendererOwner getPurchase() {
        return this.purchase;
    }

    public SubDTO getSub() {
        return this.sub;
    }

    public void setPurchase(RendererOwner purchase) {
        this.purchase = purchase;
    }

    public void setSub(SubDTO sub) {
        this.sub = sub;
    }
}
