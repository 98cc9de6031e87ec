/*
 * Holds three flags for a VAST tag. The first constructor reads followAdditionalWrappers,
 * allowMultipleAds and fallbackOnNoAd from the tag's attributes, passing true as the default for
 * each. The no-argument constructor sets all three to true.
 */
package vast.error;

import com.explorestack.iab.vast.tags.VastXmlTag;

public final class VastTagOptions {
    public boolean followWrappers;

    public boolean allowMultipleAds;

    public boolean fallbackOnNoAd;

    public VastTagOptions(VastXmlTag vastTag) {
        boolean followAdditionalWrappers = vastTag.getBooleanAttributeValueByName("followAdditionalWrappers", true);
        boolean allowMultipleAds = vastTag.getBooleanAttributeValueByName("allowMultipleAds", true);
        boolean fallbackOnNoAd = vastTag.getBooleanAttributeValueByName("fallbackOnNoAd", true);
        // followWrappers takes its value from the attribute named followAdditionalWrappers.
        this.followWrappers = followAdditionalWrappers;
        this.allowMultipleAds = allowMultipleAds;
        this.fallbackOnNoAd = fallbackOnNoAd;
    }

    public VastTagOptions() {
        this.followWrappers = true;
        this.allowMultipleAds = true;
        this.fallbackOnNoAd = true;
    }
}
