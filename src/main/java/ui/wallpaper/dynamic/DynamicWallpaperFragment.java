/*
 * Shows the video wallpaper grid and follows the static page's loading, empty and retry flow over
 * the "video wallpaper" rows. initViews binds the views, sets the retry and refresh listeners,
 * runs a first fetch and registers on the bus. fetchWallpapersIfEmpty refills an empty list and
 * requests categories. When a WallpaperUpdateEvent arrives while loading shows, updateList applies
 * the thirty-minute check and either fetches again or rebuilds the grid from stored rows.
 * updatePermission opens the preview screen at selectedPosition when a matching PlaybackConfig
 * arrives.
 */
package ui.wallpaper.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.activity.PaymentAndAdEventHandler;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import app.config.PrefsManager;
import app.data.RingRepository;
import app.handlers.AppCallback;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.misc.util.DownloadState;
import app.misc.util.PlaybackConfig;
import com.mx.evnelia.pro.events.WallpaperUpdateEvent;
import app.player2.WallpaperFragment;
import app.preview.WallpaperAdapter;
import app.ui.core.BaseFragment;
import app.wallpaper.preview.WallpaperRefreshListener;
import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class DynamicWallpaperFragment extends BaseFragment {
    public static final int defaultPosition; // 0

    static {
        defaultPosition = 0;
    }

    public ImageView gifImage;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LottieAnimationView loadingAnimation;
    public GifDrawable gifDrawable;
    public View emptyView;
    public View updateButton;
    /**
     * Raw list of WallPaper rows. loadWallpapers replaces it, fetchWallpapersIfEmpty refills it in
     * place, and the preview intent sends it.
     */
    public ArrayList wallpapers;
    public WallpaperAdapter adapter;
    /**
     * A value of -1 means no choice; updatePermission acts only for 0 or more.
     */
    public int selectedPosition;

    public DynamicWallpaperFragment() {
        this.wallpapers = new ArrayList();
        this.selectedPosition = -1;
    }

    @Override
    public final void initViews() {
        loadingAnimation = (LottieAnimationView) findView(R.id.animation_view);
        recyclerView = (RecyclerView) findView(R.id.rv_list);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.srfl_refresh);
        gifImage = (ImageView) findView(R.id.gif_empty);
        emptyView = findView(R.id.fl_empty_layout);
        updateButton = findView(R.id.btn_try_again);
        updateButton.setOnClickListener(new DynamicUpdateClickListener(this));
        // This first fetch runs before gifDrawable is built below, so on an empty list the GIF is
        // shown but not started.
        fetchWallpapersIfEmpty();
        refreshLayout.setOnRefreshListener(new WallpaperRefreshListener(this));

        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.gif_empty);
            gifImage.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().register(this);
    }


    public final void loadWallpapers() {
        // Visibility is chosen from the repository's list before any shuffle; 8 is GONE and 0 is
        // VISIBLE.
        wallpapers = (ArrayList) RingRepository.loadWallPapersByLogic("video wallpaper");
        if (wallpapers.size() > 0) {
            emptyView.setVisibility(8);
            refreshLayout.setVisibility(0);
        } else {
            emptyView.setVisibility(0);
            refreshLayout.setVisibility(8);
        }

        ArrayList list = wallpapers;
        ArrayList shuffled = new ArrayList();
        if (App.isSwitchOn(0)) {
            // The list is shuffled only when App.isSwitchOn(0) is true. The rows are then copied
            // into a new list that replaces the field and backs a new adapter.
            Collections.shuffle(list);
        }
        shuffled.addAll(list);
        wallpapers = shuffled;
        adapter = new WallpaperAdapter(getActivity(), wallpapers, true);
        // Three columns, to match the width divided by three in WallpaperAdapter.convert.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PaymentAndAdEventHandler(this, 2));
    }


    /**
     * Acts only while the list is empty. It shows the loading state, refills from the repository
     * and requests categories, unless sFirstShow is set and the refill found nothing.
     */
    @SuppressLint("CheckResult")
    public final synchronized void fetchWallpapersIfEmpty() {

        // The empty layout is hidden on every call, even when the guard below returns.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (wallpapers == null || wallpapers.size() > 0) {
            return;
        }
        gifImage.setVisibility(View.VISIBLE);
        if (gifDrawable != null) {
            gifDrawable.start();
        }
        refreshLayout.setVisibility(View.GONE);
        AnimationUtils2.playRepeatingWithSpeed(loadingAnimation, 1f);
        // The list is empty here, so clear changes nothing; rows go into the same object that
        // loadWallpapers gave to the adapter.
        wallpapers.clear();
        wallpapers.addAll(RingRepository.loadWallPapersByLogic("video wallpaper"));
        // WallpaperFragment.sFirstShow is static and also set by the other wallpaper pages. While
        // it is true, an empty result waits for that request's WallpaperUpdateEvent (updateList);
        // rows already stored are requested again, as on the Top page.
        if (WallpaperFragment.sFirstShow && wallpapers.size() <= 0) {
            return;
        }
        // Set before subscribing. Success goes to AppCallback(this) and errors to
        // LoadErrorConsumer(this), with no completion action.
        WallpaperFragment.sFirstShow = true;

        new app.repository.appinfo.RingRepository().getLogicCategories()
                .subscribe(new AppCallback(this), new app.preview.LoadErrorConsumer(this), Functions.EMPTY_ACTION);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so no bus events reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public final void applyDefaultTheme() {
    }

    @Override
    public final void applyAltTheme() {
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The display event is logged only here, because onResume logs nothing on this page; a
        // show while resumed also retries the load.
        if (!hidden && isResumed()) {
            EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "Dynamic", "interaction", "display");
            fetchWallpapersIfEmpty();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wallpaper_normal;
    }

    @Override
    public final void onResume() {
        super.onResume();

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateLike(DownloadState download) {
        // Code 202 marks events for this page. A ringId of 0 or more updates the first row with
        // that id and returns; otherwise level is an index that must lie within the list.
        if (download.requestCode == 202 && download.ringId >= 0) {
            for (int i = 0; i < wallpapers.size(); i++) {
                if (download.ringId == ((WallPaper) wallpapers.get(i)).getWallpagerId().longValue()) {
                    ((WallPaper) wallpapers.get(i)).setIsFav(download.looping);
                    return;
                }
            }
        } else if (download.requestCode == 202) {
            ((WallPaper) wallpapers.get(download.level)).setIsFav(download.looping);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(WallpaperUpdateEvent event) {
        // Acts only while the fragment is not destroyed and the loading animation is VISIBLE (0).
        if (!destroyed && loadingAnimation != null) {
            if (loadingAnimation.getVisibility() == 0) {
                long lastTime = UserManager.getInstance().isProUser() ? PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME_BUY", 0) : PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME", 0);
                // Example: a last update 10 minutes ago rebuilds the grid from stored rows. One 45
                // minutes ago runs fetchWallpapersIfEmpty, which returns early if the list already
                // has rows.
                boolean isUpdate = System.currentTimeMillis() - lastTime < TimeUnit.MINUTES.toMillis(30) ? false : true;
                if (isUpdate) {
                    fetchWallpapersIfEmpty();
                } else {
                    loadWallpapers();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updatePermission(PlaybackConfig state) {
        // Needs timeoutMs 1111, enabled true and a chosen position. The intent carries the whole
        // list as "preViewList", the index as "preViewPosition" and isLikedFragment as false.
        // Afterwards the name of the adapter's item at that position is logged.
        if (state.timeoutMs == 1111 && state.enabled && selectedPosition >= 0) {
            Activity activity = requireActivity();
            Intent intent = new Intent();
            ArrayList arrayList = this.wallpapers;
            Bundle bundle = new Bundle();
            bundle.putSerializable("preViewList", arrayList);
            intent.putExtras(bundle);
            intent.putExtra("isLikedFragment", false);
            intent.setClass(activity, VideoPreviewActivity.class);
            intent.putExtra("preViewPosition", this.selectedPosition);
            intent.setClass(activity, VideoPreviewActivity.class);
            activity.startActivity(intent);
            EventTracker.logEventWithPair("Dynamic wallpaper", "click", ((WallPaper) this.adapter.getItem(this.selectedPosition)).getName());
        }
    }
}
