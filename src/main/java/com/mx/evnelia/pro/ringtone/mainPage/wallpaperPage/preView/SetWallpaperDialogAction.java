/*
 * Dismisses the options dialog, shows one view and hides another, then starts a Glide load of the
 * wallpaper image into the target. The target reacts once the bitmap is ready. There is no
 * destroyed-activity check and no exception handling, so this must run while the host's activity
 * is alive.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import com.bumptech.glide.request.target.CustomTarget;

import android.view.View;

import com.bumptech.glide.load.DecodeFormat;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

/** Dismisses the dialog, swaps the views and loads the wallpaper image into the target. */
public final class SetWallpaperDialogAction implements Action0 {
    public final PreviewActivity.PreviewAdapter host;
    public final CustomItemDialog dialog;
    public final View showView;
    public final View hideView;
    public final WallPaper paper;
    public final CustomTarget target;

    public SetWallpaperDialogAction(
            PreviewActivity.PreviewAdapter host,
            CustomItemDialog dialog,
            View showView,
            View hideView,
            WallPaper paper,
            CustomTarget target) {
        this.host = host;
        this.dialog = dialog;
        this.showView = showView;
        this.hideView = hideView;
        this.paper = paper;
        this.target = target;
    }

    @Override
    public final void call() {
        // The dialog is dismissed before the load starts, so the visibility swap happens with the
        // dialog already gone.
        dialog.dismiss();
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
        // The decode uses RGB_565 with no transform, the same settings as the other loads in this
        // package, so the target gets the image at its original size.
        com.bumptech.glide.Glide.with(host.activity).asBitmap().load(paper.getConImage())
                .format(DecodeFormat.PREFER_RGB_565).dontTransform().into(target);
    }
}
