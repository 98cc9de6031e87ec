package mraid;

import android.view.ViewTreeObserver;

import com.pubmatic.sdk.webrendering.mraid.POBMraidController;

/**
 * Notifies the MRAID controller when a scroll happens in the view tree.
 */
public final class MraidScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final POBMraidController controller;

    public MraidScrollListener(POBMraidController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollChanged() {
        // Runs on every scroll change in the observed tree and always passes true.
        controller.OooO0oO(true);
    }
}
