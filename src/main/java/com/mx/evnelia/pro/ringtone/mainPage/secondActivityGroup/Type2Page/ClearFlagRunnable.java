/*
 * Resets the shared static AppOpenAdUtils.adLoading flag to false whenever this runnable is run.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import app.ad.splash.AppOpenAdUtils;

public final class ClearFlagRunnable implements Runnable {
    @Override
    public void run() {
        AppOpenAdUtils.adLoading = false;
    }
}
