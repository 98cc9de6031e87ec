/*
 * A value object wrapping an encoding name. Equality and hashing depend only on that name.
 */
package app.tasks3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String str) {
        this.name = str;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    @NonNull
    public final String toString() {
        // For example, the name "proto" prints as Encoding{name="proto"}.
        return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
    }

    @Override
    public final int hashCode() {
        // The XOR is applied to every instance alike, so equal names still give equal hashes and
        // the result stays consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }
}
