/*
 * Relays a renderer's wakeup and a long value to the owner object given at construction.
 */
package com.google.android.exoplayer2;

public final class o0000O00_2 implements Renderer.OooO00o_2 {
    public final o0000oo_2 OooO00o;

    public o0000O00_2(o0000oo_2 owner) {
        this.OooO00o = owner;
    }

    @Override // com.google.android.exoplayer2.Renderer.OooO00o_2
    public void onWakeup() {
        this.OooO00o.OooOOO.sendEmptyMessage(2);
    }

    @Override // com.google.android.exoplayer2.Renderer.OooO00o_2
    public void OooO00o(long j) {
        // A value of 2000 or more sets the flag; smaller values leave it as it was and never clear
        // it.
        if (j >= 2000L) {
            this.OooO00o.Oooo0oO = true;
        }
    }
}
