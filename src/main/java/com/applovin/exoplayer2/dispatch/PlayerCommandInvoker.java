/*
 * Dispatches a stored owner and extra to a received listener. Kind 0 forwards them to a_2.OoooO00.
 * Any other kind hands the listener a field of the owner together with the PlaybackEvents payload.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.l.p;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.o000OO0O_2;

import com.google.android.exoplayer2.util.ListenerSet;

import playback.PlaybackEvents;

public final class PlayerCommandInvoker implements p.a_2, ListenerSet.Event {
    // selects which callback body this instance forwards to
    public final int kind;
    public final Object owner;
    public final Object extra;

    public PlayerCommandInvoker(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.OoooO00((b.a_2) this.owner, (ac) this.extra, (b) obj);
                return;
            default:
                // The owner's OooO0oo field is read only when invoke runs, so the listener gets
                // its value at dispatch time rather than at construction.
                o000OO0O_2 playerEntryState = (o000OO0O_2) this.owner;
                PlaybackEvents payload = (PlaybackEvents) this.extra;
                ((Player.OooO0O0_2) obj).OooOO0o(playerEntryState.OooO0oo, payload);
                return;
        }
    }
}
