package app.ads.model2;

/**
 * Ad request model class for managing all Ad necessary Info.
 */
public final class AdInfo {
    /**
     * All fields are public and mutable after construction.
     */
    public String adId;
    public String bidId;
    public String adUnitId;
    public String adMarkup;
    public Integer adSize;

    /**
     * size is an Integer, so it may be null.
     */
    public AdInfo(String adId, String bidId, String adUnitId, String markup, Integer size) {
        this.adId = adId;
        this.bidId = bidId;
        this.adUnitId = adUnitId;
        this.adMarkup = markup;
        this.adSize = size;
    }
}
