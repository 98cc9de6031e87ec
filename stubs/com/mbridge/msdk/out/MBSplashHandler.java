// Stand-in for the Mintegral SDK: a splash (app-open) ad that loads blank; a show puts a blank view
// in the container and reports shown and dismissed.
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(ids, 0);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready) return;
        ready = false;
        View blank = new View(container.getContext());
        blank.setBackgroundColor(Color.LTGRAY);
        container.addView(blank, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            container.removeView(blank);
            if (showListener == null) return;
            showListener.onShowSuccessed(ids);
            showListener.onDismiss(ids, 0);
        });
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
