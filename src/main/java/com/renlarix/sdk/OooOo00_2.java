package com.renlarix.sdk;

public final class OooOo00_2 implements Runnable {

  public final String OooO00o;

  public OooOo00_2(String adId) {
    this.OooO00o = adId;
  }

  /**
   * Passes the id given at construction, together with true.
   */
  @Override
  public final void run() {
    AdService.OooO00o(OooO00o, true);
  }
}
