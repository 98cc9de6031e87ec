/*
 * Sets the static AppOpenAdUtils.adLoading flag back to false whenever it is run.
 */
package com.mx.evnelia.pro.ringtone.play;

import app.ad.splash.AppOpenAdUtils;

public final class ResetFlagRunnable implements Runnable {

    @Override
    public final void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
