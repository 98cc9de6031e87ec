/*
 * Shows the screen-call wallpapers in a two-column grid with pull-to-refresh, an empty view, and a
 * loading state made of a GIF and a Lottie animation. initViews wires the views, registers with
 * EventBus and starts the first refreshWallpapers. When the list is empty, that call shows the
 * loading state, re-reads stored rows and may request categories. Later, a PlaceholderFive event
 * or a retry click either refreshes again or calls setupAdapter to show what is stored, under a
 * 30-minute throttle. All these paths share the wallPapers list.
 */
package screencall.wallpaper;

import app.cache.CallbackAdapter;

import app.util2.AnimationUtils2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.route.browser.EventForwarder;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ui2.EventDispatcher;

import app.model2.PlaceholderFive;

import app.config.PrefsManager;

import app.data.RingRepository;

import app.ui.core.BaseFragment;

import io.reactivex.rxjava3.internal.functions.Functions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 来电壁纸列表 Fragment。
 * <p>
 * 包含下拉刷新、Grid 壁纸列表、加载中 GIF 动画，以及 30 分钟节流刷新机制。
 */
public class WallpaperFragment extends BaseFragment {

    public static final int defaultIndex = 0;

    /**
     * Rebuilt on each setupAdapter call around the list read at that moment.
     */
    public WallpaperGridAdapter adapter;
    public LottieAnimationView emptyAnimationView;
    public GifDrawable gifDrawable;
    public ImageView emptyImage;

    /** 当前展示的壁纸数据列表 */
    public ArrayList wallPapers = new ArrayList();

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View emptyView;
    public View retryView;

    @Override
    public final void applyAltTheme() {
    }

    @Override
    public final void applyDefaultTheme() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wallpaper_fragment;
    }

    @Override
    public final void initViews() {
        // 注册事件订阅，接收 PlaceholderFive 更新通知
        EventBus.getDefault().register(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.wallpaper_recycler_view);
        emptyAnimationView = (LottieAnimationView) findView(R.id.empty_animation_view);
        emptyImage = (ImageView) findView(R.id.empty_image);
        emptyView = findView(R.id.id_0249);
        retryView = findView(R.id.retry_view);
        retryView.setOnClickListener(new RefreshClickListener(this));
        // On a freshly created fragment, gifDrawable is still null at this call, so the GIF is not
        // started here; it is assigned just below.
        refreshWallpapers();
        swipeRefreshLayout.setOnRefreshListener(new CallbackAdapter(this, 1));

        // 加载占位 GIF 动画
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.wallpaper_gif_loading);
            emptyImage.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it the bus would keep a reference to
        // this fragment and keep delivering updateList to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show that happens while the fragment is resumed triggers a reload, and
        // refreshWallpapers does nothing if rows are already held.
        if (!hidden && isResumed()) {
            refreshWallpapers();
        }
    }

    @Override
    public final void loadData() {
    }

    // 查询 screen call 分类的壁纸数据并绑定到 Grid 列表
    // 有数据时显示列表，无数据时显示空状态视图
    public final void setupAdapter() {
        // Replaces the shared list with a fresh read, so if any rows exist, later
        // refreshWallpapers calls return early.
        wallPapers = (ArrayList) RingRepository.loadWallPapersByLogic("screen call");
        if (wallPapers.size() > 0) {
            emptyView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperGridAdapter(wallPapers);
        recyclerView.setAdapter(adapter);
    }

    // 列表为空时：显示加载 GIF + Lottie 动画 → 重新读取数据 → 仅首次请求分类数据
    public synchronized final void refreshWallpapers() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Only an empty list goes further; a non-empty list returns at once and leaves the current
        // grid as it is.
        if (wallPapers == null || wallPapers.size() > 0) {
            return;
        }
        emptyImage.setVisibility(View.VISIBLE);
        if (gifDrawable != null) {
            gifDrawable.start();
        }
        swipeRefreshLayout.setVisibility(View.GONE);
        AnimationUtils2.playRepeatingWithSpeed(emptyAnimationView, 1.0F);
        wallPapers.clear();
        wallPapers.addAll(RingRepository.loadWallPapersByLogic("screen call"));
        // The flag is the wallpaper pages' shared one: one request fills every page's category.
        // While it is set, only rows already stored are requested again, as on the Top page.
        if (app.player2.WallpaperFragment.sFirstShow && wallPapers.size() <= 0) {
            return;
        }
        // The flag is set before the request, so a second call made while the request is pending
        // that still finds no rows returns at the check above.
        app.player2.WallpaperFragment.sFirstShow = true;
        // The first handler receives each result, the second receives an error, and completion
        // does nothing.
        new app.repository.appinfo.RingRepository().getLogicCategories().subscribe(new EventDispatcher(this, 0), new EventForwarder(this), Functions.EMPTY_ACTION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(PlaceholderFive event) {
        // Acts only while the fragment is alive and the loading image is showing; otherwise the
        // event is ignored.
        if (destroyed || emptyImage == null || emptyImage.getVisibility() != View.VISIBLE) {
            return;
        }
        // Uses the same rule as RefreshClickListener, keyed by pro status. For example, a non-pro
        // user whose stored time is 10 minutes old gets setupAdapter, and one at 31 minutes gets
        // refreshWallpapers.
        boolean canRefresh = true;
        if (UserManager.getInstance().isProUser()) {
            if (System.currentTimeMillis() - PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME_BUY", 0L) < TimeUnit.MINUTES.toMillis(30L)) {
                canRefresh = false;
            }
        } else if (System.currentTimeMillis() - PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME", 0L) < TimeUnit.MINUTES.toMillis(30L)) {
            canRefresh = false;
        }
        if (canRefresh) {
            refreshWallpapers();
        } else {
            setupAdapter();
        }
    }
}
