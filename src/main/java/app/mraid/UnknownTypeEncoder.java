/*
 * Fallback encoder for values that have no registered encoder. It always throws EncodingException
 * naming the value's canonical class name, so encoding that value fails instead of the value being
 * skipped.
 */
package app.mraid;

import android.support.v4.media.OooO0OO_2;

import com.google.firebase.encoders.EncodingException;

import encoding.FallbackEncoder;

import logging.LogTags;

public final class UnknownTypeEncoder implements FallbackEncoder {

    public static final UnknownTypeEncoder instance = new UnknownTypeEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        encoding.ObjectEncoderContext c = (encoding.ObjectEncoderContext) objectEncoderContext;
        LogTags.LogTag tag = LogTags.DEFAULT;
        throw new EncodingException(OooO0OO_2.OooO00o("Couldn't find encoder for type ")
                .append(obj.getClass().getCanonicalName()).toString());
    }

}
