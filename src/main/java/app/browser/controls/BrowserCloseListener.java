/*
 * Click handler that ends its browser activity by calling finish on it, whichever view was
 * clicked.
 */
package app.browser.controls;

import android.view.View;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

final public class BrowserCloseListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    public BrowserCloseListener(final POBInternalBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
