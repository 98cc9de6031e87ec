package com.github.dranorix.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The middleware server's answer around one result; ResponseResults is the same around a list.
 */
public class ResponseResult<T> implements Serializable {
    @SerializedName("status")
    public int status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public T data;
}
