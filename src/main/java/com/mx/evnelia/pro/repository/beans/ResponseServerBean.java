/*
 * Gson target for one string key/value pair; the JSON keys keyname and keyvalue are all lowercase,
 * while the Java fields use camel case.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseServerBean implements Serializable {

    @SerializedName("keyname")
    public String keyName;

    @SerializedName("keyvalue")
    public String keyValue;

}
