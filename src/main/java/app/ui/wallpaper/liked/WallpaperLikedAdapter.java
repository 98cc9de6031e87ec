/*
 * Binds liked wallpapers into grid items. Each item loads its preview image, opens a video or
 * image preview depending on its content URL, and lets the user unlike it. Unliking removes the
 * like in the repository, posts a WallpaperActionEvent with code 202 and removes the row from the
 * adapter. The like icon's drawables are chosen from the theme_key preference, which is read once
 * at construction.
 */
package app.ui.wallpaper.liked;

import org.greenrobot.eventbus.EventBus;

import OooO.OooO0OO.OooO00o.OooO0O0;
import app.common.util.PreviewLauncher;
import app.common.util.WallpaperActionEvent;
import app.core.data.WallpaperRepository;
import app.config.PrefsManager;


import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;

import java.util.List;

public class WallpaperLikedAdapter extends BaseQuickAdapter<WallPaper, BaseViewHolder> {

    public final Activity activity;
    public final List<WallPaper> wallpapers;
    /**
     * Values 1 and 0 select different icon sets in bindLikeIcon; any other value leaves the icon
     * as it is.
     */
    public int themeMode;

    public WallpaperLikedAdapter(Activity activity, List<WallPaper> list) {
        super(R.layout.item_wallpaper_like, list);
        this.activity = activity;
        // The same list instance is kept, so previews receive exactly the list the adapter
        // displays.
        this.wallpapers = list;
        themeMode = PrefsManager.getInstance()
                .getInt("theme_key", 0);
    }

    @Override
    public void Ooooo00(int pos) {
        // 可自定义删除逻辑
        super.Ooooo00(pos);
    }

    @Override
    public void convert(BaseViewHolder holder, WallPaper item) {
        ImageView coverImage = holder.getView(R.id.wallpaperLikedItemImg);
        ImageView likeIcon = holder.getView(R.id.liked);

        OooO0O0.OooOo0(OooOo())
                .OooOOoo(item.getPreImage())
                .o0OOO0o(coverImage);

        // Any content URL containing .mp4 is treated as video. Everything else goes to the
        // launcher without an explicit target activity.
        if (item.getConImage().contains(".mp4")) {
            coverImage.setOnClickListener(v -> openVideoPreview(item, v));
        } else {
            coverImage.setOnClickListener(v -> openImagePreview(item, v));
        }

        likeIcon.setOnClickListener(v -> toggleLike(item, likeIcon, holder, v));

        bindLikeIcon(holder, item);
    }

    private void openVideoPreview(WallPaper wallpaper, View view) {
        PreviewLauncher launcher = PreviewLauncher.with(activity);
        launcher.setTargetActivity(VideoPreviewActivity.class);
        launcher.setData(wallpapers, true);
        launcher.setPosition(Oooo0O0(wallpaper));
        launcher.start();
    }

    private void openImagePreview(WallPaper wallpaper, View view) {
        PreviewLauncher launcher = PreviewLauncher.with(activity);
        launcher.setData(wallpapers, true);
        launcher.setPosition(Oooo0O0(wallpaper));
        launcher.start();
    }

    private void toggleLike(WallPaper wallpaper, ImageView likeIcon, BaseViewHolder holder, View v) {
        WallpaperRepository.removeLike(wallpaper);
        // The icon is reset to the unliked drawable before the row is removed, and the posted
        // event carries false together with the wallpaper id.
        likeIcon.setBackgroundResource(R.drawable.like);

        EventBus.getDefault()
                .post(WallpaperActionEvent.create(
                        202,
                        false,
                        wallpaper.getWallpagerId()
                ));

        // The layout position is read at click time rather than captured during binding, because
        // rows shift as earlier items are removed.
        Ooooo00(holder.getLayoutPosition());
    }

    public void bindLikeIcon(BaseViewHolder holder, WallPaper item) {
        ImageView likeIcon = holder.getView(R.id.liked);
        // For example, theme 1 with a favorited item shows the like_fill drawable, while theme 0
        // shows the like_fill_new mipmap.
        switch (themeMode) {
            case 1:
                if (item.getIsFav()) {
                    likeIcon.setBackgroundResource(R.drawable.like_fill);
                } else {
                    likeIcon.setBackgroundResource(R.drawable.like);
                }
                break;

            case 0:
                if (item.getIsFav()) {
                    likeIcon.setBackgroundResource(R.mipmap.like_fill_new);
                } else {
                    likeIcon.setBackgroundResource(R.mipmap.home_icons_like_nor_new);
                }
                break;
        }
    }
}
