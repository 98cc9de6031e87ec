/*
 * Page-change callback for the preview pager that makes the activity's adapter rebind all its
 * items on every scroll callback.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import androidx.viewpager2.widget.ViewPager2;

public final class PreviewPageChangeCallback extends ViewPager2.OnPageChangeCallback {
  public final PreviewActivity activity;

  public PreviewPageChangeCallback(PreviewActivity previewActivity) {
    this.activity = previewActivity;
  }

  @Override
  public final void onPageScrolled(int i, float f, int i2) {
    super.onPageScrolled(i, f, i2);
    this.activity.adapter.notifyDataSetChanged();
  }
}
