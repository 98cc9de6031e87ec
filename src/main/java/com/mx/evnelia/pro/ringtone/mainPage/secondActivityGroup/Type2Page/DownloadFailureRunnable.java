/*
 * Restores a list row after a ring download fails. It hides and zeroes the progress bar, brings
 * back the icon and shows a failure toast. It then records false for the ring's id in
 * RingListFragment.categoryUnlocked and asks the owning adapter to redraw that ring's row.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.views.CustomProgressBar;

import java.util.Objects;

import app.misc.util.ToastHelper;

public final class DownloadFailureRunnable implements Runnable {
    public final DownloadCallback adapterHolder;
    public final CustomProgressBar progressBar;
    public final ImageView icon;
    public final Ring ring;

    public DownloadFailureRunnable(DownloadCallback adapterHolder, CustomProgressBar progressBar, ImageView icon, Ring ring) {
        this.adapterHolder = adapterHolder;
        this.progressBar = progressBar;
        this.icon = icon;
        this.ring = ring;
    }

    @Override
    public final void run() {
        DownloadCallback downloadCallback = adapterHolder;
        // Throws a NullPointerException if no callback was supplied, before any view is touched.
        Objects.requireNonNull(downloadCallback);
         progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        icon.setVisibility(View.VISIBLE);
        ToastHelper.showCustomToast(downloadCallback.owner.activity, "Download failure", false);
        RingListFragment.categoryUnlocked.put(ring.getRingId(), false);
        // The row index is looked up from the ring rather than saved earlier, so it matches the
        // ring's current place in the list.
        int index = downloadCallback.owner.getItemPosition(ring);
        downloadCallback.owner.notifyItemChanged(index);
    }

}
