/*
 * Mutable holder for caption styling: palette, row count, font flags, sizes, padding and four
 * margins, defaulting to zero, false or null.
 */
package caption;

import androidx.annotation.ColorInt;

public final class CaptionStyle {
    @ColorInt
    public int[] palette;
    public int rowCount;
    public int edgeSize;
    public boolean bold;
    public boolean italic;
    public int lineHeight;
    public int windowPadding;
    public int textSize;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
}
