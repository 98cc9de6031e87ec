/*
 * Singleton encoder that casts the value to String and the context to a value encoder context,
 * then adds the string; any other value or context type fails with ClassCastException.
 */
package app.mraid;

import java.io.IOException;

import logging.LogTags;

public final class StringEncoder implements encoding.ObjectEncoder {

    public static final StringEncoder instance = new StringEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        String str = (String) obj;
        encoding.ValueEncoderContext valueEncoderContext = (encoding.ValueEncoderContext) objectEncoderContext;
        LogTags.LogTag tag = LogTags.DEFAULT;
        valueEncoderContext.add(str);
    }

}
