// Stand-in for the Vungle SDK: banner sizes in dp.
package com.vungle.ads;

public class VungleAdSize {
    public static final VungleAdSize BANNER = new VungleAdSize(320, 50);
    public static final VungleAdSize MREC = new VungleAdSize(300, 250);

    final int width;
    final int height;

    VungleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
