/*
 * After the web view finishes loading a page, this client pushes the ad state to the MRAID
 * controller. It then re-sends that state on every layout change of the web view. Finally it sets
 * the state to 3 and records the same state object as the controller's current one.
 */
package mraid;

import android.view.View;
import android.webkit.WebView;

import com.pubmatic.sdk.webrendering.mraid.POBMraidController;
import com.pubmatic.sdk.webrendering.ui.POBWebView;

public final class MraidPageFinishedClient extends BaseWebViewClient {
    public final POBMraidController mraidController;
    public final MraidAdState adState;
    public final POBWebView webView;
    private View.OnLayoutChangeListener layoutListener;

    public MraidPageFinishedClient(POBMraidController mraidController, MraidAdState adState, POBWebView webView) {
        this.mraidController = mraidController;
        this.adState = adState;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The controller's flag is passed only on this first call and is cleared right after.
        // Later layout callbacks pass false unless something sets the flag again.
        mraidController.OooO0o0(adState, mraidController.OooOOO0);
        mraidController.OooOOO0 = false;
        // add layout listener
        webView.removeOnLayoutChangeListener(layoutListener);
        // Removing the previous listener first means repeated page loads keep a single layout
        // listener on the web view instead of stacking them.
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top,
                                       int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // The flag is read when the layout changes, not when the listener is created, so
                // it reflects any value set after the page loaded.
                mraidController.OooO0o0(adState, mraidController.OooOOO0);
            }
        };
        webView.addOnLayoutChangeListener(layoutListener);

        mraidController.OooO00o.state = 3;
        mraidController.OooO0OO = adState;
    }

}
