/*
 * Passes visibility changes from the creative to the full-screen activity for one interstitial
 * controller, but only when that controller has render settings and they are enabled.
 */
package app.interstitial.view;

import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;

import app.creative.RenderSettings;
import app.creative.VisibilityCallback;

public final class FullScreenCallback implements VisibilityCallback {
    public final InterstitialAdController interstitialController;

    public FullScreenCallback(InterstitialAdController controller) {
        this.interstitialController = controller;
    }

    @Override
    public final void onVisibilityChanged(boolean fullScreenView) {
        InterstitialAdController controller = this.interstitialController;
        RenderSettings config = controller.fullScreenConfig;

        // No call is made when fullScreenConfig is null or disabled, so visibility changes are
        // dropped until settings are set.
        if (config != null && config.enabled) {
            // The controller's hash code is the identifier here, the same value closeAd sends as
            // RendererIdentifier.
            POBFullScreenActivity.OooO0OO(controller.context, controller.hashCode(), fullScreenView);
        }
    }

}
