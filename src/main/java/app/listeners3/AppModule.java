/*
 * Declares an empty Dagger module with no bindings or provider methods.
 */
package app.listeners3;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class AppModule {
}
