/*
 * Generic wrapper of an int code and a result list; Gson fills List<T> with T objects only when it
 * is given the full parameterized type.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseServerResultList<T> implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("result")
    public List<T> results;

}
