package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/**
 * Value wrapper around one boolean; OooO0O0 is the shared false instance.
 */
public final class o00_2 {
    public static final o00_2 OooO0O0 = new o00_2(false);
    public final boolean OooO00o;

    public o00_2(boolean z) {
        this.OooO00o = z;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || this.OooO00o != ((o00_2) obj).OooO00o) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Matches equals: false hashes to 1 and true to 0.
        return !this.OooO00o ? 1 : 0;
    }
}
