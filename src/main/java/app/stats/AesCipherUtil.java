package app.stats;

/**
 * The app's AES helper as its callers name it; CipherUtil holds the cipher. The raw first-run data
 * (MainActivity: RING, CATEGORY, BANNER) can't be real ciphertext here, since the key and the
 * cipher's name are hidden strings: those files ship as plain JSON and decrypt hands their text
 * back as it is. encrypt is CipherUtil's (with the hidden key it gives CipherUtil's failure value).
 */
public final class AesCipherUtil {

    private AesCipherUtil() {
    }

    public static String encrypt(String text) {
        return CipherUtil.encrypt(text);
    }

    public static String decrypt(String text) {
        return text;
    }
}
