/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package OooOO0O.OooO00o.OooO00o;

public final class OooO0O0 {

    public static String OooO00o(long key) {
        return app.codeless.StringDecoder.decode(key);
    }
}
