/*
 * Clears the shared AppOpenAdUtils.adLoading flag; OverlayPermissionToastContract posts it 500 ms
 * after a result.
 */
package app.permission.settings;

import app.ad.splash.AppOpenAdUtils;

// OverlayPermissionToastContract 使用的 Runnable
public final class OverlayFlagClearTask implements Runnable {
    @Override
    public void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
