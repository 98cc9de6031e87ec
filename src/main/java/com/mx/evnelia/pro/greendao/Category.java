/*
 * Plain data holder for a category, serializable both by Java serialization and by Gson. Its
 * SerializedName annotations fix the JSON keys to the field names, and CategoryDao stores it with
 * categoryId as the row key.
 */
package com.mx.evnelia.pro.greendao;

import com.google.gson.annotations.SerializedName;

public class Category implements java.io.Serializable
{
    /**
     * Changing this value makes Category objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 2L;

    @SerializedName("categoryId")
    public Long categoryId;

    @SerializedName("categoryImg")
    public String categoryImg;

    @SerializedName("categoryName")
    public String categoryName;

    @SerializedName("categorySort")
    public int categorySort;

    @SerializedName("categoryType")
    public int categoryType;

    /**
     * The argument order differs from the field order and matches the CATEGORY column order that
     * CategoryDao.readEntity passes in.
     */
    public Category(final String categoryName, final String categoryImg, final Long categoryId, final int categoryType, final int categorySort)
    {
        this.categoryName = categoryName;
        this.categoryImg = categoryImg;
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        this.categorySort = categorySort;
    }

    /**
     * Used by Gson and by callers that fill fields through setters; it leaves categoryId null and
     * both ints at zero.
     */
    public Category()
    {
    }

    public Long getCategoryId()
    {
        return this.categoryId;
    }

    public String getCategoryImg()
    {
        return this.categoryImg;
    }

    public String getCategoryName()
    {
        return this.categoryName;
    }

    public int getCategorySort()
    {
        return this.categorySort;
    }

    public int getCategoryType()
    {
        return this.categoryType;
    }

    public void setCategoryId(final Long categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setCategoryImg(final String categoryImg)
    {
        this.categoryImg = categoryImg;
    }

    public void setCategoryName(final String categoryName)
    {
        this.categoryName = categoryName;
    }

    public void setCategorySort(final int categorySort)
    {
        this.categorySort = categorySort;
    }

    public void setCategoryType(final int categoryType)
    {
        this.categoryType = categoryType;
    }
}
