/*
 * Click handler that reloads the current page in the WebView held in the activity's OooOO0 field.
 */
package app.browser.controls;

import android.view.View;
import android.webkit.WebView;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

final public class BrowserReloadListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    public BrowserReloadListener(final POBInternalBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebView webView = activity.OooOO0;
        // The field is read again on each click; a null WebView makes the click do nothing.
        if(webView != null) {
            webView.reload();
        }
    }

}
