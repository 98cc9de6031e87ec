/*
 * Provider that returns DialogCloseListener.INSTANCE as a Bid and fails fast with a
 * NullPointerException if that instance is null.
 */
package app.factory;

import java.util.Objects;

import app.provider2.Provider;

public final class StoreSupplier implements Provider {

    @Override // app.provider2.Provider
    public final Object get() {
        Bid instance = DialogCloseListener.INSTANCE;
        // Enforces the non-nullable provision contract at call time.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    public static final class InstanceHolder {
        public static final StoreSupplier INSTANCE = new StoreSupplier();
    }
}
