package app.error2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The class which holds various ad sizes.
 */
public final class AdSize2 {

    /**
     * Width of the ad size
     */
    public int width;

    /**
     * Height of the ad size
     */
    public int height;

    /**
     * The Size of medium rectangle : 300x250
     */
    public static final AdSize2 MEDIUM_RECTANGLE = new AdSize2(300, 250);

    /**
     * The Size of interstitial portrait: 320x480
     */
    public static final AdSize2 INTERSTITIAL_PORTRAIT = new AdSize2(320, 480);

    /**
     * The Size of interstitial landscape: 480x320
     */
    public static final AdSize2 INTERSTITIAL_LANDSCAPE = new AdSize2(480, 320);

    /**
     * The Size of tablet portrait : 768x1024
     */
    public static final AdSize2 TABLET_PORTRAIT = new AdSize2(768, 1024);

    /**
     * The Size of tablet landscape : 1024x768
     */
    public static final AdSize2 TABLET_LANDSCAPE = new AdSize2(1024, 768);

    /**
     * Leaves width and height at the int default of 0, so toString gives "0x0" until the public
     * fields are assigned.
     */
    public AdSize2() {
    }

    /**
     * @param width : Width of the ad size
     * @param height: Height of the ad size
     */
    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Compare the {@code width} and {@code height} of the two ad sizes
     *
     * @param object {@link Object} the object to compare
     * @return {@code true} if {@code width} and {@code height} values are same
     */
    @Override
    public final boolean equals(@Nullable Object object) {
        if (object == this) return true;

        // Also rejects null, because instanceof is false for null. No class comparison is needed
        // beyond this since the class is final.
        if (!(object instanceof AdSize2)) return false;

        AdSize2 customAdSize = (AdSize2) object;
        // Two distinct instances with the same dimensions compare equal, e.g. new AdSize2(300,
        // 250) equals MEDIUM_RECTANGLE.
        return (width == customAdSize.width && height == customAdSize.height);
    }

    /**
     * Gets hash code derived from {@code width} and {@code height}.
     *
     * @return the hash code of the ad size dimensions
     */
    @Override
    public final int hashCode() {
        return 31 * width + height;
    }

    /**
     * Gets size of ad slot in the format width x height
     *
     * @return {@link String} containing ad dimension in the format width x height
     */
    @NonNull
    @Override
    public final String toString() {
        // No spaces around the separator: MEDIUM_RECTANGLE gives "300x250".
        return width + "x" + height;
    }
}
