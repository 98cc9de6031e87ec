/*
 * Connects pull-to-refresh on the dynamic wallpaper screen to a FragmentTask built with the
 * fragment, its adapter and the argument 1.
 */
package app.wallpaper.preview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.task.FragmentTask;

import app.preview.WallpaperAdapter;

import ui.wallpaper.dynamic.DynamicWallpaperFragment;

public final class WallpaperRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DynamicWallpaperFragment fragment;

    @Override
    public final void onRefresh() {
        DynamicWallpaperFragment fragment = this.fragment;
        WallpaperAdapter adapter = fragment.adapter;
        // onRefresh only posts the task to the UI thread through the host activity; the task
        // itself does the refresh work.
        fragment.getActivity().runOnUiThread(new FragmentTask(fragment, adapter, 1));
    }

    public WallpaperRefreshListener(DynamicWallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
