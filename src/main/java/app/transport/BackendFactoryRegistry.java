package app.transport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.provider2.Provider;

import org.greenrobot.greendao.database.Database;

import registry.TypeEntry;

public class BackendFactoryRegistry implements Provider<AppComponents> {
  // Depending on the constructor, these hold either two providers or a database and a class-to-entry map.
  public final Object contextProvider;
  public final Object factories;

  /**
   * get() works only on instances built with this constructor, since it casts both fields to
   * Provider.
   */
  public BackendFactoryRegistry(Provider<Context> contextProvider, Provider<RuntimeClocks> clocksProvider) {
    this.contextProvider = contextProvider;
    this.factories = clocksProvider;
  }

  /**
   * register assumes factories holds the map this constructor creates.
   */
  public BackendFactoryRegistry(Database database) {
    this.contextProvider = database;
    this.factories = new HashMap<>();
  }

  /** Maps a class to an entry. */
  public final void register(Class<?> type, TypeEntry entry) {
    ((Map) this.factories).put(type, entry);
  }

  @Override
  public final AppComponents get() {
    // Every call builds a new AppComponents from fresh provider values.
    Context context = ((Provider<Context>) this.contextProvider).get();
    RuntimeClocks runtimeClocks = ((Provider<RuntimeClocks>) this.factories).get();
    return new AppComponents(context, runtimeClocks);
  }
}
