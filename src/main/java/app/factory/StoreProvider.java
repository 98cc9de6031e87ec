/*
 * Provider whose get always returns the shared Cache.INSTANCE; its own single instance lives in
 * InstanceHolder.
 */
package app.factory;

import app.provider2.Provider;

public final class StoreProvider implements Provider {

    @Override // app.provider2.Provider
    public final Object get() {
        return Cache.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final StoreProvider INSTANCE = new StoreProvider();
    }
}
