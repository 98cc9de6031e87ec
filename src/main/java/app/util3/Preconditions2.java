/*
 * Static guards that throw IllegalArgumentException with the caller's message on a false
 * condition, or NullPointerException with a fixed message on null; checkNotNull returns its
 * argument so it can be used inline.
 */
package app.util3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Preconditions2 {
    public static void checkArgument(boolean expression, @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        return obj;
    }
}
