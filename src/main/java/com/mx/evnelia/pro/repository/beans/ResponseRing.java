/*
 * Gson target for one item in the results lists of ResponseCategoryRing and ResponseMainRing. It
 * holds ids, names, image and music strings, category and group data, and several int flags and
 * sort keys, all as public fields with no behaviour.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseRing implements Serializable {

    /**
     * A fixed id keeps Java serialization compatible across rebuilds; without it the JVM derives
     * one from the class shape, and adding a field would stop earlier serialized instances from
     * loading.
     */
    private static final long serialVersionUID = 556L;

    @SerializedName("itemId")
    public long itemId;

    @SerializedName("ringId")
    public long ringId;

    @SerializedName("ringName")
    public String ringName;

    @SerializedName("ringKeyword")
    public String ringKeyword;

    @SerializedName("ringImg")
    public String ringImg;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("banner")
    public String banner;

    @SerializedName("categoryId")
    public long categoryId;

    @SerializedName("categoryImg")
    public String categoryImg;

    @SerializedName("categoryName")
    public String categoryName;

    @SerializedName("categoryType")
    public int categoryType;

    @SerializedName("group")
    public String group;

    @SerializedName("groupimg")
    public String groupimg;

    @SerializedName("groupname")
    public String groupname;

    @SerializedName("isNew")
    public int isNew;

    /**
     * Held as text, like createTime, so any numeric use needs parsing.
     */
    @SerializedName("ringMusicTime")
    public String ringMusicTime;

    @SerializedName("ringMusicUrl")
    public String ringMusicUrl;

    @SerializedName("sort")
    public int sort;

    @SerializedName("categorySort")
    public int categorySort;

    @SerializedName("type")
    public int type;

    @SerializedName("userType")
    public int userType;
}
