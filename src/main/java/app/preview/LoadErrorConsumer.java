package app.preview;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import app.analytics.EventTracker;
import app.player2.WallpaperFragment;
import io.reactivex.rxjava3.functions.Consumer;
import pl.droidsonroids.gif.GifDrawable;
import ui.wallpaper.dynamic.DynamicWallpaperFragment;

/**
 * Failure of the wallpaper list request of the Top or Live page: the loading views go and the
 * empty layout with its retry button shows; the next show of a page may request again.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    public final Fragment fragment;

    public LoadErrorConsumer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable error) {
        EventTracker.logEvent("S_GET_DATA_ERROR");
        WallpaperFragment.sFirstShow = false;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment instanceof StaticWallpaperFragment) {
                    StaticWallpaperFragment page = (StaticWallpaperFragment) fragment;
                    show(page.loadingAnimation, page.gifImage, page.gifDrawable, page.emptyView, page.refreshLayout);
                } else {
                    DynamicWallpaperFragment page = (DynamicWallpaperFragment) fragment;
                    show(page.loadingAnimation, page.gifImage, page.gifDrawable, page.emptyView, page.refreshLayout);
                }
            }
        });
    }

    static void show(LottieAnimationView loading, View gif, GifDrawable gifDrawable, View empty, View list) {
        loading.cancelAnimation();
        loading.setVisibility(View.GONE);
        gif.setVisibility(View.GONE);
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        list.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }
}
