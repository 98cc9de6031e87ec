/*
 * Mirrors a grid item's checkbox into the adapter's selection state: after each click it shows the
 * overlay and marks the wallpaper true in both checkedStates (by id) and checkedPapers (by object)
 * when checked, or hides the overlay and marks both false when not. Entries are overwritten, not
 * removed, so unchecked wallpapers stay in the maps as false.
 */
package app.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.mx.evnelia.pro.greendao.WallPaper;

import java.util.HashMap;

import app.wallpaper.WallpaperGridAdapter;

public final class SelectItemClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final View customSelectLayout;
    public final WallpaperGridAdapter adapter;
    public final WallPaper item;

    public SelectItemClickListener(CheckBox checkBox, View view, WallpaperGridAdapter wallpaperGridAdapter, WallPaper wallPaper) {
        this.checkBox = checkBox;
        this.customSelectLayout = view;
        this.adapter = wallpaperGridAdapter;
        this.item = wallPaper;
    }

    @Override
    public final void onClick(View view) {
        CompoundButton compoundButton = this.checkBox;
        View view2 = this.customSelectLayout;
        WallpaperGridAdapter wallpaperGridAdapter = this.adapter;
        WallPaper wallPaper2 = this.item;
        if (compoundButton.isChecked()) {
            view2.setVisibility(View.VISIBLE);
            HashMap<Long, Boolean> map = wallpaperGridAdapter.getCheckedStates();
            Long wallPaperId = wallPaper2.getWallpagerId();
            map.put(wallPaperId, true);
            wallpaperGridAdapter.getCheckedPapers().put(wallPaper2, true);
            // The early return skips the checkedPapers put(false) that only the unchecked path
            // reaches.
            return;
        } else {
            view2.setVisibility(View.GONE);
            HashMap<Long, Boolean> map = wallpaperGridAdapter.getCheckedStates();
            Long wallPaperId = wallPaper2.getWallpagerId();
            map.put(wallPaperId, false);
        }
        wallpaperGridAdapter.getCheckedPapers().put(wallPaper2, false);
    }
}
