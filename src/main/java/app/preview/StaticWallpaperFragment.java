/*
 * Shows the static wallpaper grid with its loading and empty states. initViews binds the views,
 * sets up the empty GIF and the retry button, starts a first fetch and registers on the event bus.
 * fetchWallpapersIfEmpty acts only while the list is empty: it refills the list from the
 * repository and requests categories. loadWallpapers rebuilds the list and a new grid adapter from
 * stored rows. The list field is shared by both methods and by updateLike, which sets the
 * favourite flag of one row when a bus event arrives.
 */
package app.preview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.RevenueResultRefreshCallbacks;
import com.google.android.exoplayer2.WallpaperPageCallbacks;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import app.repository.appinfo.RingRepository;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.misc.util.DownloadState;
import app.player2.WallpaperFragment;
import app.ui.core.BaseFragment;
import app.util2.AnimationUtils2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public class StaticWallpaperFragment extends BaseFragment {
    public static final int defaultPosition;

    static {
        defaultPosition = 0;
    }

    public LottieAnimationView loadingAnimation;
    public ImageView gifImage;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public WallpaperAdapter adapter;
    public GifDrawable gifDrawable;
    public View emptyView;
    public View updateButton;
    /**
     * Raw list of WallPaper rows; loadWallpapers replaces the object, while fetchWallpapersIfEmpty
     * refills the existing one in place.
     */
    public ArrayList wallpapers;

    public StaticWallpaperFragment() {
        this.wallpapers = new ArrayList();
    }

    @Override
    public final void initViews() {
        this.loadingAnimation = (LottieAnimationView) this.findView(R.id.lav_loading);
        this.recyclerView = (RecyclerView) this.findView(R.id.rv_wallpaper);
        this.refreshLayout = (SwipeRefreshLayout) this.findView(R.id.srfl_refresh);
        this.gifImage = (ImageView) this.findView(R.id.gif_empty);
        this.emptyView = this.findView(R.id.fl_empty_layout);
        this.updateButton = this.findView(R.id.btn_try_again);

        // On IOException only the stack trace prints and gifDrawable stays null, which
        // fetchWallpapersIfEmpty checks before starting it.
        try {
            this.gifDrawable = new GifDrawable(this.getResources(), R.drawable.gif_empty);
            this.gifImage.setImageDrawable(this.gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.updateButton.setOnClickListener(new StaticUpdateClickListener(this));
        // The GIF is already built at this point, so an empty first load can start it; registering
        // on the bus comes after this first fetch.
        this.fetchWallpapersIfEmpty();
        this.refreshLayout.setOnRefreshListener(new RevenueResultRefreshCallbacks(this, 5));
        EventBus.getDefault().register(this);
    }

    public final void loadWallpapers() {
        this.wallpapers = (ArrayList) app.data.RingRepository.loadWallPapersByLogic("static wallpaper");
        // Visibility 8 is GONE and 0 is VISIBLE: with rows the grid shows and the empty layout
        // hides, and the reverse happens with none.
        if (this.wallpapers.size() > 0) {
            this.emptyView.setVisibility(8);
            this.refreshLayout.setVisibility(0);
        } else {
            this.emptyView.setVisibility(0);
            this.refreshLayout.setVisibility(8);
        }

        ArrayList list = this.wallpapers;
        ArrayList shuffled = new ArrayList();
        // When App.isSwitchOn(0) is true, the returned list is shuffled in place before its rows
        // are copied into a new list, which becomes the field.
        if (App.isSwitchOn(0)) {
            Collections.shuffle(list);
        }
        shuffled.addAll(list);
        this.wallpapers = shuffled;
        // Each call builds a new adapter over that new list and attaches it, replacing the
        // previous adapter and its click listener.
        this.adapter = new WallpaperAdapter(this.getActivity(), this.wallpapers);
        // Three columns, matching the screen width divided by three in WallpaperAdapter.convert.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 3);
        this.recyclerView.setFocusableInTouchMode(false);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new StaticItemClickListener(this));
    }

    public final void fetchWallpapersIfEmpty() {
        if (this.emptyView != null) {
            this.emptyView.setVisibility(8);
        }

        // With rows already present, the only effect is hiding the empty layout; a null list also
        // skips the rest.
        if (this.wallpapers != null && this.wallpapers.size() <= 0) {
            this.gifImage.setVisibility(0);
            if (this.gifDrawable != null) {
                this.gifDrawable.start();
            }

            this.refreshLayout.setVisibility(8);
            AnimationUtils2.playRepeatingWithSpeed(this.loadingAnimation, 1.0F);
            // The list is empty here, so clear changes nothing; rows go into the same object that
            // loadWallpapers gave to the adapter.
            this.wallpapers.clear();
            this.wallpapers.addAll(app.data.RingRepository.loadWallPapersByLogic("static wallpaper"));
            // The request runs while sFirstShow is still false, or whenever the repository
            // returned rows. An empty result after the flag has been set shows the empty layout
            // with its retry button, as a failed request does.
            if (!WallpaperFragment.sFirstShow || this.wallpapers.size() > 0) {
                // The flag is static on WallpaperFragment and the dynamic page reads it too, so
                // the first request from either page sets it for both. Success goes to
                // WallpaperPageCallbacks(this, 2) and errors go to LoadErrorConsumer.
                WallpaperFragment.sFirstShow = true;
                (new RingRepository()).getLogicCategories().subscribe(new WallpaperPageCallbacks(this, 2), new LoadErrorConsumer(this), Functions.EMPTY_ACTION);
            } else {
                LoadErrorConsumer.show(this.loadingAnimation, this.gifImage, this.gifDrawable, this.emptyView, this.refreshLayout);
            }
        }

    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so the bus stops delivering DownloadState events
        // to this destroyed fragment.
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
        // Only a show while resumed logs the display event and retries the load; hiding does
        // neither.
        if (!hidden && this.isResumed()) {
            EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "Static", "interaction", "display");
            this.fetchWallpapersIfEmpty();
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wallpaper_static;
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventTracker.logEventWithTwoPairs("normal_page", "wallpaper_page", "Static", "interaction", "display");
    }

    @Subscribe(
            threadMode = ThreadMode.POSTING
    )
    public void updateLike(DownloadState download) {
        // Code 201 marks events for this page. With a ringId of 0 or more, the first row with that
        // id gets the flag and the loop stops; if no row matches, all rows stay as they are.
        // Otherwise level is used as an index and must lie within the list. This runs on the
        // posting thread.
        if (download.requestCode == 201 && download.ringId >= 0L) {
            int i = 0;

            for (int end = this.wallpapers.size(); i < end; ++i) {
                if (download.ringId == ((WallPaper) this.wallpapers.get(i)).getWallpagerId().longValue()) {
                    ((WallPaper) this.wallpapers.get(i)).setIsFav(download.looping);
                    break;
                }
            }
        } else if (download.requestCode == 201) {
            ((WallPaper) this.wallpapers.get(download.level)).setIsFav(download.looping);
        }
    }
}
