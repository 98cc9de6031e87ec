/*
 * Pairs an owner with an int index. On invoke, it passes both plus the received listener to a
 * static handler: a_2.Oooo0oO for kind 0, or the media3 handler that takes an o000O0Oo_2 owner for
 * any other kind.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.l.p;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

public final class PlayerListenerInvoker implements p.a_2, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object owner;
    public final int index;

    public PlayerListenerInvoker(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.Oooo0oO((b.a_2) this.owner, this.index, (b) obj);
                return;
            // Every non-zero kind lands here and needs a Player.Listener as the argument.
            default:
                io.bidmachine.media3.exoplayer.o00000O_2.OooOo0o(
                        (io.bidmachine.media3.exoplayer.o000O0Oo_2) this.owner, this.index, (Player.Listener) obj);
                return;
        }
    }
}
