/*
 * Pairs an appInfo result, wrapped in ResponseResult, with the list of ResponseAdRules read from
 * the triggerRule key. Gson fills it by those two keys, or the constructor sets both at once.
 * Getters and setters pass the same references in and out without copying.
 */
package com.mx.evnelia.pro.repository.beans;

import com.github.dranorix.repository.beans.ResponseResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseAppInfoBean implements Serializable {

    @SerializedName("appInfo")
    private ResponseResult<ResponseAppInfo> appInfo;

    /**
     * Null when the JSON lacks triggerRule, so code that iterates it must check for null first.
     */
    @SerializedName("triggerRule")
    private List<ResponseAdRules> triggerRule;

    public ResponseAppInfoBean(ResponseResult<ResponseAppInfo> appInfo, List<ResponseAdRules>
        triggerRule) {
        this.appInfo = appInfo;
        this.triggerRule = triggerRule;
    }

    public ResponseResult<ResponseAppInfo> getAppInfo() {
        return appInfo;
    }

    public List<ResponseAdRules> getTriggerRule() {
        return triggerRule;
    }

    public void setAppInfo(ResponseResult<ResponseAppInfo> appInfo) {
        this.appInfo = appInfo;
    }

    public void setTriggerRule(List<ResponseAdRules> triggerRule) {
        this.triggerRule = triggerRule;
    }
}
