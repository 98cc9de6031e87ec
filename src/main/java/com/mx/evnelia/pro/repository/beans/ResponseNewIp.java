/*
 * Gson target for four string fields, query, countryCode, lon and lat; lon and lat stay text, so
 * numeric use needs parsing first.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseNewIp implements Serializable {

    @SerializedName("query")
    public String query;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("lon")
    public String lon;
    @SerializedName("lat")
    public String lat;
}
