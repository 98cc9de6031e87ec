/*
 * Contract for adding and removing non-null AppComponents observers.
 */
package app.ads.handlers;

import androidx.annotation.NonNull;

public interface LifecycleRegistrar {
    void addObserver(@NonNull AppComponents observer);

    void removeObserver(@NonNull AppComponents observer);
}
