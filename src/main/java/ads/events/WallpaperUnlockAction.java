/*
 * Holds a wallpaper and an optional follow-up Action0 as plain Objects, then call casts both back,
 * writes the unlock flag and runs the follow-up.
 */
package ads.events;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import app.config.PrefsManager;

/**
 * 记录壁纸已解锁，然后执行可选的后续动作。
 */
public final class WallpaperUnlockAction implements Action0
{
    public final Object wallpaper;
    public final Object action;

    @Override
    public final void call()
    {
        WallPaper paper = (WallPaper)wallpaper;
        Action0 next = (Action0)action;
        // The key is the prefix followed directly by the wallpaper id, so an id of 7 gives
        // KEY_IS_WALLPAPER_UNLOCK7.
        PrefsManager.getInstance().putBoolean(new StringBuilder("KEY_IS_WALLPAPER_UNLOCK").append(paper.getWallpagerId()).toString(), true);
        if(next != null)
        {
            next.call();
        }
    }

    public WallpaperUnlockAction(Object obj, Object obj1)
    {
        super();
        wallpaper = obj;
        action = obj1;
    }
}
