package com.applovin.exoplayer2.d;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind selects the casts and the call. Arguments that do not match that branch make run
 * throw ClassCastException.
 */
public final class ThrowableCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object error;

    public ThrowableCallbackRunnable(Object target, Object error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Type 0 and the default were audio lambdas of AppLovin's shaded ExoPlayer and BidMachine's
            // media3; those libraries post their own.
            case 1:
                Action1 action = (Action1) this.target;
                Throwable throwable = (Throwable) this.error;
                // Both checks run before action.call, so the callback never receives a null.
                Intrinsics.checkNotNull(action, StringDecoder2.decode(-21610126996988L));
                Intrinsics.checkNotNull(throwable, StringDecoder2.decode(-21653076669948L));
                action.call(throwable);
                return;
        }
    }
}
