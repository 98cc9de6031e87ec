/*
 * Click listener that holds a wallpaper, its image view and its view holder, and on click passes
 * them with the owning adapter to the static WallpaperAdapter.unlikeWallPaper.
 */
package app.util4;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.greendao.WallPaper;

import app.wallpaper2.WallpaperAdapter;

public final class WallpaperClickListener implements View.OnClickListener {
    /**
     * These fields are fixed when the listener is created, so a click acts on the wallpaper that
     * was bound at that time.
     */
    public final WallpaperAdapter owner;
    public final WallPaper paper;
    public final ImageView imageView;
    public final BaseViewHolder holder;

    public WallpaperClickListener(WallpaperAdapter owner, WallPaper paper, ImageView imageView, BaseViewHolder holder) {
        this.owner = owner;
        this.paper = paper;
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        WallpaperAdapter.unlikeWallPaper(owner, paper, imageView, holder);
    }
}
