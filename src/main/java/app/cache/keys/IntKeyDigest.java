package app.cache.keys;

import app.tasks.DigestKey;

import app.util3.HashUtil;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Key that pairs a wrapped key with an int. The digest receives the wrapped key's bytes first and
 * then the int's four bytes, while equals and hashCode both depend on the same pair.
 */
public final class IntKeyDigest implements DigestKey {
    public final DigestKey FlutterLocalNotificationsPlugin;
    public final int AwPlatformTarget;

    public IntKeyDigest(int i, DigestKey key) {
        this.AwPlatformTarget = i;
        this.FlutterLocalNotificationsPlugin = key;
    }

    @Override // app.tasks.DigestKey
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        this.FlutterLocalNotificationsPlugin.updateDigest(messageDigest);
        // ByteBuffer is big-endian by default, so an int of 1 adds bytes 00 00 00 01 after the
        // wrapped key's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.AwPlatformTarget).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // A null argument fails instanceof and gives false; the int is compared before the wrapped
        // keys.
        if (obj instanceof IntKeyDigest) {
            IntKeyDigest intKeyDigest = (IntKeyDigest) obj;
            if (this.AwPlatformTarget == intKeyDigest.AwPlatformTarget && this.FlutterLocalNotificationsPlugin.equals(intKeyDigest.FlutterLocalNotificationsPlugin)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return HashUtil.combine(this.FlutterLocalNotificationsPlugin, this.AwPlatformTarget);
    }
}
