/*
 * Stand-in for the app's hidden-string decoder. The app hides its own strings behind numeric keys
 * (with blanked tables) or hex "ciphertext"; by the project's rules nothing is decoded here. Each
 * call returns an opaque token made from its input: "s" and the key's 64-bit hex form, or for a
 * text input "s" and the hex form of its 64-bit FNV-1a hash. Tokens are deterministic and differ
 * per input. The other decoder stand-ins of the tree hand on to this class.
 */
package app.codeless;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long key, String[] table) {
        return decode(key);
    }

    public static String decode(long key) {
        return "s" + Long.toHexString(key);
    }

    public static String decode(String text) {
        long hash = 0xcbf29ce484222325L;
        for (char c : String.valueOf(text).toCharArray()) {
            hash = (hash ^ c) * 0x100000001b3L;
        }
        return decode(hash);
    }
}
