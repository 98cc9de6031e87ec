/*
 * Click handler that moves the WebView held in the activity's OooOO0 field one page forward in its
 * history.
 */
package app.browser.controls;

import android.view.View;
import android.webkit.WebView;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

final public class BrowserForwardListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    public BrowserForwardListener(final POBInternalBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebView webView = activity.OooOO0;
        // The field is read again on each click and may be null, in which case the click does
        // nothing.
        if(webView != null) {
            webView.goForward();
        }
    }

}
