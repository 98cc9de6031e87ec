/*
 * Holds the data for one row of CustomItemDialog: an icon drawable, a label, a new flag, whether
 * to show a right-hand icon, and an optional extra text. CustomItemDialog's adapter reads the
 * icon, label, right-icon flag and extra text. The @SerializedName annotations give the Gson JSON
 * keys, which here match the field names.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DialogBean implements Serializable {
    @SerializedName("imageId")
    private Drawable imageId;

    @SerializedName("text")
    private String text;

    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("hasRightIcon")
    private boolean hasRightIcon;

    @SerializedName("extraText")
    private String extraText;

    public DialogBean(Drawable imageId, String text, boolean isNew, boolean hasRightIcon, String extraText) {
        this.imageId = imageId;
        this.text = text;
        this.isNew = isNew;
        this.hasRightIcon = hasRightIcon;
        this.extraText = extraText;
    }

    /**
     * This form leaves isNew and hasRightIcon false and extraText null, so the row shows neither
     * the right icon nor the extra text.
     */
    public DialogBean(Drawable imageId, String text) {
        this.imageId = imageId;
        this.text = text;
    }

    public String getExtraText() {
        return extraText;
    }

    public Drawable getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }

    public boolean isHasRightIcon() {
        return hasRightIcon;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setHasRightIcon(boolean hasRightIcon) {
        this.hasRightIcon = hasRightIcon;
    }

    public void setImageId(Drawable imageId) {
        this.imageId = imageId;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setText(String text) {
        this.text = text;
    }
}
