/*
 * Passes a shuffle-mode flag fixed at construction to a Player.OooO0O0_2 listener through
 * ListenerSet.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.ListenerSet;

public final class o000000_2 implements ListenerSet.Event {

    public final boolean OooO00o;

    public o000000_2(boolean shuffleModeEnabled) {
        this.OooO00o = shuffleModeEnabled;
    }

    /**
     * A listener of another type fails the cast with ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.OooO0O0_2) listener).onShuffleModeEnabledChanged(OooO00o);
    }
}
