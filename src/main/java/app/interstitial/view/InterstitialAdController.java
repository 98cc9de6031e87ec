/*
 * Routes rendering, interaction, click and expiry callbacks to an Interstitial. Each handler casts
 * interstitialListener to Interstitial.ShowErrorListener, takes its interstitial, updates adState
 * and notifies the interstitial's adListener when one is set. Interaction start and stop are
 * counted, so only the outermost pair pauses the renderer and reports opened, then closes the ad
 * and reports closed. closeAd destroys the renderer, removes this controller's hash code from
 * InstanceProvider, drops the view binder and sends a POB_CLOSE intent that carries the same hash
 * code. Outside code sets the public fields, and any of them may stay null.
 */
package app.interstitial.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.POBDataType;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;
import com.pubmatic.sdk.webrendering.ui.POBMraidViewContainer;

import ads.interstitial.Interstitial;

import app.callbacks2.AdRenderer;
import app.callbacks2.AdPayload;
import app.callbacks2.FavoriteChangedEvent;
import app.callbacks2.RenderListener;

import app.ads.rendering.PartnerBid;
import app.ads.rendering.BiddingManager;

import app.error2.AdError2;
import app.error2.InstanceProvider;

import app.creative.RenderSettings;

import ad.bidding.AdDescriptor;
import ad.bidding.AdEventListener;

import interaction.AdInteractionHandler;

public final class InterstitialAdController implements AdRenderer, AdInteractionHandler, AdEventListener {
    @NonNull
    public final Context context;

    @NonNull
    public final Host host;

    @Nullable
    public AdPayload renderer;

    @Nullable
    public AdDescriptor renderCallback;

    @Nullable
    public POBMraidViewContainer mraidContainer;

    @Nullable
    public RenderSettings fullScreenConfig;

    @Nullable
    public RenderListener interstitialListener;

    @Nullable
    public View adView;

    @Nullable
    public FavoriteChangedEvent videoListener;

    // Depth of nested ad interactions; open and close are reported only at the outermost level
    public int nestingCount;
    /**
     * Set to null by closeAd.
     */
    @Nullable
    public ViewContextBinder viewBinder;

    @Override
    public final void onAdInteractionStarted() {
        // When a listener is set, interstitialListener must be an Interstitial.ShowErrorListener
        // or the cast below throws. Example: start, start, stop, stop moves the count 0 to 1 to 2
        // to 1 to 0, so opened is reported at the first start and closed at the last stop.
        if (this.interstitialListener != null && this.nestingCount == 0) {
            if (this.renderer != null) this.renderer.pause();

            Interstitial.ShowErrorListener listener = (Interstitial.ShowErrorListener) this.interstitialListener;

            Interstitial interstitial = listener.interstitial;
            interstitial.adState = POBDataType.POBAdState.SHOWN;
            Interstitial.Listener adListener = interstitial.adListener;
            if (adListener != null) {
                adListener.onAdOpened(interstitial);
            }
            BiddingManager.getBid(listener.interstitial.bidResponse);
        }
        // The count rises even with no listener, so later stops stay balanced.
        this.nestingCount++;
    }

    @Override
    public final void onAdInteractionStopped() {
        // The count is lowered before the check, so the close path runs on the stop that brings it
        // back to zero.
        this.nestingCount--;

        if (this.interstitialListener != null && this.nestingCount == 0) {
            // The ad is closed before onAdClosed, so the renderer is already destroyed and the
            // close intent sent when the listener hears of it.
            closeAd();

            Interstitial.ShowErrorListener listener = (Interstitial.ShowErrorListener) this.interstitialListener;

            Interstitial interstitial = listener.interstitial;
            Interstitial.Listener adListener = interstitial.adListener;
            if (adListener != null) {
                adListener.onAdClosed(interstitial);
            }
        }
    }

    @Override
    public final void onAdRender(@NonNull View adView, @Nullable AdDescriptor renderCallback) {
        this.adView = adView;

        if (this.interstitialListener != null) {
            Interstitial.ShowErrorListener listener = (Interstitial.ShowErrorListener) this.interstitialListener;

            POBLog.info("POBInterstitial", listener.hashCode() + " : ******** onAdRender() ********");

            Interstitial interstitial = listener.interstitial;
            // An AD_SERVER_READY state is kept. Any other state becomes READY before onAdReceived.
            if (interstitial.adState != POBDataType.POBAdState.AD_SERVER_READY) {
                interstitial.adState = POBDataType.POBAdState.READY;
            }

            Interstitial.Listener adListener = interstitial.adListener;
            if (adListener != null) {
                adListener.onAdReceived(interstitial);
            }
            BiddingManager.getBid(listener.interstitial.bidResponse);
        }
    }

    @Override
    public final void onAdRenderingFailed(@NonNull AdError2 adError) {
        if (this.interstitialListener != null) {
            Interstitial.ShowErrorListener listener = (Interstitial.ShowErrorListener) this.interstitialListener;

            // Error handling is left to the listener's onAdError.
            listener.onAdError(adError);
        }
    }

    @Override
    public final void onLeavingApplication() {
        if (this.interstitialListener != null) {
            Interstitial interstitial = ((Interstitial.ShowErrorListener) this.interstitialListener).interstitial;

            Interstitial.Listener adListener = interstitial.adListener;
            if (adListener != null) {
                adListener.onAppLeaving(interstitial);
            }
        }
    }

    @Override
    public final void onRenderAdClick() {
        if (this.interstitialListener != null) {
            Interstitial.ShowErrorListener listener = (Interstitial.ShowErrorListener) this.interstitialListener;

            Interstitial interstitial = listener.interstitial;
            Interstitial.Listener adListener = interstitial.adListener;
            if (adListener != null) {
                adListener.onAdClicked(interstitial);
            }
        }

        // The MRAID container is told of the click whether or not a listener is set.
        POBMraidViewContainer container = this.mraidContainer;
        if (container != null) {
            container.onAdViewClicked();
        }
    }

    @Override
    public final void onAdReadyToRefresh(int nextRefresh) {
    }

    @Override
    public final void setFullScreenVisible(boolean enable) {
        // Uses this controller's hash code, the same identifier used to unregister and close it in
        // closeAd.
        POBFullScreenActivity.OooO0OO(this.context, this.hashCode(), enable);
    }

    @Override
    public final void onVideoAdEvent(@NonNull POBDataType.POBVideoAdEventType videoAdEventType) {
        // With a video listener set, the event type is only logged.
        if (this.videoListener != null) {
            Interstitial.ExpiryListener listener = (Interstitial.ExpiryListener) this.videoListener;

            POBLog.debug("POBInterstitial", "Interstitial Video Ad event: " + videoAdEventType);
        }
    }

    @Override
    public final void onAdUnload() {
    }

    @Override
    public final void onAdExpired() {
        // Order: the error is reported against the bid if one is found, the state becomes EXPIRED,
        // the renderer is closed and detached, and then the listener is notified.
        if (this.interstitialListener != null) {
            Interstitial.ShowErrorListener listener = (Interstitial.ShowErrorListener) this.interstitialListener;

            AdError2 adError = new AdError2(1011, "Ad Expired");

            Interstitial interstitial = listener.interstitial;
            PartnerBid bid = BiddingManager.getBid(interstitial.bidResponse);
            if (bid != null) {
                interstitial.reportBidError(bid, adError);
            }
            interstitial.adState = POBDataType.POBAdState.EXPIRED;

            AdRenderer adRenderer = interstitial.adRenderer;
            if (adRenderer != null) {
                ((InterstitialAdController) adRenderer).closeAd();
                // Cleared after closing, so later code finds no renderer on this interstitial.
                interstitial.adRenderer = null;
            }

            Interstitial.Listener adListener = interstitial.adListener;
            if (adListener != null) {
                adListener.onAdExpired(interstitial);
            }
        }
    }

    /**
     * Only context and host are set. Every other field starts null and nestingCount starts at
     * zero.
     */
    public InterstitialAdController(@NonNull final Context context, @NonNull Host host) {
        this.context = context;
        this.host = host;
    }

    public final void closeAd() {
        if (this.renderer != null) {
            this.renderer.destroy();
        }

        // Unregisters by hash code, so this controller's identity must not change between
        // registering and closing.
        InstanceProvider.getInstance().unregister(this.hashCode());
        this.viewBinder = null;

        // Broadcasts a POB_CLOSE action with this controller's hash code under the
        // RendererIdentifier extra.
        POBFullScreenActivity.OooO00o(
            this.context, new Intent(
                POBFullScreenActivity.ACTIONS.POB_CLOSE.name()
            )
            .putExtra("RendererIdentifier", this.hashCode())
        );
    }

    /**
     * Empty interface. The controller keeps the instance passed to its constructor.
     */
    public interface Host {
    }
}
