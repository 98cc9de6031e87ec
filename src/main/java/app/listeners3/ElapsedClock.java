/*
 * Supplies milliseconds since boot, including deep sleep and unaffected by wall-clock changes.
 */
package app.listeners3;

import android.os.SystemClock;

public final class ElapsedClock implements Clock {

  @Override
  public final long getTime() {
    return SystemClock.elapsedRealtime();
  }
}
