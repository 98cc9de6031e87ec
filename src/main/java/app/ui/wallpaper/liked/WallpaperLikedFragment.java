/*
 * Shows the user's liked wallpapers in a two-column grid backed by the likedWallpapers list.
 * setupViews shows a loading dialog, binds views, loads the list from the repository, installs an
 * empty view and registers for events. Pull-to-refresh and like-change events with code 301 both
 * refill that list in place and notify the adapter. After initAdapter the list must be mutated,
 * not replaced, because the adapter holds the same instance.
 */
package app.ui.wallpaper.liked;

import org.greenrobot.eventbus.EventBus;

import app.common.util.LoadingDialog;
import app.base.BaseFragment;


import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.util.LikeChangeEvent;
import app.core.data.WallpaperRepository;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.events.PageChangeEvent;
import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperLikedFragment extends BaseFragment {

    public RecyclerView wallpaperList;

    public SwipeRefreshLayout refreshLayout;

    public WallpaperLikedAdapter adapter;

    public List<WallPaper> likedWallpapers = new ArrayList<>();

    public LoadingDialog loadingDialog;

    public TextView emptyButton;
    public ImageView emptyImage;
    public TextView emptyText;

    private void reloadAdapterData(WallpaperLikedAdapter adapter) {
        // The list is cleared and refilled rather than reassigned so that the adapter, which holds
        // this list, sees the new contents; the refresh spinner is stopped only afterwards.
        likedWallpapers.clear();
        List<WallPaper> paperList = WallpaperRepository.getLikedWallpapers();
        likedWallpapers.addAll(paperList);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }



    private void refreshLikedList() {
        reloadOnUiThread(adapter);
    }

    @Override
    public void applyNightTheme() {
        emptyButton.setTextColor(Color.parseColor("#ffffff"));
        emptyImage.setImageResource(R.mipmap.wallpager_empty);
        emptyText.setTextColor(Color.parseColor("#9F9F9F"));
    }

    @Override
    public void applyDayTheme() {
        emptyButton.setTextColor(Color.parseColor("#ffffff"));
        emptyImage.setImageResource(R.mipmap.wallpager_empty);
        emptyText.setTextColor(Color.parseColor("#9F9F9F"));
    }

    @Override
    public void setupViews() {
        loadingDialog = new LoadingDialog(getContext(), R.style.ShapeLoading);
        // initAdapter dismisses this dialog, so it must be created before that call or the dismiss
        // would hit a null field.
        loadingDialog.show();
        bindViews();
        initAdapter();
        refreshLayout.setOnRefreshListener(()->{
            refreshLikedList();
        });
        // Registration comes after the adapter exists and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    public final void initAdapter() {
        // This replaces the list from the field initialiser with the repository's list; later
        // reloads only mutate this one.
        likedWallpapers = WallpaperRepository.getLikedWallpapers();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        wallpaperList.setLayoutManager(layoutManager);
        adapter = new WallpaperLikedAdapter(getActivity(), likedWallpapers);
        wallpaperList.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.view_wallpaper_empty,null);
        adapter.Ooooo0o(emptyView);
        // The empty view's children are looked up after inflation so that the theme methods can
        // recolour them.
        emptyButton = emptyView.findViewById(R.id.btnWallpager);
        emptyImage = emptyView.findViewById(R.id.wa_empty_img);
        emptyText = emptyView.findViewById(R.id.wa_text_1);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button posts a page change naming PAGE_MAIN_WALLPAPER instead of navigating
                // directly.
                EventBus.getDefault().post(new PageChangeEvent
                        ("PAGE_MAIN_WALLPAPER"));
            }
        });

        loadingDialog.dismiss();
    }

    public final void reloadOnUiThread(WallpaperLikedAdapter adapter) {
        // Refresh callbacks are moved onto the UI thread, which requires the fragment to still be
        // attached so that getActivity is non-null.
        getActivity().runOnUiThread(() -> reloadAdapterData(adapter));
    }

    public final void bindViews() {
        wallpaperList = (RecyclerView) findViewById(R.id.wallpaperLikeList);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.freshLikedWallpaper);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpaper_liked;
    }

    @Override
    public void onViewReady() {

    }

    /**
     * POSTING delivers the event on the posting thread, so unlike the refresh path this reload is
     * not moved to the UI thread; codes other than 301 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void UPDATE_RINGTONE_LIKE(LikeChangeEvent event) {
        if (event.getCode() == 301) {
            if (adapter != null) {
                likedWallpapers.clear();
                likedWallpapers.addAll(WallpaperRepository.getLikedWallpapers());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
