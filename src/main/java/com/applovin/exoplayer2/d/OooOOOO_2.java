package com.applovin.exoplayer2.d;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Map;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type code selects both the casts and the call. The constructor arguments must match the
 * types that branch expects, or run throws ClassCastException.
 */
public final class OooOOOO_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooOOOO_2(Object first, Object second, int type) {
        this.OooO00o = type;
        this.OooO0OO = first;
        this.OooO0oo = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            // Types 0 to 2 were the audio listeners of AppLovin's shaded ExoPlayer, ExoPlayer and
            // BidMachine's media3; those libraries post their own.
            case 3:
                Action1 action = (Action1) this.OooO0OO;
                Map map = (Map) this.OooO0oo;
                // Both arguments are checked before action.call, so a null fails before the
                // callback runs.
                Intrinsics.checkNotNull(action, StringDecoder2.decode(-22993106466300L));
                Intrinsics.checkNotNull(map, StringDecoder2.decode(-23044646073852L));
                action.call(map);
                return;
        }
    }
}
