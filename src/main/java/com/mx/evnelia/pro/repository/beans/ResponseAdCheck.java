/*
 * Gson target for three day/pass pairs with the prefixes b_, f_ and n_; a key missing from the
 * JSON leaves its int at 0 and its boolean at false.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseAdCheck implements Serializable {
    @SerializedName("b_day")
    public int b_day;
    @SerializedName("b_ispass")
    public boolean b_ispass;
    @SerializedName("f_day")
    public int f_day;
    @SerializedName("f_ispass")
    public boolean f_ispass;
    @SerializedName("n_day")
    public int n_day;
    @SerializedName("n_ispass")
    public boolean n_ispass;
}
