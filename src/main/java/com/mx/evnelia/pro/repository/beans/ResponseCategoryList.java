/*
 * Gson target that parses the rings array straight into com.mx.evnelia.pro.greendao.Ring objects
 * rather than into ResponseRing. It carries a separate totalNumber alongside them.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;
import com.mx.evnelia.pro.greendao.Ring;

import java.io.Serializable;
import java.util.List;

public class ResponseCategoryList implements Serializable {

    @SerializedName("rings")
    private List<Ring> rings;

    /**
     * Read from its own JSON key and never derived from rings, so it need not equal rings.size().
     */
    @SerializedName("totalNumber")
    private int totalNumber;

    public List<Ring> getRings() {
        return rings;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setRings(List<Ring> rings) {
        this.rings = rings;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
