/*
 * Callback handed to RenlaRix.init. On success it sets two shared static flags,
 * AdManager.initialized and StatManager.isRenlaRixInit; on error it changes nothing.
 */
package com.mx.evnelia.pro.services;

import com.renlarix.sdk.SdkInitListener;
import com.mx.evnelia.pro.statistics.api.StatManager;

import app.core.AdManager;

public final class RenlaRixInitListener implements SdkInitListener {
    @Override
    public final void onInitSuccess() {
        AdManager.initialized = true;
        StatManager.isRenlaRixInit = true;
    }

    @Override
    public final void onInitError() {
    }
}
