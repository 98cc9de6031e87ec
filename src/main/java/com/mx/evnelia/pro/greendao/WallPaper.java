/*
 * Holds one wallpaper record that is used in three ways. Gson reads and writes its public fields
 * under the listed JSON keys, WallPaperDao stores it as a row of the WALL_PAPER table, and an
 * adapter built on MultiItemEntity asks it for a view type. The eight-argument constructor follows
 * the DAO's column order, so the DAO can build an entity straight from a cursor row. The
 * no-argument constructor and the setters serve Gson and the DAO's in-place reload.
 */
package com.mx.evnelia.pro.greendao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WallPaper implements Serializable, MultiItemEntity {
    public static final int TYPE_FREE = 0;
    public static final int TYPE_LOCK = 1;
    public static final int TYPE_SUB = 2;
    public static final int TYPE_OUT_LOCK = 3;
    public static final int TYPE_OUT_SUB = 4;
    /**
     * Fixed at 3 so serialized instances keep the same stream identity; changing it makes objects
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 3L;

    /**
     * Nullable primary key: null means the entity has no stored row yet, and after an insert the
     * DAO writes the SQLite row id here.
     */
    @SerializedName("wallpagerId")
    public Long wallpagerId;

    @SerializedName("sort")
    public int sort;

    @SerializedName("type")
    public int type;

    @SerializedName("conImage")
    public String conImage;

    @SerializedName("preImage")
    public String preImage;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("isFav")
    public boolean isFav;

    @SerializedName("name")
    public String name;

    /**
     * Always 0, whatever the type field holds, so every wallpaper takes the same adapter layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * Argument order matches the DAO's column positions 0 to 7 (preImage, conImage, wallpagerId,
     * type, isFav, name, sort, textColor), not the field order; WallPaperDao.readEntity passes
     * cursor columns in exactly this order.
     */
    public WallPaper(String preImage, String conImage, Long wallpagerId, int type, boolean isFav,
                     String name, int sort, String textColor) {
        this.preImage = preImage;
        this.conImage = conImage;
        this.wallpagerId = wallpagerId;
        this.type = type;
        this.isFav = isFav;
        this.name = name;
        this.sort = sort;
        this.textColor = textColor;
    }

    public WallPaper() {
    }


    public String getConImage() {
        return this.conImage;
    }

    public boolean getIsFav() {
        return this.isFav;
    }

    public String getName() {
        return this.name;
    }

    public String getPreImage() {
        return this.preImage;
    }

    public int getSort() {
        return this.sort;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public int getType() {
        return this.type;
    }

    public Long getWallpagerId() {
        return this.wallpagerId;
    }

    public void setConImage(String conImage) {
        this.conImage = conImage;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreImage(String preImage) {
        this.preImage = preImage;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWallpagerId(Long wallpagerId) {
        this.wallpagerId = wallpagerId;
    }
}
