/*
 * Plain data holder mapped by Gson under JSON keys equal to the field names. Its four public
 * fields can be read and written directly or through the getters and setters, and the class is
 * Serializable for Java serialization.
 */
package com.mx.evnelia.pro.greendao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
    @SerializedName("banner")
    public String banner;
    @SerializedName("itemId")
    public Long itemId;
    @SerializedName("ringKeyword")
    public String ringKeyword;
    /**
     * Fixes the Java serialization version. Changing it makes instances serialized before the
     * change fail to deserialize.
     */
    private static final long serialVersionUID = 3;
    @SerializedName("type")
    public int type;

    /**
     * Leaves itemId and the strings null and type 0.
     */
    public Banner() {
    }

    public String getBanner() {
        return this.banner;
    }

    public Long getItemId() {
        return this.itemId;
    }

    public String getRingKeyword() {
        return this.ringKeyword;
    }

    public int getType() {
        return this.type;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setRingKeyword(String ringKeyword) {
        this.ringKeyword = ringKeyword;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets all four fields at once. The argument order differs from the field declaration order,
     * so callers must pass itemId first.
     */
    public Banner(Long itemId, String ringKeyword, String banner, int type) {
        this.itemId = itemId;
        this.ringKeyword = ringKeyword;
        this.banner = banner;
        this.type = type;
    }
}
