/*
 * Gson-mapped and Serializable record of one dialog's settings: an id, percent, afterInstallDays,
 * begin and end timestamps, times, spacingTime, type, title, content, picUrl, url, button text and
 * a showIcon flag. Every field is public and also has a plain getter and setter. The class holds
 * no logic, so any checks on these values must be done by its callers. LocalDialogBeans extends it
 * and can copy an instance field by field.
 */
package com.evtavia.fcm.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance be written with Java serialization, for example as an Intent
 * extra. Gson fills the public fields directly by reflection and does not call the setters.
 */
public class DialogBeans implements Serializable {



    /**
     * Each SerializedName key equals its field name. Renaming a Java field keeps the JSON key,
     * while editing the annotation string changes which key fills the field.
     */
    @SerializedName("id")
    public String id;

    /**
     * When this key, like any other, is absent from the JSON, Gson leaves the field at its
     * default: 0 for ints and longs, false for booleans, null for Strings.
     */
    @SerializedName("percent")
    public int percent;
    @SerializedName("afterInstallDays")
    public int afterInstallDays;

    /**
     * begin and end are longs, so JSON numbers beyond the int range, such as millisecond
     * timestamps, fit without overflow.
     */
    @SerializedName("begin")
    public long begin;

    @SerializedName("end")
    public long end;
    @SerializedName("times")
    public int times;

    @SerializedName("spacingTime")
    public int spacingTime;
    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("picUrl")
    public String picUrl;
    @SerializedName("url")
    public String url;

    @SerializedName("button")
    public String button;

    @SerializedName("showIcon")
    public boolean showIcon;

    /**
     * Prints all fourteen fields in declaration order, with the String values quoted.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "id='" + id + '\'' +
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

    /**
     * The no-arg constructor leaves every field at its default. Gson can build an instance through
     * it before setting the fields found in the JSON.
     */
    public DialogBeans() {
    }

    /**
     * Parameters follow the field declaration order, and each value or reference is stored exactly
     * as passed.
     */
    public DialogBeans(String id, int percent, int afterInstallDays, long begin, long end, int times, int spacingTime, int type, String title, String content, String picUrl, String url, String button, boolean showIcon) {
        this.id = id;
        this.percent = percent;
        this.afterInstallDays = afterInstallDays;
        this.begin = begin;
        this.end = end;
        this.times = times;
        this.spacingTime = spacingTime;
        this.type = type;
        this.title = title;
        this.content = content;
        this.picUrl = picUrl;
        this.url = url;
        this.button = button;
        this.showIcon = showIcon;
    }

    public String getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public int getAfterInstallDays() {
        return afterInstallDays;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public int getTimes() {
        return times;
    }

    public int getSpacingTime() {
        return spacingTime;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getButton() {
        return button;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setAfterInstallDays(int afterInstallDays) {
        this.afterInstallDays = afterInstallDays;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setSpacingTime(int spacingTime) {
        this.spacingTime = spacingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
