/*
 * Refuses expansion unless the controller's placement string is inline, then proceeds only when
 * the controller's state is 1 or 4; any other state returns null with no error. A non-empty url
 * builds a fresh webview, registered with the controller through a CacheEntry and a page-finished
 * client, before the url is loaded. With no url, the existing view and its state holder go to
 * controller.OooO0OO. Only a missing params object yields an AdError2.
 */
package mraid;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.ui.POBWebView;

import app.util5.Utils;
import creative.WebViewClientBase;
import app.error2.AdError2;

import org.json.JSONObject;

/**
 * A class to handle the MRAID {@code expand()} command.
 * <p>
 * If an URL is given it is loaded in a new webview (two-part expansion), otherwise the
 * current webview is expanded (one-part expansion).
 */
public final class ExpandCommand implements MraidCommand {

    @Nullable
    @Override
    public AdError2 execute(JSONObject commandArgs, MraidCommandTarget commandTarget, boolean isAutoTriggered) {
        JSONObject params = commandArgs.optJSONObject("params");
        if (params != null) {
            // The null default means that an absent url key selects one-part expansion, and so
            // does an empty string.
            final String url = params.optString("url", null);

            com.pubmatic.sdk.webrendering.mraid.OooO_2 controller = (com.pubmatic.sdk.webrendering.mraid.OooO_2) commandTarget;
            if (!controller.OooO0O0_4.equals("inline")) {
                String errorMessage = "Can't expand interstitial ad.";
                POBLog.error("POBMraidController", errorMessage);
                controller.OooO00o.notifyError(errorMessage, "expand");
                // Returns null rather than an AdError2, so the creative learns of the refusal only
                // through notifyError.
                return null;
            }

            if (isAutoTriggered) {
                controller.OooOO0o();
            }

            if (controller.OooO00o.state == 1 || controller.OooO00o.state == 4) {
                if (url != null && !url.isEmpty()) {
                    // Handling Two-Part Expansion.
                    controller.OooOOO0 = true;
                    POBWebView expandWebView = POBWebView.createInstance(controller.OooOOo0);
                    if (expandWebView != null && !Utils.isNullOrEmpty(url)) {
                        expandWebView.getSettings().setJavaScriptEnabled(true);
                        controller.OooO0Oo = new com.pubmatic.sdk.webrendering.mraid.OooO_2.OooO0o_2();
                        expandWebView.setOnTouchListener(controller.OooO0Oo);

                        controller.OooO0O0(expandWebView);
                        CacheEntry webViewEntry = new CacheEntry(expandWebView);
                        // This is the same controller method loadAd calls for the main entry, here
                        // with true as its first flag and false as its second.
                        controller.OooO0o(webViewEntry, true, false);

                        webViewEntry.controller = controller;

                        WebViewClientBase mraidWebViewClient = new MraidPageFinishedClient(controller, webViewEntry, expandWebView);
                        mraidWebViewClient.handleUrls = true;
                        // The client is attached before loadUrl so that MraidPageFinishedClient
                        // sees the new page finish.
                        expandWebView.setWebViewClient(mraidWebViewClient);

                        controller.OooO0OO(expandWebView, webViewEntry);
                        expandWebView.loadUrl(url);
                    } else {
                        String errorMessage = "Unable to render two-part expand, as webview or URL is not available";
                        POBLog.error("POBMraidController",
                                errorMessage);
                        controller.OooO00o.notifyError(
                                "Unable to render two-part expand.",
                                "expand");
                    }
                } else {
                    // Handling One-Part Expansion.
                    controller.OooO0OO(controller.OooO00o.view, controller.OooO00o);
                }
            }
            return null;
        }
        return new AdError2(1009, "Invalid MRAID command for expand() event");
    }

    @Override
    public String getName() {
        return "expand";
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
