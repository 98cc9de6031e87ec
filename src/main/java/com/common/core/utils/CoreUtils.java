/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package com.common.core.utils;

public final class CoreUtils {

    public static String decode(String text) {
        return app.codeless.StringDecoder.decode(text);
    }
}
