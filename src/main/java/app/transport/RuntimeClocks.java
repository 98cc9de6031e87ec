/*
 * Holds an Android context together with a wall-time clock and a monotonic clock. It is built by
 * injection, and the WallTime and Monotonic qualifiers choose which Clock binding fills each slot.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import javax.inject.Inject;

import app.listeners3.Clock;

public final class RuntimeClocks {
  public final Context context;
  public final Clock wallClock;
  public final Clock monotonicClock;

  @Inject
  public RuntimeClocks(Context context, @WallTime Clock wallClock, @Monotonic Clock monotonicClock) {
    this.context = context;
    this.wallClock = wallClock;
    this.monotonicClock = monotonicClock;
  }
}
