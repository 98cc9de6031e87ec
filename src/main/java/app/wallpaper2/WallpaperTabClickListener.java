package app.wallpaper2;

import android.view.View;

import com.mx.evnelia.pro.events.PageChangeEvent;

import o0OOOooO.o000O_2;

/**
 * Button in the empty view. It posts a PageChangeEvent naming the main wallpaper page.
 */
public final class WallpaperTabClickListener implements View.OnClickListener {

    public WallpaperTabClickListener() {
    }

    @Override
    public final void onClick(View view) {
        o000O_2.OooO0O0().OooO0o(new PageChangeEvent("PAGE_MAIN_WALLPAPER"));
    }
}
