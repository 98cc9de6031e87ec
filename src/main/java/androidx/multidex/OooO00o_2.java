/*
 * Holds two small string and arithmetic helpers and a shared function object whose apply turns a
 * Bundleable into its Bundle.
 */
package androidx.multidex;

import com.google.common.base.OooOO0O_2;

import io.bidmachine.media3.common.Bundleable;

public final class OooO00o_2 implements OooOO0O_2 {
    public static final OooO00o_2 OooO00o = new OooO00o_2();

    public static String OooO0O0(String prefix, String suffix, int value) {
        return prefix + suffix + value;
    }

    /**
     * Returns height minus (x + y) * scale; with x 2, y 3, scale 4 and height 50 that is 50 - 20 =
     * 30.
     */
    public static int OooO00o(int x, int y, int scale, int height) {
        return height - ((x + y) * scale);
    }

    @Override // com.google.common.base.OooOO0O_2
    public Object apply(Object obj) {
        return ((Bundleable) obj).toBundle();
    }
}
