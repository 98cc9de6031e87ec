/*
 * Encrypts and decrypts strings with a symmetric cipher and Base64 text. Both directions build the
 * same 32-byte key from secretText through buildKeySpec and use a 16-byte all-zero IV, so encrypt
 * output can be fed back to decrypt unchanged. Any failure inside the cipher steps is printed and
 * turned into a fixed fallback string instead of an exception.
 */
package app.stats;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.strings2.StringTable;

public final class CipherUtil {

    public static String secretText = StringTable.lookup(-53824395426686L);

    /**
     * 加密
     *
     * @param srcData 加密信息
     * @return 加密后的信息
     */
    public static String encrypt(String srcData) throws NullPointerException {
        // 判空
        if (null == srcData || srcData.length() == 0) {
            // Null and empty input are both rejected by throwing, not by returning a fallback.
            throw new NullPointerException(StringTable.lookup(-53450733271934L));
        }
        try {
            // 构造密钥：key 的长度为 32，不足部分补 0
            SecretKeySpec secureKey = buildKeySpec();

            // 待加密数据
            byte[] dataBytes = srcData.getBytes(StandardCharsets.UTF_8);

            // 构造偏移量：iv 的长度为 16 byte，全部为 0
            byte[] byteIv = new byte[16];
            Arrays.fill(byteIv, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(byteIv);

            // The transformation name must match the one used in decrypt, or ciphertext from one
            // cannot be read by the other.
            Cipher cipher = Cipher.getInstance(StringTable.lookup(-53523747715966L));
            cipher.init(Cipher.ENCRYPT_MODE, secureKey, iv);
            byte[] resultBytes = cipher.doFinal(dataBytes);

            // 采用Base64编码
            return Base64.encodeToString(resultBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null secretText reaching buildKeySpec, ends here and
            // returns a fixed string.
            return StringTable.lookup(-53613942029182L);
        }
    }

    /**
     * 解密
     *
     * @param secretData 加密信息
     * @return 解密后的信息
     */
    public static String decrypt(String secretData) throws NullPointerException {
        // 判空
        if (null == secretText || secretText.length() == 0) {
            // This check is on the key text, not the input; a missing secretText throws here
            // before the input is looked at.
            throw new NullPointerException(StringTable.lookup(-53618236996478L));
        }
        if (null == secretData || secretData.length() == 0) {
            // Empty or null input returns a fixed string rather than throwing.
            return StringTable.lookup(-53708431309694L);
        }
        try {
            // 构造密钥，目的兼容 secretText 长度不足
            SecretKeySpec secureKey = buildKeySpec();

            // 构造偏移量
            byte[] byteIv = new byte[16];
            Arrays.fill(byteIv, (byte) 0);
            IvParameterSpec iv = new IvParameterSpec(byteIv);

            // 采用Base64解码
            byte[] dataBytes = Base64.decode(secretData, Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance(StringTable.lookup(-53712726276990L));
            cipher.init(Cipher.DECRYPT_MODE, secureKey, iv);
            byte[] resultBytes = cipher.doFinal(dataBytes);

            // Decodes the bytes with the platform default charset, while encrypt encodes with
            // UTF-8.
            return new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return StringTable.lookup(-53802920590206L);
        }
    }

    /**
     * 构造key，兼容 secretText 长度不足：key 的长度为 32
     */
    public static SecretKeySpec buildKeySpec() throws UnsupportedEncodingException {
        // 构造密钥：key 的长度为 32，超出部分截断，不足部分补 0
        byte[] byteKey = new byte[32];
        Arrays.fill(byteKey, (byte) 0);
        byte[] tempBytes = secretText.getBytes(StandardCharsets.UTF_8);
        // Copies at most 32 bytes: a 10-byte secret fills bytes 0 to 9 and leaves 10 to 31 zero; a
        // 40-byte secret keeps only its first 32 bytes.
        System.arraycopy(tempBytes, 0, byteKey, 0, Math.min(tempBytes.length, byteKey.length));

        return new SecretKeySpec(byteKey, StringTable.lookup(-53807215557502L));
    }

}
