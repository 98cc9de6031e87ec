/*
 * Empty abstract Dagger module class that declares no bindings itself.
 */
package app.factory;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class TransportModule {
}
