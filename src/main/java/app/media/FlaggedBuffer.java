package app.media;

public abstract class FlaggedBuffer {

    /**
     * Flags describing the sample.
     */
    public int flags;

    /**
     * Adds a flag to the sample.
     *
     * @param flag The flag to add.
     */
    public final void addFlag(int flag) {
        flags |= flag;
    }

    /**
     * Returns whether a flag is set.
     *
     * @param flag The flag to check.
     * @return Whether the flag is set.
     */
    public final boolean hasFlag(int flag) {
        // With a multi-bit mask, every bit must be set. A mask of 0 always returns true.
        return (flags & flag) == flag;
    }

    /**
     * Returns whether the sample flags contain the supplemental data flag (0x10000000).
     */
    public final boolean hasSupplementalData() {
        return hasFlag(0x10000000);
    }

    /**
     * Returns whether the sample can only be used for decoding.
     */
    public final boolean isDecodeOnly() {
        // Integer.MIN_VALUE is the sign bit, 0x80000000, so this flag makes flags negative.
        return hasFlag(Integer.MIN_VALUE);
    }

}
