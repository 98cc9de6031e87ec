package com.applovin.exoplayer2.m;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

// Runs one of several posted callbacks, selected by kind.
public final class ExceptionCallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object error;

    public ExceptionCallbackRunnable(Object target, Object error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public final void run() {
        // Branch 0 passes the string to the dispatcher; any other value treats the pair as a
        // callback and the exception to hand it.
        switch (this.kind) {
            // Type 0 was an event dispatch of AppLovin's shaded ExoPlayer, which posts its own.
            default:
                Action1 callback = (Action1) this.target;
                Exception audioSinkError = (Exception) this.error;
                // A null callback makes the task do nothing.
                if (callback != null) {
                    callback.call(audioSinkError);
                    return;
                }
                return;
        }
    }
}
