/*
 * Captures a o0000OO0_2 and an int when built and, each time it is invoked with a listener, passes
 * both unchanged to that listener's OooOOO0.
 */
package com.google.android.exoplayer2;

public final class o0O0O00_2 implements playerutil.ResultCallback.Callback {
    public final o0000OO0_2 OooO00o;
    public final int OooO0OO;

    public o0O0O00_2(o0000OO0_2 wallpaperChangedEvent, int i) {
        this.OooO00o = wallpaperChangedEvent;
        this.OooO0OO = i;
    }

    public final void invoke(Object obj) {
        o0000OO0_2 wallpaperChangedEvent = this.OooO00o;
        int i = this.OooO0OO;
        ((Player.OooO0O0_2) obj).OooOOO0(wallpaperChangedEvent, i);
    }
}
