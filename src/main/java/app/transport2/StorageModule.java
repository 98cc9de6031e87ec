/*
 * Empty dependency-injection module for storage that declares no bindings.
 */
package app.transport2;

import com.google.android.datatransport.runtime.dagger.Module;

@Module
public abstract class StorageModule {

}
