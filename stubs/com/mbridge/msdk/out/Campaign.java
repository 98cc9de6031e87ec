// Stand-in for the Mintegral SDK: a blank native ad's content.
package com.mbridge.msdk.out;

public class Campaign {
    public String adCall = "";

    public String getAppName() {
        return "";
    }

    public String getAppDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public int getVideoLength() {
        return 0;
    }

    public int getAdchoiceSizeWidth() {
        return 0;
    }

    public int getAdchoiceSizeHeight() {
        return 0;
    }
}
