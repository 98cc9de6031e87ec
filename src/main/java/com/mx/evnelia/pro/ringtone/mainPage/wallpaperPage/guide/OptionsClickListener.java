/*
 * Opens the options dialog for a wallpaper in the preview list. Each click logs a display event,
 * decides whether a wallpaper ad may be shown and records that in the preview activity's adPending
 * flag. It then builds a four-item dialog whose taps go to a DialogItemClickListener holding the
 * same wallpaper, title and views. Icons are picked by the adapter's themeMode.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.ringtone.views.DialogBean;
import com.mx.evnelia.pro.view.CustomTextView;

import java.util.Objects;

import app.config.PlanConfigKt;

import app.analytics.EventTracker;

public final class OptionsClickListener implements View.OnClickListener {
  public final PreviewActivity.PreviewAdapter owner;
  public final WallPaper wallpaper;
  public final CustomTextView titleView;
  public final View contentView;
  public final View buttonView;

  public OptionsClickListener(PreviewActivity.PreviewAdapter previewAdapter, WallPaper wallPaper, CustomTextView customTextView, View view, View view2) {
    this.owner = previewAdapter;
    this.wallpaper = wallPaper;
    this.titleView = customTextView;
    this.contentView = view;
    this.buttonView = view2;
  }

  @Override
  public final void onClick(View view) {
    PreviewActivity.PreviewAdapter previewAdapter = this.owner;
    WallPaper wallPaper = this.wallpaper;
    CustomTextView customTextView = this.titleView;
    View view2 = this.contentView;
    View view3 = this.buttonView;
    Objects.requireNonNull(previewAdapter);
    EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "custom_button", "interaction", "display");
    // The placement name depends on App.isFeatureEnabled(), and the same name is used for both the
    // check and the load.
    String selfFeatureByInterval = App.isFeatureEnabled() ? "wallpaper_full_0" : "wallpaper_set_57";
    MainActivity mainActivity = MainActivity.instance;
    // If there is no MainActivity instance, or it refuses this placement, adPending is set false
    // and nothing is loaded.
    if (mainActivity == null || !mainActivity.canShowWallpaperAd(selfFeatureByInterval)) {
      previewAdapter.outer.adPending = false;
    } else {
      previewAdapter.outer.adPending = true;
      // Under ad plan 1 the flag is still set true, but no ad is preloaded here.
      if (PlanConfigKt.getAdPlan() != 1) {
        MainActivity.instance.loadWallpaperAd(selfFeatureByInterval);
      }
    }
    CustomItemDialog.Builder builder = new CustomItemDialog.Builder(previewAdapter.OooO0o());
    builder.itemClickListener = new DialogItemClickListener(previewAdapter, wallPaper, customTextView, view2, view3);
    // These are the defaults. themeMode 1 sets them again, and any theme other than 0 or 1 keeps
    // them.
    Drawable drawable2 = previewAdapter.OooO0o().getResources().getDrawable(2131689745);
    Drawable drawable3 = previewAdapter.OooO0o().getResources().getDrawable(2131231191);
    Drawable drawable4 = previewAdapter.OooO0o().getResources().getDrawable(2131231216);
    Drawable drawable5 = previewAdapter.OooO0o().getResources().getDrawable(2131230861);
    // theme 0 uses the white icon set
    int i = previewAdapter.themeMode;
    if (i == 0) {
      drawable2 = previewAdapter.OooO0o().getResources().getDrawable(2131689753);
      drawable3 = previewAdapter.OooO0o().getResources().getDrawable(2131689751);
      drawable4 = previewAdapter.OooO0o().getResources().getDrawable(2131689752);
      drawable5 = previewAdapter.OooO0o().getResources().getDrawable(2131689750);
    } else if (i == 1) {
      drawable2 = previewAdapter.OooO0o().getResources().getDrawable(2131689745);
      drawable3 = previewAdapter.OooO0o().getResources().getDrawable(2131231191);
      drawable4 = previewAdapter.OooO0o().getResources().getDrawable(2131231216);
      drawable5 = previewAdapter.OooO0o().getResources().getDrawable(2131230861);
    }
    // The order of these items fixes positions 0 to 3, which DialogItemClickListener checks, so
    // reordering these lines changes what each row does.
    builder.addItem(new DialogBean(drawable2, "Add to playlist", true, false, ""));
    builder.addItem(new DialogBean(drawable3, "Home screen"));
    builder.addItem(new DialogBean(drawable4, "Lock screen"));
    builder.addItem(new DialogBean(drawable5, "All screens"));
    new CustomItemDialog(builder).show();
  }
}
