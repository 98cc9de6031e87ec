/*
 * Runs later on the main thread and shows the preview's loaded full-screen ad only if
 * interstitialShown is still set, then clears that flag so the ad is shown at most once.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

public final class DelayedShowRunnable implements Runnable {
  public final PreviewAdListener adListener;

  public DelayedShowRunnable(PreviewAdListener previewAdListener) {
    this.adListener = previewAdListener;
  }

  @Override
  public final void run() {
    if (this.adListener.activity.isDestroyed()) {
      return;
    }
    PreviewActivity previewActivity = this.adListener.activity;
    if (previewActivity.interstitialShown) {
      previewActivity.fullAdUtils.show();
    }
    this.adListener.activity.interstitialShown = false;
  }
}
