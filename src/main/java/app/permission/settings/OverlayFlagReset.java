/*
 * Clears AppOpenAdUtils.adLoading when run; OverlayPermissionTipContract posts it 500 ms after a
 * result.
 */
package app.permission.settings;

import app.ad.splash.AppOpenAdUtils;

// OverlayPermissionTipContract 使用的 Runnable
public final class OverlayFlagReset implements Runnable {
    @Override
    public void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
