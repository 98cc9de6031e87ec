/*
 * Serves as both a bundle factory, handing each Bundle to a_2.OooO00o, and a native token
 * listener, handing each ready token string to InMemoryTokenStorage.
 */
package com.applovin.exoplayer2.i;

import android.os.Bundle;

import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

public final class OooO00o_2 implements com.applovin.exoplayer2.g_2.a_2, INativeTokenGeneratorListener {
    /**
     * The class has no fields, so both shared instances behave the same for either callback.
     */
    public static final OooO00o_2 OooO00o = new OooO00o_2();
    public static final OooO00o_2 OooO0OO = new OooO00o_2();

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return a_2.OooO00o(bundle);
    }

    @Override // com.unity3d.services.ads.token.INativeTokenGeneratorListener
    public final void onReady(String str) {
        InMemoryTokenStorage.OooO00o(str);
    }
}
