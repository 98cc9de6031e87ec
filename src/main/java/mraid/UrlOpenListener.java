package mraid;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;

import util.LinkHandler;

/**
 * This class handles URL opening results: failures are logged and leaving the
 * application is reported to the render listener.
 */
public final class UrlOpenListener implements LinkHandler.OpenListener {

    public final MraidRenderer renderer;

    public UrlOpenListener(MraidRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onOpenFailed(@NonNull String url) {
        POBLog.warn("PMMraidRenderer", "Error opening url %s", url);
    }

    @Override
    public void onLeaveApp() {
        // The listener is optional; without one, leaving the app goes unreported.
        if (renderer.listener != null) {
            renderer.listener.onLeavingApplication();
        }
    }
}
