package app.animation.content;

import android.content.res.Resources;

/**
 * Screen size of the device, read from the system's display metrics.
 */
public class ScreenDimens {
    /** Screen width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** One density-independent pixel in pixels: the unit that default sizes are made of. */
    public static float baseDimension() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
