/*
 * Extends the dialog record with two per-device counters, showTimes and lastShowTime, which Gson
 * also serializes. setNewsBean refreshes the fourteen inherited fields from another DialogBeans
 * and leaves the two counters as they were. A stored local copy can therefore take newer remote
 * settings without losing its display history.
 */
package com.evtavia.fcm.beans;

import com.google.gson.annotations.SerializedName;

public class LocalDialogBeans extends DialogBeans{

    /**
     * This field is private, but Gson still reads and writes it by reflection under its
     * SerializedName key. It defaults to 0 when the key is absent.
     */
    @SerializedName("showTimes")
    private int showTimes;

    @SerializedName("lastShowTime")
    private long lastShowTime;

    /**
     * Lists showTimes first, then the fourteen inherited fields.
     */
    @Override
    public String toString() {
        return "LocalNewsBean{" +
                "showTimes=" + showTimes +
                ", id='" + id + '\'' +
                ", percent=" + percent +
                ", afterInstallDays=" + afterInstallDays +
                ", begin=" + begin +
                ", end=" + end +
                ", times=" + times +
                ", spacingTime=" + spacingTime +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", url='" + url + '\'' +
                ", button='" + button + '\'' +
                ", showIcon=" + showIcon +
                '}';
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * remoteNewsBean must be non-null, or the first getter call throws NullPointerException. The
     * copied Strings are shared references with the source object, and showTimes and lastShowTime
     * are not touched.
     */
    public void setNewsBean(DialogBeans remoteNewsBean) {
        setId(remoteNewsBean.getId());
        setPercent(remoteNewsBean.getPercent());
        setAfterInstallDays(remoteNewsBean.getAfterInstallDays());
        setBegin(remoteNewsBean.getBegin());
        setEnd(remoteNewsBean.getEnd());
        setTimes(remoteNewsBean.getTimes());
        setSpacingTime(remoteNewsBean.getSpacingTime());
        setType(remoteNewsBean.getType());
        setTitle(remoteNewsBean.getTitle());
        setContent(remoteNewsBean.getContent());
        setPicUrl(remoteNewsBean.getPicUrl());
        setUrl(remoteNewsBean.getUrl());
        setButton(remoteNewsBean.getButton());
        setShowIcon(remoteNewsBean.isShowIcon());
    }
}
