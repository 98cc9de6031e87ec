/*
 * Receives the outcome of setting a bitmap as the lock screen wallpaper. On success,
 * applyLightTheme logs the event, shows the success toast, marks the outer activity finished and
 * stores the id. It then resets the button style and may schedule an ad. On failure,
 * applyDarkTheme shows a failure toast. Either way, the owner's optional callback runs last.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.misc.util.ToastHelper;

import app.config.PrefsManager;
import app.config.PlanConfigKt;

import app.analytics.EventTracker;

import app.callback.ThemeListener;

/** Reports the result of setting the lock screen wallpaper. */
public final class LockScreenCallback implements ThemeListener {
    public final WallpaperLoadTarget owner;

    public LockScreenCallback(WallpaperLoadTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void applyLightTheme() {
        PrefsManager.getInstance().putLong("set_lock_wallpaper", owner.paper.getWallpagerId());
        EventTracker.logEventWithPair("Static wallpaper", "apply", owner.paper.getName());
        ToastHelper.showCustomToast(owner.host.getContext(), owner.host.getOuter().getResources().getString(R.string.wallpaper_set_success), true);
        owner.host.getOuter().fromSetFinish = true;
        // The id is also stored as the home wallpaper. After a lock-only set, both keys hold this
        // wallpaper's id. For example, an id of 7 leaves set_wallpaper and set_lock_wallpaper both
        // at 7.
        PrefsManager.getInstance().putLong("set_wallpaper", owner.paper.getWallpagerId());
        PrefsManager.getInstance().putLong("set_lock_wallpaper", owner.paper.getWallpagerId());
        owner.host.updateButtonStyle(false, owner.host.getContext(), owner.button);
        // Ad plan 1 suppresses the delayed ad.
        if (PlanConfigKt.getAdPlan() != 1) {
            owner.host.getOuter().showAdAfterDelay(owner.host.activity);
        }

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
