/*
 * Moves the base context of a POBWebView or POBVastPlayer ad view between an Activity and the
 * application context. attachActivity points the view at the given Activity. onDestroy points it
 * back at the controller's application context and then ends one interaction level on the
 * controller. Views of other types are left as they are.
 */
package app.interstitial.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.callbacks2.ActivityAwareView;

import com.pubmatic.sdk.video.player.POBVastPlayer;
import com.pubmatic.sdk.webrendering.ui.POBWebView;

public final class ViewContextBinder implements ActivityAwareView {
    public final View view;
    public final InterstitialAdController controller;

    @Override
    public final void onDestroy() {
        View view = this.view;
        InterstitialAdController controller = this.controller;

        // After this, the view's base context is the application context and no longer the
        // activity being destroyed.
        if (view instanceof POBWebView) {
            ((POBWebView) view).setBaseContext(controller.context.getApplicationContext());

        } else if (view instanceof POBVastPlayer) {
            ((POBVastPlayer) view).setBaseContext(controller.context.getApplicationContext());
        }
        // This runs for every view type, so each destroy lowers nestingCount by one and may close
        // the ad.
        controller.onAdInteractionStopped();
    }

    public ViewContextBinder(InterstitialAdController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void attachActivity(@NonNull Activity activity) {
        View view = this.view;

        if (view instanceof POBWebView) {
            ((POBWebView) view).setBaseContext(activity);

        } else if (view instanceof POBVastPlayer) {
            ((POBVastPlayer) view).setBaseContext(activity);
        }
    }
}
