/*
 * Holds a price and a purchase identifier as strings, filled by Gson from the JSON keys price and
 * purchaseId and kept Serializable for Java serialization.
 */
package com.mx.evnelia.pro.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryPurchaseBean implements Serializable {

    @SerializedName("price")
    private String price;
    @SerializedName("purchaseId")
    private String purchaseId;

    public String getPrice() {
        return price;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
