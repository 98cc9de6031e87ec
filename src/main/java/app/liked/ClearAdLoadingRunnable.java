/*
 * When run, resets the shared AppOpenAdUtils.adLoading flag to false.
 */
package app.liked;

import app.ad.splash.AppOpenAdUtils;

public final class ClearAdLoadingRunnable implements Runnable {
    @Override
    public final void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
