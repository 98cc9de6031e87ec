// Stand-in for the AppLovin MAX SDK: the full-screen ad activity (the stand-in never starts it).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public void dismiss() {
        finish();
    }
}
