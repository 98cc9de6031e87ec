/*
 * Gathers four parts of one JSON response: key/value ResponseServerBean entries, ResponseFestival
 * items, AdMessage objects keyed by string, and DialogBeans. Gson fills it by the annotated keys,
 * or the constructor sets all four at once. Getters return the stored list and map objects
 * themselves, so changes made through them alter this object.
 */
package com.mx.evnelia.pro.repository.beans;

import com.github.dranorix.beans.ResponseFestival;
import com.google.gson.annotations.SerializedName;
import com.evtavia.fcm.beans.DialogBeans;
import com.mx.evnelia.pro.adplatform.beans.AdMessage;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ResponseConfigBean implements Serializable {

    /**
     * Each element is a keyName/keyValue pair of strings, so whoever reads an entry must parse any
     * typed value out of it.
     */
    @SerializedName("roductSpec")
    private List<ResponseServerBean> serverConfigs;
    /**
     * 服务器返回通用节日数据
     */
    @SerializedName("comonFestival")
    private List<ResponseFestival> commonFestivals;
    /**
     * Gson builds the map from a JSON object, and each property name becomes a key; a property
     * name that appears twice makes Gson fail with a JsonSyntaxException.
     */
    @SerializedName("placement")
    private Map<String, AdMessage> placements;
    @SerializedName("productMsg")
    private List<DialogBeans> productMsgs;

    /**
     * Argument order matches the field order; the collections are stored as passed, so later
     * changes to them show through this object.
     */
    public ResponseConfigBean(List<ResponseServerBean> serverConfigs, List<ResponseFestival>
        commonFestivals, Map<String, AdMessage> placements, List<DialogBeans> productMsgs) {
        this.serverConfigs = serverConfigs;
        this.commonFestivals = commonFestivals;
        this.placements = placements;
        this.productMsgs = productMsgs;
    }

    public List<ResponseFestival> getCommonFestivals() {
        return commonFestivals;
    }

    public Map<String, AdMessage> getPlacements() {
        return placements;
    }

    public List<DialogBeans> getProductMsgs() {
        return productMsgs;
    }

    public List<ResponseServerBean> getServerConfigs() {
        return serverConfigs;
    }

    public void setCommonFestivals(List<ResponseFestival> commonFestivals) {
        this.commonFestivals = commonFestivals;
    }

    public void setPlacements(Map<String, AdMessage> placements) {
        this.placements = placements;
    }

    public void setProductMsgs(List<DialogBeans> productMsgs) {
        this.productMsgs = productMsgs;
    }

    public void setServerConfigs(List<ResponseServerBean> serverConfigs) {
        this.serverConfigs = serverConfigs;
    }

}
