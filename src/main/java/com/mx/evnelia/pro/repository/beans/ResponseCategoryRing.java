/*
 * Gson target pairing a status code and totalNumber with a list of ResponseRing results; fields
 * absent from the JSON stay 0 or null.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseCategoryRing implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("totalNumber")
    public int totalNumber;

    @SerializedName("results")
    public List<ResponseRing> results;

}
