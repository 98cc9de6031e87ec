/*
 * Small int helpers: isMatch and minusOne throw NullPointerException when their first argument is
 * 0.
 */
package ads.events;

public final class IntArrayUtils {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6};

    public static boolean isMatch(int i, int i2) {
        if (i != 0) {
            return i == i2;
        }
        throw null;
    }

    public static int minusOne(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    /**
     * Returns the first i values of sequence, so 3 gives {1, 2, 3}; an i above 6 throws.
     */
    public static int[] copyPrefix(int i) {
        int[] iArr = new int[i];
        System.arraycopy(sequence, 0, iArr, 0, i);
        return iArr;
    }
}
