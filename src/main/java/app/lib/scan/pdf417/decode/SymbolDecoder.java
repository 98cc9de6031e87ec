/*
 * Maps the eight measured bar and space widths of one PDF417 codeword to a value from
 * PDF417Common.SYMBOL_TABLE. decode first resamples the widths onto 17 modules and keeps the
 * resulting bit pattern if the table knows it. Otherwise findClosestSymbol picks the table entry
 * whose relative widths lie nearest.
 */
package app.lib.scan.pdf417.decode;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.pdf417.PDF417Common;

public final class SymbolDecoder {
    /**
     * Row i holds the width fractions of table entry i, with the first element at index 0.
     */
    public static final float[][] SYMBOL_PATTERNS;

    static {
        // relative widths of the 8 bars and spaces of every symbol in the table
        SYMBOL_PATTERNS = new float[PDF417Common.SYMBOL_TABLE.length][8];
        for (int i = 0; i < PDF417Common.SYMBOL_TABLE.length; i++) {
            int symbol = PDF417Common.SYMBOL_TABLE[i];
            int currentBit = symbol & 1;
            for (int j = 0; j < 8; j++) {
                float size = 0;
                while ((symbol & 1) == currentBit) {
                    size += 1.0f;
                    symbol >>= 1;
                }
                currentBit = symbol & 1;
                // Runs are read from the low bits upward, so they fill the row from its end;
                // dividing by 17 turns module counts into fractions.
                SYMBOL_PATTERNS[i][8 - j - 1] = size / 17.0F;
            }
        }
    }

    /**
     * Appends each width as that many bits, 1 for even (bar) indices and 0 for odd ones; widths
     * [2,1,1] give 1101 = 13.
     */
    public static int toBits(int[] pixels) {
        long n = 0;
        for (int i = 0; i < pixels.length; i++) {
            for (int j = 0; j < pixels[i]; j++) {
                n <<= 1;
                n |= i % 2 != 0 ? 0L : 1L;
            }
        }

        return (int) n;
    }

    /**
     * Scores each row by squared distance to the width fractions and stops summing a row once it
     * can no longer win. A total of 0 or 1 leaves every fraction at 0.
     */
    public static int findClosestSymbol(int[] pixels) {
        int sum = MathUtils.sum(pixels);
        float[] normalized = new float[8];
        if (sum > 1) {
            for (int i = 0; i < normalized.length; i++) {
                normalized[i] = (float) pixels[i] / sum;
            }
        }
        float d = Float.MAX_VALUE;
        int index = -1;
        for (int i = 0; i < SYMBOL_PATTERNS.length; i++) {
            float[] expected = SYMBOL_PATTERNS[i];
            float di = 0;
            for (int j = 0; j < 8; j++) {
                float diff = expected[j] - normalized[j];
                di += diff * diff;
                if (di >= d) {
                    break;
                }
            }
            if (di < d) {
                d = di;
                index = PDF417Common.SYMBOL_TABLE[i];
            }
        }
        return index;
    }

    /**
     * When the table holds the pattern, returns the bit pattern itself, not the codeword.
     */
    public static int getValidSymbol(int[] pixels) {
        int bits = toBits(pixels);
        int index = PDF417Common.getCodeword(bits);
        if (index == -1) {
            return -1;
        }
        return bits;
    }

    public static int decode(int[] pixels) {
        int symbol = getValidSymbol(normalize(pixels));
        if (symbol != -1) {
            return symbol;
        }
        return findClosestSymbol(pixels);
    }

    public static int[] normalize(int[] pixels) {
        // resample the measured widths onto 17 modules
        float m = MathUtils.sum(pixels);
        int[] normalized = new int[8];
        int pos = 0;
        int offset = 0;
        for (int i = 0; i < 17; i++) {
            // Sample i sits at the centre of module i, and the element advances once its right
            // edge is at or before it. With m=34 and a first width of 4, samples at 1 and 3 fall
            // in element 0, and at 5 it moves on.
            if (pixels[pos] + offset <= m / 34.0F + i * m / 17.0F) {
                offset += pixels[pos];
                pos++;
            }
            normalized[pos]++;
        }
        return normalized;
    }
}
