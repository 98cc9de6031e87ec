package com.github.dranorix.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseResults<T> implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("code")
    private int code;
    /**
     * Returns code when status is 0 or absent from the JSON, so a response carrying either field
     * yields a result code.
     */
    public int getStatus() {
        return status==0?code:status;
    }

    @SerializedName("msg")
    public String msg;

    @SerializedName("results")
    public List<T> data;

}
