package app.db.greendao;

import com.google.gson.annotations.SerializedName;

public final class SearchRingCenter {

    /**
     * The JSON key "id" fills recordId. Both ids are boxed, so they may be null.
     */
    @SerializedName("id")
    public Long recordId;

    @SerializedName(value = "searchValue")
    public String searchValue;

    @SerializedName(value = "keyValue")
    public String keyValue;

    @SerializedName(value = "ringId")
    public Long ringId;

    /**
     * Arguments go recordId, ringId, searchValue, keyValue, which is not the field order.
     */
    public SearchRingCenter(Long recordId, Long ringId, String searchValue, String keyValue) {
        this.recordId = recordId;
        this.ringId = ringId;
        this.searchValue = searchValue;
        this.keyValue = keyValue;
    }

    public SearchRingCenter() {
    }

}
