// Stand-in for the Mintegral SDK: the native ad handler (only registering views and release are
// called here).
package com.mbridge.msdk.out;

import android.view.View;

import java.util.List;

public class MBNativeHandler {
    public void registerView(View view, Campaign campaign) {
    }

    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
    }

    public void release() {
    }
}
