/*
 * Forwards a tap on a wallpaper item to the preview adapter's static toggleFavorite. It passes
 * along the adapter, the wallpaper and the view holder captured when the listener was made.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.greendao.WallPaper;

/** Click listener for a wallpaper item in the preview adapter. */
public final class PaperItemClickListener implements View.OnClickListener {
    public final PreviewActivity.PreviewAdapter host;
    public final WallPaper paper;
    public final BaseViewHolder holder;

    public PaperItemClickListener(PreviewActivity.PreviewAdapter host, WallPaper paper, BaseViewHolder holder) {
        this.host = host;
        this.paper = paper;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The method is static, so the adapter instance must be passed in explicitly as host.
        PreviewActivity.PreviewAdapter.toggleFavorite(host, paper, holder);
    }
}
