/*
 * Carries the integer status field that Gson reads from a JSON response.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponseStatus implements Serializable {
    @SerializedName("status")
    public int status;

}
