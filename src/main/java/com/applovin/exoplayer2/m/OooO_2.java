/*
 * Delivers one posted event, picked by the constructor's last argument: kind 0 passes a video size
 * through n.a_2, and any other kind passes a Counter to an audio dispatcher's listener.
 */
package com.applovin.exoplayer2.m;

import app.media.Counter;
import platform.BuildInfo;

// Runs one of several posted callbacks, selected by OooO00o.
public final class OooO_2 implements Runnable {

    public final int OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooO_2(Object obj, Object obj2, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
        this.OooO0oo = obj2;
    }

    @Override
    public final void run() {
        switch (this.OooO00o) {
            case 0:
                n.a_2.OooO0oo((n.a_2) this.OooO0OO, (o) this.OooO0oo);
                return;
            default:
                com.google.android.exoplayer2.audio.OooO00o_2.OooO00o_3 dispatcher = (com.google.android.exoplayer2.audio.OooO00o_2.OooO00o_3) this.OooO0OO;
                Counter audioDecoderCounter = (Counter) this.OooO0oo;
                // Entering and leaving the counter's monitor makes writes that other threads made
                // under that lock visible before the listener reads the counter.
                synchronized (audioDecoderCounter) {
                }
                com.google.android.exoplayer2.audio.OooO00o_2 listener = dispatcher.OooO0O0;
                int sdkInt = BuildInfo.SDK_INT;
                listener.OooOOo0(audioDecoderCounter);
                return;
        }
    }
}
