/*
 * Handles a tap in the wallpaper options dialog. Position 0 logs a click and opens the custom
 * wallpaper editor with this wallpaper, but only for members or when the wallpaper's unlock
 * preference is set. Positions 1 to 3 build a bitmap target for the chosen screen. For members,
 * unlocked wallpapers or wallpapers of type 0, they then run a rewarded ad whose completion action
 * loads the image into that target.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.view.CustomTextView;

import java.util.Objects;

import app.misc.util.UiHelper;

import app.config.PrefsManager;

import app.analytics.EventTracker;

public final class DialogItemClickListener implements CustomItemDialog.ItemClickListener {
  public final PreviewActivity.PreviewAdapter owner;
  public final WallPaper wallpaper;
  public final CustomTextView titleView;
  public final View contentView;
  public final View buttonView;

  // Item 0 opens the custom wallpaper editor; items 1-3 set the wallpaper
  @Override
  public final void onItemClick(CustomItemDialog customItemDialog, View view, int i) {
    PreviewActivity.PreviewAdapter previewAdapter = this.owner;
    WallPaper wallPaper = this.wallpaper;
    CustomTextView customTextView = this.titleView;
    View view2 = this.contentView;
    View view3 = this.buttonView;
    Objects.requireNonNull(previewAdapter);
    if (i != 0) {
      // Positions above 3 do nothing, and a repeat tap within 1000 ms is ignored.
      if ((i == 1 || i == 2 || i == 3) && !UiHelper.isRapidClick(1000)) {
        // Shifts the dialog position down by one, so Home screen, Lock screen and All screens
        // become 0, 1 and 2.
        WallpaperBitmapTarget wallpaperBitmapTarget = new WallpaperBitmapTarget(previewAdapter, i - 1, wallPaper, customTextView, new ViewSwapAction(view2, view3));
        // The unlock flag is stored per wallpaper under a key built from the prefix and the
        // wallpaper id, and defaults to false.
        boolean z = PrefsManager.getInstance().getBoolean(android.support.v4.media.OooO0OO_2.OooO00o("KEY_IS_WALLPAPER_UNLOCK").append(wallPaper.getWallpagerId()).toString(), false);
        if (App.isMember() || z) {
          previewAdapter.outer.showRewardedAd(new ShowPreviewAction(previewAdapter, customItemDialog, view2, view3, wallPaper, wallpaperBitmapTarget));
        } else if (wallPaper.getType() == 0) {
          customItemDialog.dismiss();
          view2.setVisibility(View.VISIBLE);
          view3.setVisibility(View.GONE);
          previewAdapter.outer.showRewardedAd(new ShowPreviewAction(previewAdapter, customItemDialog, view2, view3, wallPaper, wallpaperBitmapTarget));
        }
      }
    } else {
      boolean z2 = PrefsManager.getInstance().getBoolean(android.support.v4.media.OooO0OO_2.OooO00o("KEY_IS_WALLPAPER_UNLOCK").append(wallPaper.getWallpagerId()).toString(), false);
      EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "custom_button", "interaction", "click");
      if (App.isMember() || z2) {
        Intent intent = new Intent(previewAdapter.activity, CustomWallpaperActivity.class);
        intent.putExtra("fromWhere", "PreviewActivity");
        intent.putExtra("customWallpaper", wallPaper);
        previewAdapter.activity.startActivity(intent);
      }
    }
  }

  public DialogItemClickListener(PreviewActivity.PreviewAdapter previewAdapter, WallPaper wallPaper, CustomTextView customTextView, View view, View view2) {
    this.owner = previewAdapter;
    this.wallpaper = wallPaper;
    this.titleView = customTextView;
    this.contentView = view;
    this.buttonView = view2;
  }
}
