package com.mx.evnelia.pro.statistics.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.strings2.StringTable;

/**
 * Configuration for one sense, as read by Gson under the serialized names below.
 * AppConfig.senseConfig keeps these by key. Every field is a plain int, so a value missing from
 * the source stays 0, and a missing ads list stays null.
 */
public class SenseStatus implements Serializable {
    @SerializedName("ads")
    public List<LogStatus> ads;

    @SerializedName("isOpen")
    public int isOpen;

    @SerializedName("dayMaxTimes")
    public int dayMaxTimes;

    @SerializedName("userType")
    public int userType;

    @SerializedName("installOpen")
    public int installOpen;

    @SerializedName("spacing")
    public int spacing;

    @SerializedName("backPercent")
    public int backPercent;

    @SerializedName("reopen")
    public int reopen;

    @SerializedName("closePagePercent")
    public int closePagePercent;

    /**
     * A null ads list prints as "null" without failing, because string concatenation handles it.
     */
    @Override
    public String toString() {
        return StringTable.lookup(-52188012886910L) +
                ads + StringTable.lookup(-52261027330942L) +
                isOpen + StringTable.lookup(-52303977003902L) +
                dayMaxTimes + StringTable.lookup(-52368401513342L) +
                userType + StringTable.lookup(-52419941120894L) +
                installOpen + StringTable.lookup(-52484365630334L) +
                spacing + StringTable.lookup(-52531610270590L) +
                backPercent + StringTable.lookup(-52596034780030L) +
                reopen + StringTable.lookup(-52638984452990L) +
                closePagePercent + '}';
    }

    public SenseStatus() {
    }

    /**
     * The list is stored as given, so later changes to it by the caller show through here.
     */
    public SenseStatus(List<LogStatus> ads, int isOpen, int dayMaxTimes, int userType, int installOpen, int spacing, int backPercent, int reopen, int closePagePercent) {
        this.ads = ads;
        this.isOpen = isOpen;
        this.dayMaxTimes = dayMaxTimes;
        this.userType = userType;
        this.installOpen = installOpen;
        this.spacing = spacing;
        this.backPercent = backPercent;
        this.reopen = reopen;
        this.closePagePercent = closePagePercent;
    }
}
