/*
 * Supplies wall-clock time in epoch milliseconds, which shifts when system time changes.
 */
package app.listeners3;

public final class WallClock implements Clock {

  @Override
  public final long getTime() {
    return System.currentTimeMillis();
  }
}
