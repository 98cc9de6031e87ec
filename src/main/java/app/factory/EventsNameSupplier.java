/*
 * Provider whose get always returns one fixed string constant, with a single shared instance.
 */
package app.factory;

import app.provider2.Provider;

public final class EventsNameSupplier implements Provider {

    @Override // app.provider2.Provider
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    /**
     * The nested holder class creates INSTANCE only when the holder is first accessed.
     */
    public static final class InstanceHolder {
        public static final EventsNameSupplier INSTANCE = new EventsNameSupplier();
    }
}
