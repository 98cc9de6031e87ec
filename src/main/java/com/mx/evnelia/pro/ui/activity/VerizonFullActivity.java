/*
 * Full-screen activity that shows an ad view handed over through static fields. A caller sets
 * adView, and optionally destroyAction, before launching. onCreate finishes at once when adView is
 * null; otherwise it uses that view as the whole content and wires its close button. Pressing home
 * or opening recent apps also finishes it, through a HomeKeyDetect receiver. onDestroy clears both
 * statics, running the action first, and then unregisters the receiver.
 */
package com.mx.evnelia.pro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.common.statistics.utils.action.Action0;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.HomeKeyDetect;

public class VerizonFullActivity extends Activity {

    public HomeKeyDetect homeKeyDetect = null;

    // Set by the caller before launching; the action runs once the activity is destroyed.
    public static Action0 destroyAction = null;
    /**
     * Static so the view can pass from the launcher to the activity; onDestroy resets it to null,
     * so each launch needs a freshly set view.
     */
    public static View adView = null;

    private void onCloseClick(View view) {
        finish();
    }


    public View getAdView() {
        return adView;
    }

    public final void initHomeKey() {
        try {
            homeKeyDetect = new HomeKeyDetect(VerizonFullActivity.this, new HomeKeyDetect.OnHomeKeyListener() {
                @Override
                public void onHome() {
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRecentApps() {
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLock() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags and the -1 (MATCH_PARENT) layout are applied before super.onCreate and before
        // any content is attached.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(-1, -1);
        super.onCreate(savedInstanceState);
        if (adView == null) {
            finish();
            return;
        }
        setContentView(getAdView());
        // The close button is looked up in the supplied adView, so that view must contain
        // ad_close_btn or this call throws a NullPointerException.
        findViewById(R.id.ad_close_btn).setOnClickListener(this::onCloseClick);
        initHomeKey();
    }

    @Override
    public void onDestroy() {
        adView = null;
        // onDestroy also runs after the early finish in onCreate, so a set action still fires,
        // once, before being cleared.
        if(destroyAction != null)
            destroyAction.call();
        destroyAction = null;
        try {
            if (homeKeyDetect != null)
                homeKeyDetect.unregisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }
}
