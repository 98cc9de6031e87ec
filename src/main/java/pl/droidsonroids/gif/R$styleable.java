/*
 * Two two-element int arrays, filled once at class load; final fixes the references, not their
 * elements.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int[] OooO00o;
    public static final int[] OooO0O0;

    static {
        OooO00o = new int[] {
                0x7F04022C, 0x7F040261
        };
        OooO0O0 = new int[]{
                0x7F040228, 0x7F0402E8
        };
    }
}
