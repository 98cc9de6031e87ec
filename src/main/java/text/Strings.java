/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package text;

public final class Strings {

    public static String decode(long key) {
        return app.codeless.StringDecoder.decode(key);
    }
}
