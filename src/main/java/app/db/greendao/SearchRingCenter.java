package app.db.greendao;

import com.google.gson.annotations.SerializedName;

public final class SearchRingCenter {

    /**
     * The JSON key "id" fills id, the key that SearchRingCenterDao reads and writes. Both ids are boxed, so they may be null.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName(value = "searchValue")
    public String searchValue;

    @SerializedName(value = "keyValue")
    public String keyValue;

    @SerializedName(value = "ringId")
    public Long ringId;

    /**
     * Arguments go id, ringId, searchValue, keyValue, which is not the field order.
     */
    public SearchRingCenter(Long id, Long ringId, String searchValue, String keyValue) {
        this.id = id;
        this.ringId = ringId;
        this.searchValue = searchValue;
        this.keyValue = keyValue;
    }

    public SearchRingCenter() {
    }

}
