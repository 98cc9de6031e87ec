/*
 * Carries an owner and an index into a listener callback. Kind 0 forwards them to a_2.OoooO0O.
 * Every other kind forwards them to SimpleBasePlayer.Oooo0OO, with the owner read as a
 * SimpleBasePlayer.State.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.l.p;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

public final class PlayerStateInvoker implements p.a_2, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object owner;
    public final int index;

    public PlayerStateInvoker(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.OoooO0O((b.a_2) this.owner, this.index, (b) obj);
                return;
            // A wrong owner type here surfaces as ClassCastException only when invoke runs.
            default:
                SimpleBasePlayer.Oooo0OO((SimpleBasePlayer.State) this.owner, this.index, (Player.Listener) obj);
                return;
        }
    }
}
