/*
 * Key that writes no bytes into a digest, so hashing it leaves the digest unchanged; one shared
 * INSTANCE serves every use.
 */
package app.cache.keys;

import app.tasks.DigestKey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements DigestKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // app.tasks.DigestKey
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
