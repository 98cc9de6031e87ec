/*
 * Completion step after the rewarded ad for setting a wallpaper. It closes the options dialog,
 * shows the first view and hides the second. It then starts a Glide load of the wallpaper's
 * content image and delivers the result to the LoadTarget passed in, which DialogItemClickListener
 * supplies as a WallpaperBitmapTarget.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.util.Objects;

import target.LoadTarget;

public final class ShowPreviewAction implements Action0 {
  public final PreviewActivity.PreviewAdapter owner;
  public final CustomItemDialog dialog;
  public final View view;
  public final View view1;
  public final WallPaper paper;
  public final LoadTarget listener;

  public ShowPreviewAction(PreviewActivity.PreviewAdapter previewAdapter, CustomItemDialog customItemDialog, View view, View view2, WallPaper wallPaper, LoadTarget loadTarget) {
    this.owner = previewAdapter;
    this.dialog = customItemDialog;
    this.view = view;
    this.view1 = view2;
    this.paper = wallPaper;
    this.listener = loadTarget;
  }

  @Override
  public final void call() {
    PreviewActivity.PreviewAdapter previewAdapter = this.owner;
    AppCompatDialog appCompatDialog = this.dialog;
    View view = this.view;
    View view2 = this.view1;
    WallPaper wallPaper = this.paper;
    LoadTarget loadTarget = this.listener;
    // Throws on a null adapter before any view is touched.
    Objects.requireNonNull(previewAdapter);
    appCompatDialog.dismiss();
    view.setVisibility(View.VISIBLE);
    view2.setVisibility(View.GONE);
    com.bumptech.glide.OooO_2 request = com.bumptech.glide.OooO0O0_2.OooO0o(previewAdapter.activity).OooOO0();
    // the image url is set as the request model directly
    request.Oooo0o = wallPaper.getConImage();
    request.Oooo = true;
    ((com.bumptech.glide.OooO_2) ((com.bumptech.glide.OooO_2) request.OooOO0(DecodeFormat.PREFER_RGB_565)).OooO0Oo()).OooOoo0(loadTarget);
  }
}
