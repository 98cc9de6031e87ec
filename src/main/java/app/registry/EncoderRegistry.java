/*
 * Keeps an ordered list of encoders, each tied to a resource class, and returns the first one
 * whose class accepts a requested type. append adds to the end and getEncoder scans in insertion
 * order, so when several entries match, the earliest registration wins; both methods lock the
 * registry.
 */
package app.registry;

import OooO.OooO0OO.OooO00o.OooOOOo.OooO_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> void append(@NonNull Class<Z> resourceClass,
                                        @NonNull OooO_2<Z> encoder) {
        entries.add(new Entry<>(resourceClass, encoder));
    }

    @Nullable
    public synchronized <Z> OooO_2<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        for (Entry<?> entry : entries) {
            // handles uses isAssignableFrom, so an entry registered for a supertype also matches
            // its subclasses; an entry for Object would match every request.
            if (entry.handles(resourceClass)) {
                //noinspection unchecked
                return (OooO_2<Z>) entry.encoder;
            }
        }
        // Reached when no entry matches, including when nothing has been appended yet.
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final OooO_2<T> encoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull OooO_2<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }

}
