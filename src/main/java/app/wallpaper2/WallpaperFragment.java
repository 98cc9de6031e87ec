/*
 * Shows favorite wallpapers in a two-column grid through WallpaperAdapter, with an empty-state
 * view whose button posts a page-change event. initViews loads the favorites, builds the adapter
 * and empty view, wires pull-to-refresh to CallbackDispatcher and registers on the default
 * EventBus. onDestroy unregisters it. A RequestCodes event with code 301 reloads the favorites
 * into the same list the adapter holds.
 */
package app.wallpaper2;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mx.evnelia.pro.R;

import java.util.ArrayList;

import app.misc.tasks.CallbackDispatcher;
import app.misc.util.RequestCodes;
import app.dialog.LoadingDialog;
import app.ui.core.BaseFragment;
import app.data.RingRepository;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperFragment extends BaseFragment {

    public WallpaperAdapter adapter;
    public LoadingDialog loadingDialog;
    public ArrayList wallpapers = new ArrayList();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView wallpaperButton, countText;
    public ImageView imageView;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wallpaper_layout;
    }

    @Override
    public final void loadData() {

    }


    @Override
    public final void initViews() {

        // Shown and dismissed within this one call, around the synchronous load and setup steps.
        loadingDialog = new LoadingDialog(getContext(), R.style.AppTheme2);
        loadingDialog.show();
        recyclerView = (RecyclerView) findView(R.id.wallpaperContent);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayoutWallpaper);
        // Loaded before the adapter is created. The adapter keeps this list object, so later
        // reloads must refill it rather than replace it.
        wallpapers = (ArrayList) RingRepository.loadFavWallPapers();

        // Two wallpapers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new WallpaperAdapter(getActivity(), wallpapers);
        recyclerView.setAdapter(adapter);


        // The adapter displays this view while the list is empty. Its widgets are kept for the
        // theme methods.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout_for_wallpaper, null);
        adapter.setEmptyView(emptyView);


        wallpaperButton = emptyView.findViewById(R.id.btnEmptyWallpaper);
        imageView = emptyView.findViewById(R.id.wallpaperEmptyImg);
        countText = emptyView.findViewById(R.id.wallpaperEmptyTxt);


        wallpaperButton.setOnClickListener(new WallpaperTabClickListener());

        loadingDialog.dismiss();
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this));

        // This is paired with the unregister call on the same object in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Uses fields set in initViews, so it must not run before it. Both themes apply the same
     * colors and image.
     */
    @Override
    public final void applyDefaultTheme() {
        wallpaperButton.setTextColor(Color.parseColor("#ffffff"));
        imageView.setImageResource(R.mipmap.emptybox_bg);
        countText.setTextColor(Color.parseColor("#9F9F9F"));
    }

    @Override
    public final void applyAltTheme() {
        wallpaperButton.setTextColor(Color.parseColor("#ffffff"));
        imageView.setImageResource(R.mipmap.emptybox_bg);
        countText.setTextColor(Color.parseColor("#9F9F9F"));
    }


    /**
     * POSTING delivers on the thread that posted the event. Because notifyDataSetChanged must run
     * on the main thread, this event has to be posted from it. Only code 301 causes the reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void UPDATE_RINGTONE_LIKE(RequestCodes requestCodes) {
        if (requestCodes.requestCode == 301) {
            if (adapter != null) {

                wallpapers.clear();
                wallpapers.addAll(RingRepository.loadFavWallPapers());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
