/*
 * Opens CustomWallpaperActivity from the adapter's activity, passing the wallpaper and a
 * "PreviewActivity" origin marker as extras. The adapter field must be set before call(), because
 * its activity both builds and starts the intent.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.content.Intent;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

class PreviewActivity$PreviewAdapter$1 implements Action0{
    public WallPaper wallPaper;
    public PreviewActivity.PreviewAdapter adapter;

    @Override
        public void call() {
            Intent intent = new Intent(adapter.activity, CustomWallpaperActivity.class);
            intent.putExtra("fromWhere", "PreviewActivity");
            intent.putExtra("customWallpaper", wallPaper);
            adapter.activity.startActivity(intent);
        }
}
