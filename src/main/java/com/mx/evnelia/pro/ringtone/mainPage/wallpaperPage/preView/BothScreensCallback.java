/*
 * Receives the outcome of setting one bitmap on both the home and lock screens. On success,
 * applyLightTheme stores the wallpaper id under both preference keys, logs the apply event and
 * shows the success toast. It also marks the outer activity as finished setting, resets the button
 * style and may schedule an ad. On failure, applyDarkTheme only shows a failure toast. Both paths
 * end by running the owner's optional callback.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.callback.ThemeListener;

/** Reports the result of setting the wallpaper on both screens. */
public final class BothScreensCallback implements ThemeListener {
    public final WallpaperLoadTarget owner;

    public BothScreensCallback(WallpaperLoadTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void applyLightTheme() {
        PrefsManager.getInstance().putLong("set_wallpaper", owner.paper.getWallpagerId());
        PrefsManager.getInstance().putLong("set_lock_wallpaper", owner.paper.getWallpagerId());
        EventTracker.logEventWithPair("Static wallpaper", "apply", owner.paper.getName());
        ToastHelper.showCustomToast(owner.host.getContext(), owner.host.getOuter().getResources().getString(R.string.wallpaper_set_success), true);
        owner.host.getOuter().fromSetFinish = true;
        owner.host.updateButtonStyle(false, owner.host.getContext(), owner.button);
        // Ad plan 1 suppresses the delayed ad, and any other plan value schedules it.
        if (PlanConfigKt.getAdPlan() != 1) {
            owner.host.getOuter().showAdAfterDelay(owner.host.activity);
        }

        // The callback is nullable, so a target built without one skips this step.
        Action0 callback = owner.callback;
        if (callback != null) {
            callback.call();
        }
    }

    @Override
    public final void applyDarkTheme() {
        ToastHelper.showCustomToast(owner.host.getContext(), "Set failed", false);
        Action0 callback = owner.callback;
        if (callback != null) {
            callback.call();
        }
    }
}
