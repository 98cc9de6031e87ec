/*
 * Singleton encoder that casts the value to Boolean and the context to a value encoder context,
 * then adds the boolean; any other value or context type fails with ClassCastException.
 */
package app.mraid;

import java.io.IOException;

import logging.LogTags;

public final class BooleanEncoder implements encoding.ObjectEncoder {

    public static final BooleanEncoder instance = new BooleanEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        Boolean b = (Boolean) obj;
        encoding.ValueEncoderContext valueEncoderContext = (encoding.ValueEncoderContext) objectEncoderContext;
        LogTags.LogTag logTag = LogTags.DEFAULT;
        valueEncoderContext.add(b);
    }

}
