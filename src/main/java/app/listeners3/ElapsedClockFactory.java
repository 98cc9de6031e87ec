/*
 * Provider that returns a fresh ElapsedClock on every get() call.
 */
package app.listeners3;

import app.provider2.Provider;

public final class ElapsedClockFactory implements Provider {

    @Override
    public final Object get() {
        return new ElapsedClock();
    }

    /**
     * 持有单例实例
     */
    public static final class InstanceHolder {
        /**
         * Single shared factory, created when the holder class is first loaded.
         */
        public static final ElapsedClockFactory INSTANCE = new ElapsedClockFactory();
    }
}
