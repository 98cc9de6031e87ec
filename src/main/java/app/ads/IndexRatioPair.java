/*
 * Immutable pair of an int index and a float ratio; the no-argument constructor fixes both at
 * zero. equals uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, consistent with
 * hashCode built on floatToIntBits.
 */
package app.ads;

import androidx.annotation.Nullable;

public final class IndexRatioPair {

    public final int index;
    public final float ratio;

    public IndexRatioPair() {
        index = 0;
        ratio = 0;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IndexRatioPair.class != obj.getClass()) {
            return false;
        }
        IndexRatioPair other = (IndexRatioPair) obj;
        return this.index == other.index && Float.compare(other.ratio, this.ratio) == 0;
    }

    @Override
    public final int hashCode() {
        // For the zero fields: (527 + 0) * 31 = 16337, plus floatToIntBits(0f) = 0, gives 16337.
        int result = (527 + this.index) * 31;
        return Float.floatToIntBits(this.ratio) + result;
    }
}
