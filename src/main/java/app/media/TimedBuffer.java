package app.media;

/**
 * Adds a microsecond timestamp to the flags. Each subclass defines what release does.
 */
public abstract class TimedBuffer extends FlaggedBuffer {

    /**
     * The time of the sample, in microseconds.
     */
    public long timeUs;

    /**
     * Releases this buffer.
     */
    public abstract void release();

    public interface ReleaseListener<S extends TimedBuffer> {

        /**
         * Called with a released sample.
         *
         * @param sample The released TimedBuffer.
         */
        void onRelease(S sample);

    }

}
