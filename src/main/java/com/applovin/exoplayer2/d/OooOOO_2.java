package com.applovin.exoplayer2.d;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type code selects the casts and the call. Arguments that do not match that branch make run
 * throw ClassCastException.
 */
public final class OooOOO_2 implements Runnable {
    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooOOO_2(Object first, Object second, int type) {
        this.OooO00o = type;
        this.OooO0OO = first;
        this.OooO0oo = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO00o) {
            // Type 0 and the default were audio lambdas of AppLovin's shaded ExoPlayer and BidMachine's
            // media3; those libraries post their own.
            case 1:
                Action1 action = (Action1) this.OooO0OO;
                Throwable throwable = (Throwable) this.OooO0oo;
                // Both checks run before action.call, so the callback never receives a null.
                Intrinsics.checkNotNull(action, StringDecoder2.decode(-21610126996988L));
                Intrinsics.checkNotNull(throwable, StringDecoder2.decode(-21653076669948L));
                action.call(throwable);
                return;
        }
    }
}
