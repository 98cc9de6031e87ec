/*
 * Lookup tables indexed by header codes, plus a frame-size calculation whose formula depends on
 * the sample rate that fscod selects.
 */
package app.ads;

public final class AudioFrameTables {
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] LOW_SAMPLE_RATES = {24000, 22050, 16000};
    public static final int[] BLOCKS_PER_SYNCFRAME = {1, 2, 3, 6};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final int[] BITRATE_BY_HALF_FRMSIZECOD = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_441KHZ = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /** Returns the frame size in bytes, or -1 if the codes are out of range. */
    public static int getFrameSize(int fscod, int frmsizecod) {
        // The check admits fscod 0 to 2 and frmsizecod 0 to 37, since 37 / 2 = 18 is the last
        // index of both 19-entry tables.
        int halfFrmsizecod = frmsizecod / 2;
        if (fscod >= 0 && fscod < 3 && frmsizecod >= 0 && halfFrmsizecod < 19) {
            int sampleRate = SAMPLE_RATES[fscod];
            // At 44100 the table entry, plus one when frmsizecod is odd, is doubled: fscod 1 with
            // frmsizecod 3 gives (1 + 87) * 2 = 176.
            if (sampleRate == 44100) {
                int[] syncframeSizes = SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_441KHZ;
                return (frmsizecod % 2 + syncframeSizes[halfFrmsizecod]) * 2;
            }
            int bitrate = BITRATE_BY_HALF_FRMSIZECOD[halfFrmsizecod];
            // Other rates scale the bitrate entry: fscod 0 with frmsizecod 4 gives 48 * 4 = 192,
            // and fscod 2 with the same code gives 48 * 6 = 288.
            if (sampleRate == 32000) {
                return bitrate * 6;
            }
            return bitrate * 4;
        }
        return -1;
    }
}
