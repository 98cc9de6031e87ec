/*
 * Shows the preview's full screen ad after a delay, but only while adShowing is still set. It then
 * clears the flag so this path shows the ad at most once. Nothing happens if the activity is
 * already destroyed.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

public final class DelayedAdShow implements Runnable {
    public final PreviewAdListener adListener;

    public DelayedAdShow(PreviewAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void run() {
        if (adListener.activity.isDestroyed()) return;
        if (adListener.activity.adShowing) {
            adListener.activity.fullUtils.show();
        }
        adListener.activity.adShowing = false;
    }
}
