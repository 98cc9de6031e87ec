package ui.util;

import android.content.DialogInterface;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.ad.splash.AdController2;

/**
 * Dismiss listener of the loading dialog that AdController2.loadThenShowFull puts up before a
 * full-screen ad: once the dialog is gone the load no longer shows an ad, and the caller's action
 * runs, whether an ad was shown, failed or the wait timed out.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final AdController2 controller;
    public final Action0 action;

    public DismissListener(AdController2 controller, Action0 action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        controller.isLoading = false;
        action.call();
    }
}
