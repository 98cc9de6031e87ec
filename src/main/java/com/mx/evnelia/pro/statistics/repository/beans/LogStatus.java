package com.mx.evnelia.pro.statistics.repository.beans;

import com.google.gson.annotations.SerializedName;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;

import java.io.Serializable;

import app.strings2.StringTable;

/**
 * One ad entry of a sense configuration, filled by Gson from the serialized names below.
 */
public class LogStatus implements Serializable {
    @SerializedName("name")
    public int name;

    @SerializedName("namePercent")
    public int namePercent;

    @SerializedName("type")
    public int type;

    @SerializedName("typePercent")
    public int typePercent;

    @SerializedName("adid")
    public String adid;

    /**
     * The name and type codes are printed through PlatformName and PlatformType rather than as raw
     * ints. The trailing "'}" closes the quote that the preceding table string opens around adid.
     */
    @Override
    public String toString() {
        return StringTable.lookup(-51917429947262L) +
                PlatformName.getName(name) +
                StringTable.lookup(-51986149423998L) +
                namePercent +
                StringTable.lookup(-52050573933438L) +
                PlatformType.getName(type) +
                StringTable.lookup(-52084933671806L) +
                typePercent + StringTable.lookup(-52149358181246L) +
                adid +
                "'}";
    }

    /**
     * Used for deserialization. The ints start at 0 and adid starts as null until the fields are
     * filled.
     */
    public LogStatus() {
    }

    public LogStatus(int name, int namePercent, int type, int typePercent, String adid) {
        this.name = name;
        this.namePercent = namePercent;
        this.type = type;
        this.typePercent = typePercent;
        this.adid = adid;
    }

}
