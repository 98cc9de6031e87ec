/*
 * Two shared stateless instances: as a listener action each calls c() on a g.a_2 argument, and as
 * a bundle factory each delegates to j.i.OooO00o.
 */
package com.applovin.exoplayer2.d;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class OooO0OO_2 implements com.applovin.exoplayer2.l.h, g_2.a_2 {
    public static final OooO0OO_2 OooO00o = new OooO0OO_2();
    public static final OooO0OO_2 OooO0OO = new OooO0OO_2();

    @Override
    public final void accept(Object obj) {
        ((g.a_2) obj).c();
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        return com.applovin.exoplayer2.j.i.OooO00o(bundle);
    }
}
