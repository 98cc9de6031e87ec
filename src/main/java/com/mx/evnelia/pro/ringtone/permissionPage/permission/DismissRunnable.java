/*
 * Closes the permission sheet after a successful apply. If the activity is still alive, it plays
 * the optional Lottie view through and pauses it, shows the set-success toast and dismisses the
 * dialog held by the callback. Both entry points do exactly this.
 */
package com.mx.evnelia.pro.ringtone.permissionPage.permission;

import app.util2.AnimationUtils2;

import com.mx.evnelia.pro.R;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.Objects;

import app.misc.util.ToastHelper;

public final class DismissRunnable implements Runnable, Action0 {
    public final PermissionBottomDialog.ResultCallback resultCallback;
    public final PermissionBottomDialog.DialogParams params;

    public DismissRunnable(PermissionBottomDialog.ResultCallback resultCallback, PermissionBottomDialog.DialogParams params) {
        this.resultCallback = resultCallback;
        this.params = params;
    }

    @Override
    public final void run() {
        PermissionBottomDialog.ResultCallback callback = this.resultCallback;
        PermissionBottomDialog.DialogParams dialogParams = this.params;
        // Throws a NullPointerException before any UI work if no callback was given.
        Objects.requireNonNull(callback);
        if (!dialogParams.activity.isDestroyed()) {
            if (dialogParams.animationView != null) {
                AnimationUtils2.playThenPause(dialogParams.animationView);
            }
            ToastHelper.showCustomToast(dialogParams.activity, dialogParams.activity.getString(R.string.set_success), false);
            callback.dialog.dismiss();
        }
    }

    /** The same close step as an Action0: VideoErrorTask runs it after the reward ad. */
    @Override
    public final void call() {
        run();
    }
}
