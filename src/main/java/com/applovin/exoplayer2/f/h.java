/*
 * Exception for a decoder failure that keeps the codec info, plus the diagnostic string of a
 * MediaCodec.CodecException cause when ai.a is 21 or more.
 */
package com.applovin.exoplayer2.f;

import android.media.MediaCodec;
import android.support.v4.media.OooO0OO_2;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.applovin.exoplayer2.l.ai;

public class h extends com.applovin.exoplayer2.c.f {

    @Nullable
    public final i a;

    @Nullable
    public final String b;

    public h(Throwable cause, @Nullable i codecInfo) {
        // The message appends codecInfo.a, or the text "null" when no codec info is given.
        super(OooO0OO_2.OooO00o("Decoder failed: ").append(codecInfo == null ? null : codecInfo.a).toString(), cause);
        this.a = codecInfo;
        this.b = ai.a >= 21 ? a(cause) : null;
    }

    @Nullable
    @RequiresApi(21)
    private static String a(Throwable cause) {
        // Any other kind of cause yields null diagnostics.
        if (cause instanceof MediaCodec.CodecException) {
            return ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
        return null;
    }
}
