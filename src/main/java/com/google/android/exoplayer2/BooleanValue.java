package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/**
 * Value wrapper around one boolean; FALSE is the shared false instance.
 */
public final class BooleanValue {
    public static final BooleanValue FALSE = new BooleanValue(false);
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || this.value != ((BooleanValue) obj).value) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Matches equals: false hashes to 1 and true to 0.
        return !this.value ? 1 : 0;
    }
}
