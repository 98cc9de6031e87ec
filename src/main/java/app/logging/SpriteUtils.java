/*
 * Checks whether any spinner sprite is running, and forwards long keys with a shared array to
 * StringDecoder.decode.
 */
package app.logging;

import app.codeless.StringDecoder;

import com.github.ybq.android.spinkit.sprite.Sprite;

public final class SpriteUtils {
    /**
     * Its slot stays writable by any caller, which changes what both decode methods pass on.
     */
    public static final String[] placeholders = new String[1];
    static {
        placeholders[0] = "";
    }

    /**
     * Stops at the first running sprite; an empty argument list gives false.
     */
    public static boolean isAnyRunning(Sprite... sprites) {
        for (Sprite s : sprites) {
            if (s.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static String decode(long time) {
        return StringDecoder.decode(time, placeholders);
    }

    // The same lookup under the name other callers use.
    public static String toText(long key) {
        return StringDecoder.decode(key, placeholders);
    }
}
