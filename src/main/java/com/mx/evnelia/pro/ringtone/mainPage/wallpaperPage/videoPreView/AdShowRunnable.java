/*
 * Shows the full-screen ad after a delay, for VideoAdListener.onAdRendered when the ad rendered
 * under 2000 ms after startTime. Nothing runs if the activity was destroyed meanwhile.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

public final class AdShowRunnable implements Runnable {
    public final VideoAdListener listener;

    @Override
    public final void run() {
        VideoAdListener videoAdListener = this.listener;
        if (!videoAdListener.activity.isDestroyed()) {
            VideoPreviewActivity videoPreviewActivity = videoAdListener.activity;
            if (videoPreviewActivity.adShown) {
                videoPreviewActivity.fullUtils.show();
            }
            // Cleared after the attempt, so a later render with adShown false shows nothing.
            videoAdListener.activity.adShown = false;
        }
    }

    public AdShowRunnable(VideoAdListener videoAdListener) {
        this.listener = videoAdListener;
    }
}
