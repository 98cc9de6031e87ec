/*
 * Groups a sample's decryption parameters with a MediaCodec.CryptoInfo they can be copied into. On
 * API 24 and later it also holds a PatternHolder wrapping that same CryptoInfo.
 */
package app.media;

import android.media.MediaCodec;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;

public final class CryptoParams {

    public int mode;
    @Nullable
    public byte[] key;
    @Nullable
    public byte[] iv;
    public int encryptedBlocks;
    public int clearBlocks;
    public int numSubSamples;

    @Nullable
    public int[] numBytesOfClearData;
    @Nullable
    public int[] numBytesOfEncryptedData;

    public final MediaCodec.CryptoInfo cryptoInfo;
    @Nullable
    public final PatternHolder patternHolder;

    public CryptoParams() {
        cryptoInfo = new MediaCodec.CryptoInfo();
        // CryptoInfo.Pattern exists only from API 24, so patternHolder is null below it and
        // callers must check for null.
        patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(cryptoInfo) : null;
    }

    @RequiresApi(24)
    public static final class PatternHolder {

        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // Starts as a pattern of zero encrypted and zero clear blocks until it is set.
            this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

    }
}
