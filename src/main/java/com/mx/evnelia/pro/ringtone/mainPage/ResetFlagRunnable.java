/*
 * Runnable whose run sets AppOpenAdUtils.adLoading back to false.
 */
package com.mx.evnelia.pro.ringtone.mainPage;

import app.ad.splash.AppOpenAdUtils;

public final class ResetFlagRunnable implements Runnable {
    @Override
    public final void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
