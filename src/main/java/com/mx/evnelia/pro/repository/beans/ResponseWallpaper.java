/*
 * Gson target for one element of ResponseWallpaperData.results: ids, name, type, sort, two image
 * strings, a text colour string read from text_color, and isFav.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseWallpaper implements Serializable {

    /**
     * A fixed serialization id; changing it stops previously serialized instances from loading.
     */
    private static final long serialVersionUID = 555L;

    @SerializedName("itemId")
    public long itemId;

    /**
     * A boxed Long, so it is null when the JSON omits wallpagerId, while itemId then stays 0.
     */
    @SerializedName("wallpagerId")
    public Long wallpagerId;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("sort")
    public int sort;

    @SerializedName("conImage")
    public String conImage;

    @SerializedName("preImage")
    public String preImage;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("isFav")
    public boolean isFav;

}
