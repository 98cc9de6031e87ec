package mraid;

import com.pubmatic.sdk.webrendering.ui.POBWebView;

/**
 * Focus change listener bound to an {@link MraidRenderer}.
 */
public final class RendererFocusListener implements POBWebView.OooO00o_2 {

    /**
     * Kept so the listener stays tied to its renderer; destroy() unregisters it from the webview.
     */
    public final MraidRenderer renderer;

    public RendererFocusListener(MraidRenderer renderer) {
        this.renderer = renderer;
    }
}
