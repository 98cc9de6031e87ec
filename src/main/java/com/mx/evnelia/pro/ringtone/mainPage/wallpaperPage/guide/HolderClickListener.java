/*
 * Click handler on a preview list item. It passes its adapter, wallpaper and view holder to the
 * adapter's static toggleFavorite, so the adapter instance travels as the first argument.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.greendao.WallPaper;

public final class HolderClickListener implements View.OnClickListener {
  public final PreviewActivity.PreviewAdapter owner;
  public final WallPaper wallpaper;
  public final BaseViewHolder holder;

  public HolderClickListener(PreviewActivity.PreviewAdapter previewAdapter, WallPaper wallPaper, BaseViewHolder baseViewHolder) {
    this.owner = previewAdapter;
    this.wallpaper = wallPaper;
    this.holder = baseViewHolder;
  }

  @Override
  public final void onClick(View view) {
    PreviewActivity.PreviewAdapter.toggleFavorite(this.owner, this.wallpaper, this.holder);
  }
}
