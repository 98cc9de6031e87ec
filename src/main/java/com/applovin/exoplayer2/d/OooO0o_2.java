/*
 * Three shared stateless instances, each able to act as a listener action that calls b() on a
 * g.a_2, as a bundle factory that delegates to j.c.e.OooO00o, or as an extractor factory.
 */
package com.applovin.exoplayer2.d;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import factories.ExtractorsFactory2;

public final class OooO0o_2 implements com.applovin.exoplayer2.l.h, g_2.a_2, ExtractorsFactory2 {
    public static final OooO0o_2 OooO00o = new OooO0o_2();
    public static final OooO0o_2 OooO0OO = new OooO0o_2();
    public static final OooO0o_2 OooO0oo = new OooO0o_2();

    @Override
    public final void accept(Object obj) {
        ((g.a_2) obj).b();
    }

    /**
     * Builds a new array and a fresh TsExtractor on each call, so no two callers share extractor
     * state.
     */
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new TsExtractor()};
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        return com.applovin.exoplayer2.j.c.e.OooO00o(bundle);
    }
}
