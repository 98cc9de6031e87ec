/*
 * Stores a data string and a signature string Base64-encoded in its fields and decodes them on
 * every read, so the getters give back the text the constructor or setters received. Encoding and
 * decoding both use flag 2 (Base64.NO_WRAP), so the stored value holds no line breaks. Gson sees
 * only the encoded fields, so JSON carries Base64 text. Null or empty input is stored as an empty
 * string and read back as one.
 */
package com.mx.evnelia.pro.bean;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseData implements Serializable {
    @SerializedName("data")
    private String data;
    @SerializedName("signature")
    private String signature;

    public PurchaseData(String data, String signature) {
        setData(data);
        setSignature(signature);
    }

    public String getData() {
        if (TextUtils.isEmpty(this.data)) {
            return "";
        }
        // getBytes and new String both use the platform default charset, the same one setData uses
        // to encode.
        return new String(Base64.decode(this.data.getBytes(), 2));
    }

    public String getSignature() {
        if (TextUtils.isEmpty(this.signature)) {
            return "";
        }
        return new String(Base64.decode(this.signature.getBytes(), 2));
    }

    public void setData(String data) {
        if (TextUtils.isEmpty(data)) {
            this.data = "";
        } else {
            this.data = Base64.encodeToString(data.getBytes(), 2);
        }
    }

    public void setSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            this.signature = "";
        } else {
            this.signature = Base64.encodeToString(signature.getBytes(), 2);
        }
    }
}
