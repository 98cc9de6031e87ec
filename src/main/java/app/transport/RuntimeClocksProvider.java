/*
 * Builds a new RuntimeClocks on every get() call from a context provider and two fixed clock
 * factories, one for wall time and one for elapsed time. Each call asks all three providers again,
 * so whether instances are shared depends on those providers.
 */
package app.transport;

import android.content.Context;

import app.listeners3.Clock;
import app.listeners3.ElapsedClockFactory;
import app.listeners3.WallClockFactory;

import app.provider2.Provider;

/** Implements a {@code RuntimeClocks} provider. */
public final class RuntimeClocksProvider implements Provider<RuntimeClocks> {
  public final Provider<Context> contextProvider;
  public final Provider<Clock> wallClockProvider;
  public final Provider<Clock> monotonicClockProvider;

  public RuntimeClocksProvider(Provider<Context> contextProvider) {
    // The clock factories come from singleton holders rather than constructor parameters, so only
    // the context source can be chosen by the caller.
    WallClockFactory wallClockFactory = WallClockFactory.InstanceHolder.INSTANCE;
    ElapsedClockFactory elapsedClockFactory = ElapsedClockFactory.InstanceHolder.INSTANCE;
    this.contextProvider = contextProvider;
    this.wallClockProvider = wallClockFactory;
    this.monotonicClockProvider = elapsedClockFactory;
  }

  @Override
  public final RuntimeClocks get() {
    Context context = contextProvider.get();
    Clock wallClock = wallClockProvider.get();
    Clock monotonicClock = monotonicClockProvider.get();
    return new RuntimeClocks(context, wallClock, monotonicClock);
  }
}
