/*
 * Deferred download step for one ring in the list: it keeps the adapter, ring, target file and the
 * row's views, and calls adapter.downloadRing with them when call() runs.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.views.CustomProgressBar;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import java.io.File;

public final class DownloadAction implements Action0 {

    public final RingListAdapter adapter;
    public final Ring ring;
    public final File file;
    public final ImageView imageView;
    public final CustomProgressBar progressBar;
    public final ImageView statusIcon;

    public DownloadAction(RingListAdapter adapter, Ring ring, File file, ImageView imageView,
                   CustomProgressBar progressBar, ImageView statusIcon) {
        this.adapter = adapter;
        this.ring = ring;
        this.file = file;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
    }

    @Override
    public void call() {
        // A destroyed activity means the row views are gone, so the download is skipped entirely.
        if (!adapter.activity.isDestroyed()) {
            try {
                adapter.downloadRing(ring, file, imageView, progressBar, statusIcon);
            } catch (Exception e) {
                // Any failure in downloadRing is printed here and not thrown back to whoever
                // invoked call().
                e.printStackTrace();
            }
        }
    }
}
