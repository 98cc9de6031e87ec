/*
 * Maps grid cell (i, j) row-major, then multiplies by paddingPixels.
 */
package com.applovin.exoplayer2.e.j;

public final class GridIndexUtils {
    public static int scaledIndex(int numX, int i, int j, int paddingPixels) {
        return ((numX * i) + j) * paddingPixels;
    }
}
