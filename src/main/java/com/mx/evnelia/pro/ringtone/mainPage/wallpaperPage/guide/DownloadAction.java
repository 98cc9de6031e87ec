package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.util.Objects;

import app.misc.util.ToastHelper;

import app.dialog2.RingSetClickListener;

/**
 * The ring download's failure callback: owner is a RingSetClickListener and first and second are
 * views. (Its other role, loading a wallpaper for guide.PreviewActivity's adapter, belongs to that
 * second copy, which nothing starts, and stays out with it.)
 */
public final class DownloadAction implements Action1 {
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
    ToastHelper.showCustomToast(ringSetClickListener.adapter.activity, "Download failed", false);
  }
}
