/*
 * Encrypts and decrypts strings with a symmetric key that is built from the shared static key
 * field. encrypt turns UTF-8 text into Base64 text, and decrypt reverses it. Both methods get
 * their key from buildKeySpec and use the same 16-byte zero IV, so one method's output can be fed
 * to the other. Failures inside the cipher work are caught, printed and replaced by a fixed
 * fallback string, so callers get a string back rather than an exception.
 */
package app.actions;

import app.time.TimeUtils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    /**
     * Read on every buildKeySpec call, so assigning a new value changes the key for all later
     * encrypt and decrypt calls.
     */
    public static String key = TimeUtils.formatDuration(-56437676729472L);

    public static String decrypt(String str) throws NullPointerException {
        String str2 = key;
        // A missing or empty key is rejected before any cipher work. The exception escapes to the
        // caller because it is thrown outside the try block.
        if (str2 == null || str2.length() == 0) {
            throw new NullPointerException(TimeUtils.formatDuration(-56506396206208L));
        }
        // Empty input returns a fixed result without touching the cipher.
        if (str.length() == 0) {
            return TimeUtils.formatDuration(-56416201892992L);
        }
        try {
            SecretKeySpec buildKeySpec = buildKeySpec();
            byte[] bArr = new byte[16];
            Arrays.fill(bArr, (byte) 0);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr);
            // Flag 2 is Base64.NO_WRAP, which matches the unwrapped text that encrypt produces.
            byte[] decode = Base64.decode(str, 2);
            Cipher cipher = Cipher.getInstance(TimeUtils.formatDuration(-56411906925696L));
            cipher.init(2, buildKeySpec, ivParameterSpec);
            // This String constructor uses the default charset, which on Android is UTF-8, the
            // same charset encrypt encodes with.
            return new String(cipher.doFinal(decode));
        } catch (Exception e) {
            // Bad Base64, a wrong key or corrupt ciphertext all end here and return the fallback
            // string.
            e.printStackTrace();
            return TimeUtils.formatDuration(-56459151565952L);
        }
    }

    public static String encrypt(String str) throws NullPointerException {
        // Unlike decrypt, this method does not check the key up front. A null key fails inside
        // buildKeySpec, is caught below and yields the fallback string.
        if (str == null || str.length() == 0) {
            throw new NullPointerException(TimeUtils.formatDuration(-56673899930752L));
        }
        try {
            SecretKeySpec buildKeySpec = buildKeySpec();
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            byte[] bArr = new byte[16];
            Arrays.fill(bArr, (byte) 0);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr);
            Cipher cipher = Cipher.getInstance(TimeUtils.formatDuration(-56738324440192L));
            // Mode 1 is Cipher.ENCRYPT_MODE. Encoding with NO_WRAP keeps the result on a single
            // line.
            cipher.init(1, buildKeySpec, ivParameterSpec);
            return Base64.encodeToString(cipher.doFinal(bytes), 2);
        } catch (Exception e) {
            e.printStackTrace();
            return TimeUtils.formatDuration(-56510691173504L);
        }
    }

    /**
     * Builds a 32-byte key from the UTF-8 bytes of key. Shorter keys are padded with zero bytes
     * and longer ones are cut off. For example, a 5-byte key gives 5 key bytes followed by 27
     * zeros, and a 40-byte key keeps only its first 32 bytes.
     */
    public static SecretKeySpec buildKeySpec() throws UnsupportedEncodingException {
        byte[] bArr = new byte[32];
        Arrays.fill(bArr, (byte) 0);
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, bArr, 0, Math.min(bytes.length, 32));
        return new SecretKeySpec(bArr, TimeUtils.formatDuration(-56454856598656L));
    }
}
