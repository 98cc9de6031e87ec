/*
 * Carries an MRAID result: the four-int constructor marks success with the message Ok and stores
 * the size and offset, while the message constructor marks failure and leaves all four ints at
 * zero.
 */
package mraid;

import androidx.annotation.Nullable;

public final class MraidResult {
    public final boolean success;
    @Nullable
    public final String message;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;

    public MraidResult(
            int width,
            int height,
            int offsetX,
            int offsetY) {
        this.success = true;
        this.message = "Ok";
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public MraidResult(@Nullable String message) {
        this.success = false;
        this.message = message;
    }
}
