/*
 * Callbacks, called on the main thread, for an ad's lifecycle: rendering or failing to render, the
 * refresh countdown, unloading, expiry, clicks, the start and end of user interaction, and leaving
 * the application.
 */
package ad.bidding;

import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.error2.AdError2;

@MainThread
public interface AdEventListener {

    void onAdRender(@NonNull final View view,
                    @Nullable final AdDescriptor adDescriptor);

    void onAdReadyToRefresh(final int timeLeft);

    void onAdUnload();

    void onAdInteractionStarted();

    void onAdInteractionStopped();

    void onAdExpired();

    void onAdRenderingFailed(@NonNull final AdError2 adError2);

    void onRenderAdClick();

    void onLeavingApplication();

}
