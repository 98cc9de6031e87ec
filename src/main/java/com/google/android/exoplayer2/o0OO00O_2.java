/*
 * Holds one int and, on each invoke, passes it to the listener's onRepeatModeChanged.
 */
package com.google.android.exoplayer2;

public final class o0OO00O_2 implements playerutil.ResultCallback.Callback {
    public final int OooO00o;

    public o0OO00O_2(int i) {
        this.OooO00o = i;
    }

    public final void invoke(Object obj) {
        int i = this.OooO00o;
        ((Player.OooO0O0_2) obj).onRepeatModeChanged(i);
    }
}
