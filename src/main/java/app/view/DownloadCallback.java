/*
 * Serves two roles, with owner and extra cast to match the method called. The no-argument call is
 * the home-screen completion callback from SetWallpaperItemListener and posts
 * CustomWallpaperSuccessRunnable to the UI thread; the one-argument call treats owner as a
 * PlayClickListener and extra as its animation view, stops the animation, re-enables the view and
 * shows a failure toast.
 */
package app.view;

import app.util2.AnimationUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.mainPage.search.adapter.PlayClickListener;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import app.misc.util.ToastHelper;

import app.dialog.LoadingDialog;

import app.wallpaper.CustomWallpaperSuccessRunnable;

public final class DownloadCallback implements Action0, Action1 {
    public final Object owner;
    public final Object extra;

    public DownloadCallback(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void call() {
        CustomWallpaperActivity activity = (CustomWallpaperActivity) owner;
        LoadingDialog loadingDialog = (LoadingDialog) extra;
        activity.runOnUiThread(new CustomWallpaperSuccessRunnable(activity, loadingDialog));
    }

    @Override
    public final void call(Object object) {
        // Valid only when built with a PlayClickListener and a LottieAnimationView; an instance
        // built for call() fails these casts.
        PlayClickListener playListener = (PlayClickListener) owner;
        LottieAnimationView view = (LottieAnimationView) extra;
        Exception exception = (Exception) object;
        AnimationUtils2.playThenPause(view);
        view.setEnabled(true);
        ToastHelper.showCustomToast(playListener.animationView.getContext(), "Download failed", false);
    }
}
