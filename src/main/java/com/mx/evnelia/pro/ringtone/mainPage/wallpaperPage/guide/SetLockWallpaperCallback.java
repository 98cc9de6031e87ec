/*
 * Receives the result of applying a bitmap to the lock screen only. On failure it shows a "Set
 * failed" toast and runs onFinish if present. On success it stores the wallpaper id, logs the
 * apply, toasts, marks the preview as finished, disables the apply button and, unless the ad plan
 * is 1, schedules an ad check. It then runs onFinish.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.callback.ThemeListener;

public final class SetLockWallpaperCallback implements ThemeListener {
    public final WallpaperBitmapTarget presenterRef;

    @Override // app.callback.ThemeListener
    public final void applyDarkTheme() {
        ToastHelper.showCustomToast(this.presenterRef.presenter.getContext(), "Set failed", false);
        Action0 action0 = this.presenterRef.onFinish;
        if (action0 != null) {
            action0.call();
        }
    }

    @Override // app.callback.ThemeListener
    public final void applyLightTheme() {
        // The lock key is written here and written again below with the same id.
        PrefsManager.getInstance().putLong("set_lock_wallpaper", this.presenterRef.wallPaper.getWallpagerId());
        EventTracker.logEventWithPair("Static wallpaper", "apply", this.presenterRef.wallPaper.getName());
        ToastHelper.showCustomToast(this.presenterRef.presenter.getContext(), this.presenterRef.presenter.previewActivity.getResources().getString(2131886774), true);
        this.presenterRef.presenter.previewActivity.fromSetFinish = true;
        // After a lock-only apply, the home key also holds this wallpaper's id, so both saved keys
        // match as they do after setting both screens.
        PrefsManager.getInstance().putLong("set_wallpaper", this.presenterRef.wallPaper.getWallpagerId());
        PrefsManager.getInstance().putLong("set_lock_wallpaper", this.presenterRef.wallPaper.getWallpagerId());
        // Passing false for the state turns off the apply button for this text view.
        this.presenterRef.presenter.updateApplyButton(false, this.presenterRef.presenter.getContext(), this.presenterRef.textView);
        // Ad plan 1 skips the ad check, while any other plan value schedules it on the presenter's
        // activity.
        if (PlanConfigKt.getAdPlan() != 1) {
            this.presenterRef.presenter.previewActivity.scheduleAdCheck(this.presenterRef.presenter.activity);
        }
        Action0 action0 = this.presenterRef.onFinish;
        if (action0 != null) {
            action0.call();
        }
    }

    public SetLockWallpaperCallback(WallpaperBitmapTarget wallpaperBitmapTarget) {
        this.presenterRef = wallpaperBitmapTarget;
    }
}
