package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The ringtone server's answer around one result: a status (200 when it went through), a message
 * and the result itself.
 */
public class ResponseResult<T> implements Serializable {
    @SerializedName("status")
    public int status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public T data;
}
