/*
 * Holds five int values and a byte array in final fields; the constructor stores each argument
 * directly, so the caller's array is shared rather than copied.
 */
package app.billing;

public final class CryptoInfo {
   public final int rate;
   public final int channels;
   public final int depth;
   public final int sampleRate;
   public final int flags;
   public final byte[] payload;

   public CryptoInfo(int rate, int channels, int depth, int sampleRate, int flags, byte[] payload) {
      this.rate = rate;
      this.channels = channels;
      this.depth = depth;
      this.sampleRate = sampleRate;
      this.flags = flags;
      this.payload = payload;
   }
}
