/*
 * Static, stateless helpers for byte grids in which a cell equal to 1 makes the white checks fail.
 * The class also converts dp to pixels and interleaves strings.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.matrix.ByteMatrix;

public final class BitMatrixUtils {

    /**
     * Adds 3 plus one per extra cell for every run of five or more equal cells in each line; a run
     * of 7 adds 3 + 2 = 5. With transpose false each line is a grid column read as grid[col][row];
     * with true it is a grid row.
     */
    public static int computeRunPenalty(ByteMatrix matrix, boolean transpose) {
        int outerSize = transpose ? matrix.height : matrix.width;
        int innerSize = transpose ? matrix.width : matrix.height;
        byte[][] grid = matrix.grid;
        int penalty = 0;

        for (int row = 0; row < outerSize; row++) {
            // Starting with runLength 0 makes the first cell of a line begin a run of length 1,
            // whatever its value.
            byte pivot = -1;
            int runLength = 0;
            for (int col = 0; col < innerSize; col++) {
                byte cell = transpose ? grid[row][col] : grid[col][row];
                if (cell == pivot) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }
                    runLength = 1;
                    pivot = cell;
                }
            }
            // The run still open at the end of a line is scored here, because inside the loop a
            // run is scored only when a different cell ends it.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }

        return penalty;
    }

    /**
     * Uses the display density of the context's resources; the cast truncates the float result
     * toward zero.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Both bounds are clamped to the row, so out-of-range values are allowed; an empty or inverted
     * range returns true.
     */
    public static boolean isRangeWhite(byte[] row, int from, int to) {
        int lo = Math.max(from, 0);
        int hi = Math.min(to, row.length);
        for (int i = lo; i < hi; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only from and to are clamped, to the number of rows, so col must be a valid index in every
     * scanned row.
     */
    public static boolean isColumnWhite(byte[][] grid, int col, int from, int to) {
        int lo = Math.max(from, 0);
        int hi = Math.min(to, grid.length);
        for (int r = lo; r < hi; r++) {
            if (grid[r][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Alternates characters starting with primary, so "ace" and "bd" give "abcde". Primary must be
     * as long as secondary or one character longer, otherwise IllegalArgumentException is thrown.
     */
    public static String interleave(String primary, String secondary) {
        int lengthDiff = primary.length() - secondary.length();
        if (lengthDiff < 0 || lengthDiff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(primary.length() + secondary.length());
        for (int i = 0; i < primary.length(); i++) {
            builder.append(primary.charAt(i));
            if (secondary.length() > i) {
                builder.append(secondary.charAt(i));
            }
        }
        return builder.toString();
    }
}
