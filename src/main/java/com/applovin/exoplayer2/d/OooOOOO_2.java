package com.applovin.exoplayer2.d;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

import java.util.Map;

import support.BuildInfo;

import app.strings2.StringDecoder2;

import app.reflect.NullChecks;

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
            case 0:
                g.a_2.OooO0o0((g.a_2) this.OooO0OO, (g) this.OooO0oo);
                return;
            case 1:
                com.google.android.exoplayer2.audio.OooO00o_2.OooO00o_3 holder = (com.google.android.exoplayer2.audio.OooO00o_2.OooO00o_3) this.OooO0OO;
                String name = (String) this.OooO0oo;
                com.google.android.exoplayer2.audio.OooO00o_2 listener = holder.OooO0O0;
                int sdkVersion = BuildInfo.sdkVersion;
                listener.onAudioDecoderReleased(name);
                return;
            // Handles type 2 and every code other than 0, 1 and 3.
            default:
                AudioRendererEventListener.EventDispatcher.OooO00o((AudioRendererEventListener.EventDispatcher) this.OooO0OO, (Exception) this.OooO0oo);
                return;
            case 3:
                Action1 action = (Action1) this.OooO0OO;
                Map map = (Map) this.OooO0oo;
                // Both arguments are checked before action.call, so a null fails before the
                // callback runs.
                NullChecks.checkNotNull(action, StringDecoder2.decode(-22993106466300L));
                NullChecks.checkNotNull(map, StringDecoder2.decode(-23044646073852L));
                action.call(map);
                return;
        }
    }
}
