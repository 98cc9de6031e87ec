/*
 * InMobi init listener whose completion callback ignores its error argument.
 */
package com.mx.evnelia.pro.statistics.platform.full;

import com.inmobi.sdk.SdkInitializationListener;

public final class InitListener implements SdkInitializationListener {

    @Override
    public void onInitializationComplete(Error error) {
    }
}
