/*
 * Gson-mapped container for six subscription entries, each a SubInfoBean read from the JSON key
 * named in its SerializedName annotation. Keys absent from the JSON leave their field null, so
 * callers must null-check each getter.
 */
package com.mx.evnelia.pro.ui.activity.subscribe.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of a SubBean with non-null entries also needs SubInfoBean to be serializable,
 * or it throws NotSerializableException.
 */
public class SubBean implements Serializable {

    @SerializedName("diamond")
    private SubInfoBean diamond;
    @SerializedName("removeads")
    private SubInfoBean removeads;
    @SerializedName("sidebar")
    private SubInfoBean sidebar;
    /**
     * The only field whose Java name differs from its JSON key: start_page maps to startPage.
     */
    @SerializedName("start_page")
    private SubInfoBean startPage;
    @SerializedName("unlockringtone")
    private SubInfoBean unlockringtone;
    @SerializedName("unlockwallpaper")
    private SubInfoBean unlockwallpaper;

    public SubInfoBean getDiamond() {
        return diamond;
    }

    public SubInfoBean getRemoveads() {
        return removeads;
    }

    public SubInfoBean getSidebar() {
        return sidebar;
    }

    public SubInfoBean getStartPage() {
        return startPage;
    }

    public SubInfoBean getUnlockringtone() {
        return unlockringtone;
    }

    public SubInfoBean getUnlockwallpaper() {
        return unlockwallpaper;
    }

    /**
     * The setters store any value without checks, including null, which the matching getter then
     * returns.
     */
    public void setDiamond(SubInfoBean diamond) {
        this.diamond = diamond;
    }

    public void setRemoveads(SubInfoBean removeads) {
        this.removeads = removeads;
    }

    public void setSidebar(SubInfoBean sidebar) {
        this.sidebar = sidebar;
    }

    public void setStartPage(SubInfoBean startPage) {
        this.startPage = startPage;
    }

    public void setUnlockringtone(SubInfoBean unlockringtone) {
        this.unlockringtone = unlockringtone;
    }

    public void setUnlockwallpaper(SubInfoBean unlockwallpaper) {
        this.unlockwallpaper = unlockwallpaper;
    }
}
