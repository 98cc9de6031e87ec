package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Objects;

import app.misc.util.ToastHelper;

import app.dialog2.RingSetClickListener;

import target.LoadTarget;

/**
 * call(Object) and call() expect different objects. For failure, owner is a RingSetClickListener
 * and first and second are views. For loading, owner is the adapter, first a WallPaper and second
 * a LoadTarget.
 */
public final class DownloadAction implements Action0, Action1 {
  public final Object owner;
  public final Object first;
  public final Object second;

  public DownloadAction(Object obj, Object obj2, Object obj3) {
    this.owner = obj;
    this.first = obj2;
    this.second = obj3;
  }

  @Override
  public final void call(Object exc) {
    RingSetClickListener ringSetClickListener = (RingSetClickListener) this.owner;
    View view = (View) this.first;
    View view2 = (View) this.second;
    Exception e = (Exception) exc;
    Objects.requireNonNull(ringSetClickListener);
    // A failed download shows the first view again and hides the second.
    view.setVisibility(View.VISIBLE);
    view2.setVisibility(View.GONE);
    ToastHelper.showCustomToast(ringSetClickListener.adapter.hintView, "Download failed", false);
  }

  @Override
  public final void call() {
    PreviewActivity.PreviewAdapter previewAdapter = (PreviewActivity.PreviewAdapter) this.owner;
    WallPaper wallPaper = (WallPaper) this.first;
    LoadTarget loadTarget = (LoadTarget) this.second;
    com.bumptech.glide.OooO_2 request = com.bumptech.glide.OooO0O0_2.OooO0o(previewAdapter.activity).OooOO0();
    // the image url is set as the request model directly
    request.Oooo0o = wallPaper.getConImage();
    request.Oooo = true;
    ((com.bumptech.glide.OooO_2) ((com.bumptech.glide.OooO_2) request.OooOO0(DecodeFormat.PREFER_RGB_565)).OooO0Oo()).OooOoo0(loadTarget);
  }
}
