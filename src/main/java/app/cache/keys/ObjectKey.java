/*
 * Wraps any non-null object as a cache key whose identity comes from that object's own equals and
 * hashCode. Its digest is the bytes of the object's toString in Key.CHARSET.
 */
package app.cache.keys;

import app.tasks.Key;

import android.support.v4.media.OooO0OO_2;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(@NonNull Object obj) {
        // Rejecting null here lets equals, hashCode, toString and updateDigest dereference key
        // without checks.
        Objects.requireNonNull(obj, "Argument must not be null");
        this.key = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            // Only another ObjectKey can be equal; a raw object equal to the wrapped key still
            // compares false.
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    @Override
    public final String toString() {
        return OooO0OO_2.OooO00o("ObjectKey{object=").append(this.key).append('}').toString();
    }

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Two keys whose objects share a toString feed identical bytes to the digest, even if
        // equals says they differ.
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
