/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package logging;

public final class StringCodec {

    public static String toText(long key) {
        return app.codeless.StringDecoder.decode(key);
    }
}
