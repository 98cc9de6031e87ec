// Stand-in for the ironSource SDK: the data of one impression (a blank ad earns 0).
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adUnit;

    public ImpressionData(String adUnit) {
        this.adUnit = adUnit;
    }

    public Double getRevenue() {
        return 0.0;
    }

    public String getAdNetwork() {
        return "ironSource";
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getInstanceName() {
        return null;
    }
}
