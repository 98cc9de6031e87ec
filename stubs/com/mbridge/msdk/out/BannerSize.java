// Stand-in for the Mintegral SDK: banner size (the callers pass 4 for a standard banner and 2 for
// a medium rectangle).
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int MEDIUM_TYPE = 2;
    public static final int STANDARD_TYPE = 4;

    final int type;

    public BannerSize(int type, int width, int height) {
        this.type = type;
    }
}
