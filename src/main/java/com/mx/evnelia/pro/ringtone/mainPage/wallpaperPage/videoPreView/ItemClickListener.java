/*
 * Click listener for a wallpaper's like control in the preview list. Each instance binds one
 * adapter, wallpaper and view holder, so every click passes that row's data to onFavClick.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.greendao.WallPaper;

/**
 * Forwards a like click to PreviewAdapter.onFavClick with the adapter, wallpaper and holder
 * captured at construction.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final WallPaper paper;
    public final VideoPreviewActivity.PreviewAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(VideoPreviewActivity.PreviewAdapter adapter, WallPaper paper, BaseViewHolder holder) {
        super();
        this.adapter = adapter;
        this.paper = paper;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // onFavClick is static, so the adapter goes in explicitly as its first argument.
        VideoPreviewActivity.PreviewAdapter.onFavClick(adapter, paper, holder);
    }
}
