/*
 * Binds each WallPaper row into the item_wallpaper layout: a badge picked from the row's type, a
 * preview image loaded with Glide behind a placeholder, and touch and click listeners built from
 * this adapter plus the bound holder or row.
 */
package app.wallpaper3;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.List;

import app.ui3.WallPaperClickListener;
import app.ui3.ItemTouchListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WallpaperAdapter extends BaseQuickAdapter {

    public Intent launchIntent;

    public WallpaperAdapter(@Nullable List<WallPaper> data) {
        super(R.layout.item_wallpaper, data);
    }

    @Override
    public final void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        // Rows reach convert as Object because the base adapter is raw, so every element of the
        // list given to the constructor must be a WallPaper or this cast throws.
        WallPaper wallpaper = (WallPaper) o;
        ImageView img = (ImageView) baseViewHolder.getView(R.id.img);
        ImageView mIvIsAward = (ImageView) baseViewHolder.getView(R.id.iv_is_award);
        // Type 0 gets the free badge, and any other value, including unknown ones, gets the locked
        // badge.
        if (wallpaper.getType() == 0) {
            mIvIsAward.setBackgroundResource(R.mipmap.ic_wallpaper_free);
        } else {
            mIvIsAward.setBackgroundResource(R.mipmap.ic_wallpaper_locked);
        }
        RequestOptions blurTransformation = new RequestOptions().placeholder(R.mipmap.ic_wallpaper_placeholder).centerCrop();
        Context context = getContext();
        Glide.with(context).load(wallpaper.getPreImage()).apply(blurTransformation).into(img);
        // Listeners are replaced on every bind, so a recycled item view acts on its current row
        // and not the one it showed before.
        baseViewHolder.itemView.setOnTouchListener(new ItemTouchListener(this, baseViewHolder));
        baseViewHolder.itemView.setOnClickListener(new WallPaperClickListener(this, wallpaper));
    }

}
