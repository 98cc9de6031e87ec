package com.applovin.exoplayer2.m;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

// Runs one of several posted callbacks, selected by OooO00o.
public final class OooOO0_2 implements Runnable {

    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooOO0_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }

    @Override
    public final void run() {
        // Branch 0 passes the string to the dispatcher; any other value treats the pair as a
        // callback and the exception to hand it.
        switch (this.OooO00o) {
            // Type 0 was an event dispatch of AppLovin's shaded ExoPlayer, which posts its own.
            default:
                Action1 callback = (Action1) this.OooO0OO;
                Exception audioSinkError = (Exception) this.OooO0oo;
                // A null callback makes the task do nothing.
                if (callback != null) {
                    callback.call(audioSinkError);
                    return;
                }
                return;
        }
    }
}
