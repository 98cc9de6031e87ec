/*
 * Click handler that passes its activity, fixed at construction, to the static
 * POBInternalBrowserActivity.OooO0OO method.
 */
package app.browser.controls;

import android.view.View;

import com.pubmatic.sdk.common.browser.POBInternalBrowserActivity;

final public class BrowserBackListener implements View.OnClickListener {

    public final POBInternalBrowserActivity activity;

    public BrowserBackListener(final POBInternalBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        POBInternalBrowserActivity.OooO0OO(activity);
    }

}
