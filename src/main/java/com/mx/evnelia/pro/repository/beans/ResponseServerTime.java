/*
 * Gson target whose result key holds a nested State object with an int status, next to currentts,
 * which is kept as a string.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseServerTime implements Serializable {

    @SerializedName("result")
    public State result;
    @SerializedName("currentts")
    public String currentts;

    public static class State implements Serializable {
        @SerializedName("status")
        public int status;
    }

}
