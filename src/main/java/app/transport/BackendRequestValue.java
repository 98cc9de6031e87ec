/*
 * Concrete holder for a BackendRequest's events and extras with value semantics. Two requests are
 * equal when their events are equal and their extras bytes match element by element, and the hash
 * code and string form follow the same content-based rules.
 */
package app.transport;

import androidx.annotation.Nullable;

import app.transport.model.EventBuilder;

import java.util.Arrays;

public final class BackendRequestValue extends BackendRequest {
    public final Iterable<EventBuilder> events;
    public final byte[] extras;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendRequest) {
            BackendRequest backendRequest = (BackendRequest) obj;
            // When the other object is this class, its extras field is read directly; otherwise
            // extras() is called. Arrays.equals treats two null arrays as equal and a null against
            // a non-null array as different.
            if (!this.events.equals(backendRequest.events()) || !Arrays.equals(this.extras, backendRequest instanceof BackendRequestValue ? ((BackendRequestValue) backendRequest).extras : backendRequest.extras())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The events hash is mixed with the constant 1000003 and then XORed with the content hash
        // of extras, so requests that are equal under equals get the same hash.
        return Arrays.hashCode(this.extras) ^ ((this.events.hashCode() ^ 1000003) * 1000003);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BackendRequest{events=");
        stringBuilder.append(this.events);
        stringBuilder.append(", extras=");
        // Arrays.toString prints the byte values, or "null" when extras is null.
        stringBuilder.append(Arrays.toString(this.extras));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public BackendRequestValue(Iterable<EventBuilder> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    public final Iterable<EventBuilder> events() {
        return this.events;
    }

    @Nullable
    public final byte[] extras() {
        return this.extras;
    }

}
