package com.applovin.exoplayer2.d;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Map;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind selects both the casts and the call. The constructor arguments must match the
 * types that branch expects, or run throws ClassCastException.
 */
public final class MapCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object map;

    public MapCallbackRunnable(Object target, Object map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Types 0 to 2 were the audio listeners of AppLovin's shaded ExoPlayer, ExoPlayer and
            // BidMachine's media3; those libraries post their own.
            case 3:
                Action1 action = (Action1) this.target;
                Map map = (Map) this.map;
                // Both arguments are checked before action.call, so a null fails before the
                // callback runs.
                Intrinsics.checkNotNull(action, StringDecoder2.decode(-22993106466300L));
                Intrinsics.checkNotNull(map, StringDecoder2.decode(-23044646073852L));
                action.call(map);
                return;
        }
    }
}
