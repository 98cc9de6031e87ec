/*
 * Immutable value holding width b, height c, rotation d and pixel width-to-height ratio e; it can
 * be rebuilt from a Bundle and is compared on all four fields.
 */
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.e.g.OooO0O0_2;
import com.applovin.exoplayer2.g_2;

public final class o implements g_2 {
    public static final o a = new o(0, 0);

    public static final g_2.a_2<o> f = OooO0O0_2.OooO0OO;

    @IntRange(from = 0)
    public final int c;
    @FloatRange(from = 0.0d, fromInclusive = false)
    public final float e;
    @IntRange(from = 0, to = 359)
    public final int d;
    @IntRange(from = 0)
    public final int b;

    public o(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // The two-argument form fixes rotation at 0 and the ratio at 1.0, so a is the 0x0 size
        // with those defaults.
        this(width, height, 0, 1.0f);
    }

    public static o OooO00o(Bundle bundle) {
        return a(bundle);
    }

    // Bundle keys are the field indexes written in base 36.
    private static String a(int i) {
        return Integer.toString(i, 36);
    }

    /**
     * Absent keys fall back to 0, 0, 0 and 1.0f, so an empty Bundle yields a size equal to a.
     */
    private static o a(Bundle bundle) {
        int i = bundle.getInt(a(0), 0);
        int i2 = bundle.getInt(a(1), 0);
        int i3 = bundle.getInt(a(2), 0);
        float f = bundle.getFloat(a(3), 1.0f);
        return new o(i, i2, i3, f);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof o)) {
            return false;
        }
        o videoSize = (o) obj;
        // The float ratios are compared with ==, so they must match exactly.
        return this.b == videoSize.b && this.c == videoSize.c && this.d == videoSize.d && this.e == videoSize.e;
    }

    @Override
    public int hashCode() {
        // Worked example for a: ((217*31)*31)*31 = 6464647, plus floatToRawIntBits(1.0f) =
        // 1065353216, gives 1071817863.
        return Float.floatToRawIntBits(this.e) + ((((((217 + this.b) * 31) + this.c) * 31) + this.d) * 31);
    }

    public o(@IntRange(from = 0) int width, @IntRange(from = 0) int height, @IntRange(from = 0, to = 359) int rotationDegrees, @FloatRange(from = 0.0d, fromInclusive = false) float pixelWidthHeightRatio) {
        this.b = width;
        this.c = height;
        this.d = rotationDegrees;
        this.e = pixelWidthHeightRatio;
    }
}
