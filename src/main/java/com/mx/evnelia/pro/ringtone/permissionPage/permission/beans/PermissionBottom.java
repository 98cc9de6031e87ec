/*
 * Holds one entry of a permission prompt: a display index, an icon drawable, a text and the
 * permission names to request. The Gson serialized names match the field names, and every field
 * has a plain getter and setter.
 */
package com.mx.evnelia.pro.ringtone.permissionPage.permission.beans;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PermissionBottom implements Serializable {

    @SerializedName("content")
    private String content;
    @SerializedName("iconRes")
    private Drawable iconRes;
    @SerializedName("index")
    private int index;
    /**
     * The array is stored as passed and the getter returns that same array, so a caller who
     * changes its elements changes this object too.
     */
    @SerializedName("requestPermissions")
    private String[] requestPermissions;

    public PermissionBottom(int index, Drawable iconRes, String content, String[] requestPermissions) {
        this.index = index;
        this.iconRes = iconRes;
        this.content = content;
        this.requestPermissions = requestPermissions;
    }

    public String getContent() {
        return this.content;
    }

    public Drawable getIconRes() {
        return this.iconRes;
    }

    public int getIndex() {
        return this.index;
    }

    public String[] getRequestPermissions() {
        return this.requestPermissions;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconRes(Drawable iconRes) {
        this.iconRes = iconRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRequestPermissions(String[] requestPermissions) {
        this.requestPermissions = requestPermissions;
    }
}
