/*
 * Keeps result as a raw Gson JsonObject tree instead of a typed class, so callers read its
 * properties by name; status is a plain int.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseLogicCate implements Serializable {

    @SerializedName("status")
    public int status;
    @SerializedName("result")
    public JsonObject result;

}
