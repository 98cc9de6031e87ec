/*
 * Receives the outcome of setting a bitmap as the home screen wallpaper. On success,
 * applyLightTheme stores the id under set_wallpaper only and sets the has_set_wallpaper flag. It
 * logs two events, shows the success toast, resets the button style and may schedule an ad. On
 * failure, applyDarkTheme shows a failure toast. Both paths run the owner's optional callback.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.callback.ThemeListener;

/** Reports the result of setting the home screen wallpaper. */
public final class HomeScreenCallback implements ThemeListener {
    public final WallpaperLoadTarget owner;

    public HomeScreenCallback(WallpaperLoadTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void applyLightTheme() {
        PrefsManager.getInstance().putLong("set_wallpaper", owner.paper.getWallpagerId());
        PrefsManager.getInstance().putBoolean("has_set_wallpaper", true);
        ToastHelper.showCustomToast(owner.host.getContext(), owner.host.getOuter().getResources().getString(R.string.wallpaper_set_success), true);
        EventTracker.logEvent("S_WALLPAPER_APPLY");
        EventTracker.logEventWithPair("Static wallpaper", "apply", owner.paper.getName());
        owner.host.updateButtonStyle(false, owner.host.getContext(), owner.button);
        // Plan value 1 skips the delayed ad, and every other value schedules it.
        if (PlanConfigKt.getAdPlan() != 1) {
            owner.host.getOuter().showAdAfterDelay(owner.host.activity);
        }

        Action0 callback = owner.callback;
        if (callback != null) {
            callback.call();
        }

        // Here fromSetFinish is set after the callback has run, while the lock and both-screens
        // callbacks set it before their callback.
        owner.host.getOuter().fromSetFinish = true;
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
