package com.common.statistics.platform.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.common.statistics.Xdgat;
import com.common.statistics.repository.beans.AdsStatus;
import com.common.statistics.utils.AdsRequest;
import com.common.statistics.utils.L;

import strings.StringDecryptor;

/**
 * Abstract base class for all ad platform utilities
 * Provides common functionality for timeout handling and lifecycle management
 */
public abstract class BaseAdUtils {
    public AdsRequest request;
    public Activity activity;
    public String senseName;
    public String adid;
    public AdsStatus adsStatus;
    public Xdgat loader;

    /**
     * Set by the timeout task and cleared by startTimeout; FullInmobi checks it to drop a load or
     * failure that arrives after the request was already handed back to the loader.
     */
    public boolean requestSent = false;     // Whether retry request has been triggered due to timeout/failure
    public boolean loaded = false;          // Whether ad has been successfully loaded and ready to show
    public boolean destroyed;               // Whether current platform class instance has been destroyed, to prevent invalid callbacks
    /**
     * Bound to the main looper, so timeoutTask runs on the UI thread whichever thread calls
     * startTimeout.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {// Instance destroyed, stop execution
                return;
            }

            // Timeout reached, if ad still not loaded, hand the request back to the loader
            if (!loaded) {
                L.log(StringDecryptor.decrypt(-44632302954509L));
                // Marked before handing off, so a load that completes after the timeout can see
                // the request has moved on and discard itself.
                requestSent = true;
                // Exceptions from the loader are caught so they cannot escape into the main
                // looper.
                try {
                    loader.loadads(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Constructor for BaseAdUtils
     */
    public BaseAdUtils(Activity activity, String senseName, String adid, AdsStatus adsStatus, Xdgat loader, AdsRequest request) {
        this.activity = activity;
        this.senseName = senseName;
        this.adid = adid;
        this.adsStatus = adsStatus;
        this.loader = loader;
        this.request = request;
    }

    /**
     * Start timeout timer for ad loading
     */
    public final void startTimeout() {
        // Both flags reset on every start. A task from an earlier start is not removed here, so
        // call cancelTimeout first when restarting.
        requestSent = false;
        loaded = false;
        // If loaded is still false after 6000 ms, the request goes back to the loader.
        handler.postDelayed(timeoutTask, 6000); // Timeout interval 6s
    }

    /**
     * Cancel timeout timer
     */
    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Ad loading method - to be implemented by subclasses
     */
    public abstract void load();

    /**
     * Cleanup method - called when ad is no longer needed
     */
    public void onDestroy() {
        // Only sets the flag; subclasses release their own ad objects after calling super.
        destroyed = true;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSenseName() {
        return senseName;
    }

    public String getAdid() {
        return adid;
    }

    public AdsStatus getAdsStatus() {
        return adsStatus;
    }

    public Xdgat getLoader() {
        return loader;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public AdsRequest getRequest() {
        return request;
    }

}
