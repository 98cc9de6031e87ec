package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The product id every config request body starts with; the subclasses add the device fields.
 */
public class BodyProductId implements Serializable {
    @SerializedName("productId")
    private long productId;

    public BodyProductId(long productId) {
        this.productId = productId;
    }

    public long getProductId() {
        return productId;
    }
}
