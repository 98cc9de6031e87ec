/*
 * The constructor configures the webview for scripting, wraps it in a WebRenderer whose callbacks
 * come back to this class, and creates a controller that points back at this renderer. loadAd
 * either loads a secure URL as it is, or prefixes the markup with a window.MRAID_ENV script, plus
 * the measurement script when a provider is set. onViewRendered then syncs controller state,
 * attaches layout and click helpers, starts measurement and notifies the listener, and destroy
 * tears the same pieces down. measurementProvider, baseUrl and the listener must be set before
 * loadAd or rendering for them to take effect.
 */
package mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBDeviceInfo;
import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.common.viewability.POBHTMLMeasurementProvider;
import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;
import com.pubmatic.sdk.webrendering.ui.POBWebView;

import java.util.Objects;

import app.callbacks2.AdPayload;
import callbacks.BundleUtils;

import util.LinkHandler;
import app.util5.Utils;

import app.creative.Callback;
import app.creative.WebRenderer;
import creative.WebViewClientBase;
import app.creative.WebViewReset;

import app.error2.AdError2;
import app.error2.InstanceProvider;

import ad.bidding.AdDescriptor;
import ad.bidding.AdEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@code MraidRenderer} class handles rendering of MRAID creatives and dispatches
 * the render callbacks to its listener.
 */
@MainThread
public final class MraidRenderer implements
        AdPayload,
        BundleUtils,
        POBObstructionUpdateListener,
        FriendlyObstructionListener {
    @NonNull
    public final com.pubmatic.sdk.webrendering.mraid.OooO_2 mraidController;
    @Nullable
    public AdDescriptor adResponse;
    @Nullable
    public String baseUrl;
    @NonNull
    public final CacheEntry viewHelper;
    @Nullable
    public POBHTMLMeasurementProvider measurementProvider;
    @NonNull
    public final POBWebView webView;
    @NonNull
    public final WebRenderer webRenderer;
    @Nullable
    public AdEventListener listener;
    @NonNull
    public final Context context;
    @Nullable
    public DetailClickListener layoutChangeListener;
    @NonNull
    public final String placement;
    @Nullable
    public LinkHandler linkHandler;
    @Nullable
    public Callback mraidState;
    /**
     * Set true by onViewRendered, then read once and reset to false by the LikeClickListener
     * posted from there.
     */
    public boolean rendered;

    /**
     * Constructor
     *
     * @param context        context to create the ad view.
     * @param placement      type of placement, e.g. {@code "inline"}.
     * @param webView        underlying webview to render the creative
     * @param supportedFeats MRAID features supported by SDK.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public MraidRenderer(
            @NonNull Context context,
            @NonNull String placement,
            @NonNull POBWebView webView,
            int supportedFeats) {
        this.context = context;
        this.placement = placement;
        this.webView = webView;

        WebSettings settings = webView.getSettings();
        // MRAID creatives depend on JavaScript, and LOAD_NO_CACHE makes the webview load resources
        // from the network instead of the cache.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebViewClientBase mraidWebClient = new MraidWebViewClient();
        mraidWebClient.handleUrls = true;
        webRenderer = new WebRenderer(webView, mraidWebClient);
        // WebRenderer reports render, click and failure events to this instance through this
        // field.
        webRenderer.listener = this;

        viewHelper = new CacheEntry(webView);
        mraidController = new com.pubmatic.sdk.webrendering.mraid.OooO_2(context,
                viewHelper,
                placement,
                supportedFeats);
        // Commands use this back reference to reach this renderer's listener, for example when a
        // calendar event leaves the app.
        mraidController.OooO0o0 = this;
        mraidController.OooO0O0(webView);
        webView.setOnfocusChangedListener(new RendererFocusListener(this));
        mraidState = mraidController;
    }

    @Override
    public void loadAd(@NonNull AdDescriptor adDescriptor) {
        adResponse = adDescriptor;
        // Registers the main entry with the controller before anything loads, passing the ad's
        // secure flag.
        mraidController.OooO0o(viewHelper, false, adDescriptor.isSecure());
        String adMarkup = adDescriptor.getAdMarkup();
        boolean isSecureAd = adDescriptor.isSecure();
        if (isSecureAd && !Utils.isNullOrEmpty(adMarkup) && adMarkup.toLowerCase().startsWith("http")) {
            webRenderer.loadCreative(null, adMarkup, true);
            return;
        }

        // Injecting MRAID required environment variables.
        final String finalAdMarkup;
        {
            Context appContext = context.getApplicationContext();
            POBDeviceInfo deviceInfo = InstanceProvider.getDeviceInfo(appContext);
            String appId = InstanceProvider.getAppInfo(appContext).OooO0O0;
            String ifa = deviceInfo.OooO0Oo;
            Boolean isLAT = deviceInfo.OooO0o0;

            // Throws NullPointerException when no SDK instance exists, before any environment
            // value is built.
            Objects.requireNonNull(InstanceProvider.getSdkInstance());
            JSONObject envObject = new JSONObject();
            try {
                envObject.put("version", "3.0");
                envObject.put("sdk", "PubMatic_MelvoVia_SDK");
                envObject.put("sdkVersion", "2.8.0");
                if (appId != null) {
                    envObject.put("appId", appId);
                }

                if (ifa != null) {
                    envObject.put("ifa", ifa);
                }

                if (isLAT != null) {
                    envObject.put("limitAdTracking", isLAT);
                }
            } catch (JSONException jsonException) {
                POBLog.error("PMMRAIDUtil", "JSON Exception, not able to generate MRAID environment.");
            }

            // For example, markup <div>ad</div> becomes <script> window.MRAID_ENV =
            // {...}</script><div>ad</div>, so the environment exists before the creative's own
            // script runs.
            finalAdMarkup = "<script> window.MRAID_ENV = " + envObject.toString() + "</script>" + adDescriptor.getAdMarkup();
        }

        if (measurementProvider != null) {
            // Loading waits for the measurement script callback, and that script is placed ahead
            // of the environment script.
            measurementProvider.omidJsServiceScript(context.getApplicationContext(), scriptContent -> {
                final String markup = "<script>" + scriptContent + "</script>" + finalAdMarkup;
                webRenderer.loadCreative(markup, baseUrl, isSecureAd);
            });
        } else {
            webRenderer.loadCreative(finalAdMarkup, baseUrl, isSecureAd);
        }
    }

    public void handleClickUrl(@Nullable String clickUrl) {
        // A null or empty URL, or no link handler yet, only logs a warning, but the listener still
        // gets onRenderAdClick either way.
        if (linkHandler != null && !Utils.isNullOrEmpty(clickUrl)) {
            linkHandler.open(clickUrl);
        } else {
            POBLog.warn("PMMraidRenderer", "Click url is missing.");
        }
        if (listener != null) {
            listener.onRenderAdClick();
        }
    }

    // Callbacks from WebRenderer

    @Override
    public void onViewRendered(@NonNull View view) {
        if (placement.equals("inline")) {
            // Inline ads call controller.OooO00o() first, before the entry list is cleared and
            // rendered is set.
            mraidController.OooO00o();
        }
        viewHelper.entries.clear();
        rendered = true;

        if (placement.equals("inline")) {
            // Posting defers the controller sync until after this callback returns, when rendered
            // is already true.
            webView.post(new LikeClickListener(this));
        }

        // Set a layout change listener on the webView to monitor view changes.
        if (null == layoutChangeListener) {
            layoutChangeListener = new DetailClickListener(this);
            webView.addOnLayoutChangeListener(layoutChangeListener);
        } else {
            POBLog.debug("PMMraidRenderer", "layoutChangeListener null");
        }

        if (measurementProvider != null) {
            measurementProvider.startAdSession(webView);
            measurementProvider.signalAdEvent(POBHTMLMeasurementProvider.POBHTMLAdEventType.LOADED);

            // Dispatch impression for inline placements after a delay of 1 second.
            if (placement.equals("inline") && measurementProvider != null) {
                // The impression fires one second after render, and only for inline placements
                // that have a provider.
                int delayTime = 1000;
                webView.postDelayed(new ImpressionTask(this), delayTime);
            }
        }

        AdEventListener adEventListener = listener;
        if (adEventListener != null) {
            // The link handler is created only when a listener is present, so without one, clicks
            // only log a warning.
            linkHandler = new LinkHandler(context, new UrlOpenListener(this));
            adEventListener.onAdRender(view, adResponse);
            // A null ad descriptor reports priority 0.
            adEventListener.onAdReadyToRefresh((null!= adResponse)?adResponse.getPriority():0);
        }
    }

    @Override
    public void onViewClicked(@Nullable String clickUrl) {
        handleClickUrl(clickUrl);
    }

    @Override
    public void onViewRenderingFailed(@NonNull AdError2 error) {
        if (listener != null) {
            listener.onAdRenderingFailed(error);
        }
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void destroy() {
        webRenderer.release();
        // The WebViewReset runs one second after release, on the webview's own queue.
        webRenderer.webView.postDelayed(new WebViewReset(webRenderer), 1000L);

        mraidController.OooOOOO();

        mraidController.OooOOOo();

        POBNetworkHandler networkHandler = mraidController.OooOOo;
        if (networkHandler != null) {
            networkHandler.OooO0oo("POBMraidController");
            mraidController.OooOOo = null;
        }
        mraidController.OooOOoo = null;

        mraidController.OooOO0();

        networkHandler = mraidController.OooOOo;
        if (networkHandler != null) {
            networkHandler.OooO0oo("POBMraidController");
            mraidController.OooOOo = null;
        }
        mraidController.OooOOoo = null;

        Intent localIntent = new Intent();
        // Sends a broadcast with the video player activity's finish action through the
        // controller's context.
        localIntent.setAction("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity.finish");
        mraidController.OooOOo0.sendBroadcast(localIntent);
        mraidController.OooOO0O = false;

        // Only state 3 triggers controller.OooO0oo() during teardown.
        if (mraidController.OooO00o.state == 3) {
            mraidController.OooO0oo();
        }

        mraidController.OooOo00 = null;
        mraidController.OooOO0o = null;

        // Removing these listeners stops layout and focus callbacks from reaching this renderer
        // after destroy.
        webView.removeOnLayoutChangeListener(layoutChangeListener);
        webView.setOnfocusChangedListener(null);

        layoutChangeListener = null;

        if (measurementProvider != null) {
            // Finishing and nulling the provider also makes a still-pending ImpressionTask do
            // nothing.
            measurementProvider.finishAdSession();
            measurementProvider = null;
        }
    }

    @Override
    public void setListener(@Nullable AdEventListener listener) {
        this.listener = listener;
    }

    // Method for Obstruction Listener.

    @Override
    public void addFriendlyObstructions(@NonNull View view,
                                        @NonNull POBFriendlyObstructionPurpose purpose) {
        // Without a measurement provider, obstruction changes are dropped rather than queued.
        if (measurementProvider != null) {
            measurementProvider.addFriendlyObstructions(view, purpose);
        }
    }

    @Override
    public void removeFriendlyObstructions(@Nullable View view) {
        if (measurementProvider != null) {
            measurementProvider.removeFriendlyObstructions(view);
        }
    }
}
