package app.ad.config;

import androidx.annotation.NonNull;

/**
 * Implementers must return a non-null key for the object.
 */
public interface NamedItem {
    /**
     * Key of the object
     */
    @NonNull String getKey();
}
