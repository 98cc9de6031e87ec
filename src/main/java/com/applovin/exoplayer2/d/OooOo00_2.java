/*
 * A deferred task whose type code picks one of five calls; run casts the two stored objects to
 * what that branch needs and throws ClassCastException on a mismatch. Types 0, 1, 3 and the
 * default forward straight to a static method. Type 2 applies an update to a player object, but
 * does so only once the player's outstanding count reaches zero.
 */
package com.applovin.exoplayer2.d;

import com.applovin.exoplayer2.l.w;
import com.google.android.exoplayer2.o00000OO_2;
import com.google.android.exoplayer2.o0000oo_2;
import com.google.android.exoplayer2.o000OO0O_2;
import com.google.android.exoplayer2.o000OOo0_2;
import com.google.android.exoplayer2.o00O000o_2;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.rendering.ad.view.AdView;

import java.util.Arrays;
import java.util.List;

import support.Preconditions2;

public final class OooOo00_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooOo00_2(Object first, Object second, int type) {
        this.OooO00o = type;
        this.OooO0OO = first;
        this.OooO0oo = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                g.a_2.OooO0Oo((g.a_2) this.OooO0OO, (g) this.OooO0oo);
                return;
            case 1:
                w.OooO00o((w) this.OooO0OO, (w.b) this.OooO0oo);
                return;
            case 2:
                o00000OO_2 player = (o00000OO_2) this.OooO0OO;
                o0000oo_2.OooO0o_2 update = (o0000oo_2.OooO0o_2) this.OooO0oo;
                // Counts down outstanding work; for example, 3 pending minus an update carrying 2
                // leaves 1, and the branch returns without publishing anything.
                int pending = player.OooOo0o - update.OooO0OO;
                player.OooOo0o = pending;
                boolean changed = true;
                // Copies values only when the update flags them, and OooOoO0 records that a
                // position must be resolved once the count reaches zero.
                if (update.OooO0Oo) {
                    player.OooOo = update.OooO0o0;
                    player.OooOoO0 = true;
                }
                if (update.OooO0o) {
                    player.OooOoO = update.OooO0oO;
                }
                if (pending == 0) {
                    o00O000o_2 timeline = update.OooO0O0.OooO00o;
                    // When OooOOo0 is false for the player's current state but true for the new
                    // timeline, the stored index and position are reset to -1 and 0.
                    if (!player.OooOooO.OooO00o.OooOOo0() && timeline.OooOOo0()) {
                        player.OooOooo = -1;
                        player.Oooo000 = 0L;
                    }
                    if (!timeline.OooOOo0()) {
                        List timelines = Arrays.asList(((o000OOo0_2) timeline).OooOO0);
                        // Requires exactly one timeline per entry of OooOO0o, because the loop
                        // pairs them by index.
                        Preconditions2.checkArgument(timelines.size() == player.OooOO0o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((o00000OO_2.OooO00o_2) player.OooOO0o.get(index)).OooO0O0 = (o00O000o_2) timelines.get(index);
                        }
                    }
                    // The position handed on whenever none is computed below.
                    long position = -9223372036854775807L;
                    if (player.OooOoO0) {
                        // An unchanged OooO0O0 with a matching OooO0Oo means there is no change to
                        // report.
                        if (update.OooO0O0.OooO0O0.equals(player.OooOooO.OooO0O0) && update.OooO0O0.OooO0Oo == player.OooOooO.OooOOoo) {
                            changed = false;
                        }
                        if (changed) {
                            // The position is converted through OooOo0o only for a non-empty
                            // timeline where OooO00o() is false; otherwise the raw OooO0Oo is
                            // used.
                            if (!timeline.OooOOo0() && !update.OooO0O0.OooO0O0.OooO00o()) {
                                o000OO0O_2 info = update.OooO0O0;
                                position = player.OooOo0o(timeline, info.OooO0O0, info.OooO0Oo);
                            } else {
                                position = update.OooO0O0.OooO0Oo;
                            }
                        }
                    } else {
                        position = -9223372036854775807L;
                        changed = false;
                    }
                    // Cleared before publishing so that a later update does not reuse this
                    // request.
                    player.OooOoO0 = false;
                    player.OooOoo(update.OooO0O0, 1, player.OooOoO, false, changed, player.OooOo, position, -1);
                    return;
                }
                return;
            case 3:
                AudioRendererEventListener.EventDispatcher.OooO0o0((AudioRendererEventListener.EventDispatcher) this.OooO0OO, (Exception) this.OooO0oo);
                return;
            default:
                AdView.OooOO0o((AdView) this.OooO0OO, (io.bidmachine.rendering.model.Error) this.OooO0oo);
                return;
        }
    }
}
