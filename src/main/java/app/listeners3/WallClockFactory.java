/*
 * Provider that builds a new WallClock on each get() call.
 */
package app.listeners3;

import app.provider2.Provider;

/**
 * Factory for current wall-time.
 */

public final class WallClockFactory implements Provider {

    @Override
    public final Object get() {
        return new WallClock();
    }

    public static final class InstanceHolder {
        /**
         * Single shared factory, created when the holder class is first loaded.
         */
        public static final WallClockFactory INSTANCE = new WallClockFactory();
    }

}
