/*
 * Binds favorite wallpapers into grid cells. Each cell shows its preview through Glide, opens one
 * of two click handlers depending on the full content path, and has a like icon whose drawable
 * depends on the theme mode and the favorite flag. The static unlikeWallPaper helper toggles a
 * wallpaper's favorite state, posts a DownloadState for its id and removes its row from this
 * adapter.
 */
package app.wallpaper2;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.List;

import app.config.PrefsManager;
import app.data.RingRepository;
import app.listener.PreviewClickListener;
import app.misc.util.DownloadState;
import app.util4.ClickHandler;
import app.util4.WallpaperClickListener;


public final class WallpaperAdapter extends BaseQuickAdapter<WallPaper, BaseViewHolder> {
    public final Activity activity;
    public final List<WallPaper> wallpapers;
    public int themeMode;

    public WallpaperAdapter(Activity activity, List<WallPaper> wallpapers) {
        super(R.layout.like_wallpaper_item, wallpapers);
        this.activity = activity;
        this.wallpapers = wallpapers;
        // Read once at construction with a default of 0, so a theme change only shows up in a
        // newly created adapter.
        this.themeMode = PrefsManager.getInstance().getInt("theme_key", 0);
    }

    /**
     * Static, so the adapter is passed in explicitly. The row index is read from the holder at
     * call time, so it matches the row's current place in the list.
     */
    public static void unlikeWallPaper(WallpaperAdapter adapter, WallPaper wallpaper, ImageView likeImage, BaseViewHolder holder) {
        RingRepository.toggleWallPaperFav(wallpaper);
        likeImage.setBackgroundResource(R.drawable.like2);
        long wallpaperId = wallpaper.getWallpagerId();
        EventBus.getDefault().post(new DownloadState(wallpaperId));
        // Removing the row goes through the adapter, which drops the item from its data list and
        // animates the removal.
        adapter.removeAt(holder.getLayoutPosition());
    }

    @Override
    public final void convert(BaseViewHolder holder, final WallPaper wallpaper) {
        ImageView wallpaperImage = holder.getView(R.id.wallpaperImg);
        final ImageView likeImage = holder.getView(R.id.likeImg);


        Context context = getContext();
        Glide.with(context)
                .load(wallpaper.getPreImage())
                .into(wallpaperImage);

        // Chooses the handler by a substring test on the content path. For example, "x/clip.mp4"
        // gets ClickHandler with 0, while "x/pic.jpg" gets PreviewClickListener with 1.
        if (wallpaper.getConImage().contains(".mp4")) {
            wallpaperImage.setOnClickListener(new ClickHandler(this, wallpaper, 0));
        } else {
            wallpaperImage.setOnClickListener(new PreviewClickListener(this, wallpaper, 1));
        }

        final BaseViewHolder onClickListener = holder;
        likeImage.setOnClickListener(new WallpaperClickListener(this, wallpaper, likeImage, onClickListener));

        ImageView likeImg = holder.getView(R.id.likeImg);

        // Mode 0 uses the mipmap like/unlike pair and mode 1 uses the drawable pair. Any other
        // mode sets no background at all. In both pairs, favorites get the unlike image.
        int i = this.themeMode;
        if (i != 0) {
            if (i == 1) {
                if (wallpaper.getIsFav()) {
                    likeImg.setBackgroundResource(R.drawable.unlike2);
                } else {
                    likeImg.setBackgroundResource(R.drawable.like2);
                }
            }
        } else if (wallpaper.getIsFav()) {
            likeImg.setBackgroundResource(R.mipmap.unlike_drawable);
        } else {
            likeImg.setBackgroundResource(R.mipmap.like_drawable);
        }

    }

    @Override
    public final void removeAt(int position) {
        super.removeAt(position);
    }
}
