/*
 * Receives the result of applying a bitmap to the home screen. On failure it shows a "Set failed"
 * toast and runs onFinish if present. On success it stores the id under the home key, sets the
 * has_set_wallpaper flag and logs two events. It then toasts, disables the apply button and,
 * unless the ad plan is 1, schedules an ad check.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.callback.ThemeListener;

public final class SetWallpaperCallback implements ThemeListener {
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
        PrefsManager.getInstance().putLong("set_wallpaper", this.presenterRef.wallPaper.getWallpagerId());
        // Only this home-screen path sets the boolean flag. The lock and both-screen callbacks
        // leave it untouched.
        PrefsManager.getInstance().putBoolean("has_set_wallpaper", true);
        ToastHelper.showCustomToast(this.presenterRef.presenter.getContext(), this.presenterRef.presenter.previewActivity.getResources().getString(2131886774), true);
        // A second, fixed event is logged besides the per-name pair that the other callbacks also
        // log.
        EventTracker.logEvent("S_WALLPAPER_APPLY");
        EventTracker.logEventWithPair("Static wallpaper", "apply", this.presenterRef.wallPaper.getName());
        this.presenterRef.presenter.updateApplyButton(false, this.presenterRef.presenter.getContext(), this.presenterRef.textView);
        if (PlanConfigKt.getAdPlan() != 1) {
            this.presenterRef.presenter.previewActivity.scheduleAdCheck(this.presenterRef.presenter.activity);
        }
        Action0 action0 = this.presenterRef.onFinish;
        if (action0 != null) {
            action0.call();
        }
        // Unlike the lock and both-screen callbacks, this flag is set after onFinish has run. The
        // finish action therefore still sees its earlier value.
        this.presenterRef.presenter.previewActivity.fromSetFinish = true;
    }

    public SetWallpaperCallback(WallpaperBitmapTarget wallpaperBitmapTarget) {
        this.presenterRef = wallpaperBitmapTarget;
    }
}
