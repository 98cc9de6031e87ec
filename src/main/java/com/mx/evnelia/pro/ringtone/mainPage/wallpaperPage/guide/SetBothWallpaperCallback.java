/*
 * Receives the result of applying one bitmap to both the home and lock screens. On failure it
 * shows a "Set failed" toast and runs onFinish. On success it records the wallpaper id under both
 * the home and lock keys and logs the apply. It then toasts, disables the apply button and, unless
 * the ad plan is 1, schedules an ad check. Both paths end by running onFinish when it is present.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.callback.ThemeListener;

public final class SetBothWallpaperCallback implements ThemeListener {
    /**
     * This is the shared target that started the task. It supplies the presenter, wallpaper,
     * button and finish action.
     */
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
        // Both keys get the same id because one task set both screens.
        PrefsManager.getInstance().putLong("set_wallpaper", this.presenterRef.wallPaper.getWallpagerId());
        PrefsManager.getInstance().putLong("set_lock_wallpaper", this.presenterRef.wallPaper.getWallpagerId());
        EventTracker.logEventWithPair("Static wallpaper", "apply", this.presenterRef.wallPaper.getName());
        ToastHelper.showCustomToast(this.presenterRef.presenter.getContext(), this.presenterRef.presenter.previewActivity.getResources().getString(2131886774), true);
        // The flag is set before onFinish runs, so the finish action already sees it true.
        this.presenterRef.presenter.previewActivity.fromSetFinish = true;
        this.presenterRef.presenter.updateApplyButton(false, this.presenterRef.presenter.getContext(), this.presenterRef.textView);
        // With ad plan 1, no ad check is scheduled.
        if (PlanConfigKt.getAdPlan() != 1) {
            this.presenterRef.presenter.previewActivity.scheduleAdCheck(this.presenterRef.presenter.activity);
        }
        Action0 action0 = this.presenterRef.onFinish;
        if (action0 != null) {
            action0.call();
        }
    }

    public SetBothWallpaperCallback(WallpaperBitmapTarget wallpaperBitmapTarget) {
        this.presenterRef = wallpaperBitmapTarget;
    }
}
