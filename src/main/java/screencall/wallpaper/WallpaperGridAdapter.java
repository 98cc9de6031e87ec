/*
 * Binds each WallPaper row into the item_call_wallpaper grid cell: a center-cropped preview loaded
 * with Glide behind a placeholder, a touch-feedback listener tied to the holder, and a click
 * listener tied to the row.
 */
package screencall.wallpaper;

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

import ui2.TouchFeedbackListener;
import ui2.ClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WallpaperGridAdapter extends BaseQuickAdapter {

    public Intent launchIntent;

    public WallpaperGridAdapter(@Nullable List<WallPaper> data) {
        super(R.layout.item_call_wallpaper, data);
    }

    @Override
    public final void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        // Every list element must be a WallPaper, because the raw base adapter passes rows as
        // Object.
        WallPaper wallpaper = (WallPaper) o;
        ImageView img = (ImageView) baseViewHolder.getView(R.id.img);
        RequestOptions blurTransformation = new RequestOptions().placeholder(R.mipmap.ic_wallpaper_placeholder).centerCrop();
        Context context = getContext();
        Glide.with(context).load(wallpaper.getPreImage()).apply(blurTransformation).into(img);

        baseViewHolder.itemView.setOnTouchListener(new TouchFeedbackListener(this, baseViewHolder));
        // Both listeners are replaced on every bind so a recycled cell acts on its current row,
        // and the click listener also receives the constant 0.
        baseViewHolder.itemView.setOnClickListener(new ClickListener(this, wallpaper, 0));
    }
}
