/*
 * Mutable data for one caption cue: timing, position, colors, style and spans; text colors start
 * null and the window offset at zero.
 */
package caption;

import androidx.annotation.ColorInt;

import java.util.ArrayList;

public final class CaptionCue {
    @ColorInt
    public int[] textColors = null;
    public int windowX = 0;
    public int windowY = 0;
    public final ArrayList spans = new ArrayList<>();
    public int startTime;
    public int endTime;
    public CaptionStyle style;
    public int line;
    public boolean vertical;
    public int position;
    @ColorInt
    public int backgroundColor;
}
