package com.renlarix.sdk;

public final class OooOOOO_2 implements Runnable {
  /**
   * Keeps no state. It always passes the same fixed id with true.
   */
  @Override
  public final void run() {
    AdService.OooO00o("00000000-0000-0000-0000-000000000000", true);
  }
}
