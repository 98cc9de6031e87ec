/*
 * Compresses a bitmap to JPEG at quality 100 into an in-memory stream and returns the bytes as a
 * Base64 string. It returns null when the bitmap is null or an IOException is caught.
 */
package app.misc.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapEncoder {
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // Reading the bytes after close still works because closing a
                // ByteArrayOutputStream has no effect on its buffer.
                byte[] bytes = baos.toByteArray();
                result = Base64.encodeToString(bytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }
}
