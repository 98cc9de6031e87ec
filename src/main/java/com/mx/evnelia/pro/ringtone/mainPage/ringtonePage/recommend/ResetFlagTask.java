/*
 * Runnable that resets the static AppOpenAdUtils.adLoading flag to false each time it runs.
 */
package com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend;

import app.ad.splash.AppOpenAdUtils;

public final class ResetFlagTask implements Runnable {

    @Override
    public final void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
