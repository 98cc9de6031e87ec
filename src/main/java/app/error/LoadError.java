/*
 * Immutable error value that pairs a numeric code with a readable message. The static factories
 * fix the code for each kind: ofUnknown uses 0, ofNetworkError 2, ofInvalidRequest 3 and
 * ofInternal 5, and the shared NO_INTERNET constant uses 1. ofException builds its text from a
 * message and a throwable, then delegates to ofUnknown.
 */
package app.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadError {

    public static final LoadError NO_INTERNET = new LoadError(1, "No internet connection");

    public final int code;
    public final String message;

    public LoadError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    public static LoadError ofUnknown(@NonNull String message) {
        return new LoadError(0, message);
    }

    @NonNull
    public static LoadError ofNetworkError(@NonNull String message) {
        return new LoadError(2, message);
    }

    @NonNull
    public static LoadError ofInvalidRequest(@NonNull String message) {
        return new LoadError(3, message);
    }

    @NonNull
    public static LoadError ofInternal(@NonNull String message) {
        return new LoadError(5, message);
    }

    @NonNull
    public static LoadError ofException(@NonNull String message, @Nullable Throwable e) {
        // If e is null, or building the text throws, the catch falls back to the bare message,
        // still with code 0.
        try {
            // For the message "Load failed" and an IOException with the text "timeout", the result
            // is "Load failed - java.io.IOException: timeout".
            StringBuilder builder = new StringBuilder(message).append(" - ").append(e.getClass().getName());

            String exceptionMessage = e.getMessage();
            if (!TextUtils.isEmpty(exceptionMessage)) {
                builder.append(": ").append(exceptionMessage);
            }

            return ofUnknown(builder.toString());
        } catch (Throwable t) {
            // fall back to the plain message below
        }

        return ofUnknown(message);
    }

    @NonNull
    @Override
    public String toString() {
        // Renders as, for example, "(1) No internet connection".
        return String.format("(%s) %s", code, message);
    }

}
