package app.util2;

public abstract class ReleasableBase{

    /** Tracks whether its owner has been released. */
    public static final class Releasable extends ReleasableBase {

        /**
         * volatile so a release written on one thread is seen by checkNotReleased on another.
         */
        public volatile boolean released = false;

        /** Throws if the owner has already been released. */
        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
