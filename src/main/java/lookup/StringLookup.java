/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package lookup;

public final class StringLookup {

    public static String decode(long key) {
        return app.codeless.StringDecoder.decode(key);
    }
}
