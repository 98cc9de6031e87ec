/*
 * A deferred task whose constructor fixes the kind, so the casts in run match the stored types.
 * Kind 0 hands a g.a_2 dispatcher, a g listener and an int to g.a_2.OooO0O0. Kind 1 hands a
 * CopyOnWriteArraySet, an int and an event to p.OooO00o.
 */
package com.applovin.exoplayer2.d;

import java.util.concurrent.CopyOnWriteArraySet;

public final class OooOo_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0oo;
    public final int OooO0OO;
    public final Object OooO;

    public OooOo_2(CopyOnWriteArraySet set, int i, com.applovin.exoplayer2.l.p.a_2 event) {
        this.OooO00o = 1;
        this.OooO0oo = set;
        this.OooO0OO = i;
        this.OooO = event;
    }

    public OooOo_2(g.a_2 dispatcher, g listener, int i) {
        this.OooO00o = 0;
        this.OooO0oo = dispatcher;
        this.OooO = listener;
        this.OooO0OO = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                g.a_2.OooO0O0((g.a_2) this.OooO0oo, (g) this.OooO, this.OooO0OO);
                return;
            default:
                com.applovin.exoplayer2.l.p.OooO00o((CopyOnWriteArraySet) this.OooO0oo, this.OooO0OO, (com.applovin.exoplayer2.l.p.a_2) this.OooO);
                return;
        }
    }
}
