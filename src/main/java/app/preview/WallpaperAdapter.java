/*
 * Binds wallpaper rows into grid cells. Each cell gets a type icon, a rank badge for the first
 * three positions, a preview loaded by Glide and a height set from the screen width.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.dranorix.utils.ScreenUtils;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.List;

import app.config.PressScaleListener;
import com.bumptech.glide.request.RequestOptions;

public final class WallpaperAdapter extends BaseQuickAdapter {
    public Activity activity;
    public List<WallPaper> wallpapers;

    public WallpaperAdapter(Activity activity, List<WallPaper> wallPapers) {
        super(R.layout.layout_item_wallpaper_new, wallPapers);
        this.activity = activity;
        this.wallpapers = wallPapers;

    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        WallPaper wallPaper = (WallPaper) item;
        ImageView preview = (ImageView) holder.getView(R.id.iv_preview);
        ImageView ivType = (ImageView) holder.getView(R.id.iv_type);
        ImageView ivNum = (ImageView) holder.getView(R.id.iv_num);
        View content = holder.getView(R.id.content);
        // Type 0 gets the video icon; any other type gets the music icon.
        if (wallPaper.getType() == 0) {
            ivType.setBackgroundResource(R.mipmap.img_video_play_icon);
        } else {
            ivType.setBackgroundResource(R.mipmap.img_music_icon);
        }
        // Cells are reused, so the default branch hides a badge that the cell may still show from
        // a bind at positions 0 to 2.
        switch(holder.getLayoutPosition()) {
            case 0:
                ivNum.setVisibility(0);
                ivNum.setImageResource(R.mipmap.img_number_1_icon);
                break;
            case 1:
                ivNum.setVisibility(0);
                ivNum.setImageResource(R.mipmap.img_number_2_icon);
                break;
            case 2:
                ivNum.setVisibility(0);
                ivNum.setImageResource(R.mipmap.img_number_3_icon);
                break;
            default:
                ivNum.setVisibility(View.GONE);
        }
        // The placeholder shows until the preview loads, and centerCrop fills the cell.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.holder_wallpaper).centerCrop();
        Context context = getContext();
        Glide.with(context).load(wallPaper.getPreImage()).apply(requestOptions).into(preview);

        // A new PressScaleListener is set on every bind.
        holder.itemView.setOnTouchListener(new PressScaleListener());
        // Example: on a 1080 px wide screen where dp2px gives 144 px for 48 dp, each width is
        // (1080 - 144) / 3 = 312 px.
        int itemWidth = (activity.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(activity, 48.0F)) / 3;
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Height keeps a 104:184 width-to-height ratio with integer math; 312 * 184 / 104 gives
        // 552 px.
        layoutParams.height = itemWidth * 184 / 104;
        content.setLayoutParams(layoutParams);
    }

    public WallpaperAdapter(Activity activity, List<WallPaper> wallPapers, boolean dynamic) {
        super(R.layout.layout_item_wallpaper_new, wallPapers);
        this.activity = activity;
        this.wallpapers = wallPapers;
    }
}
