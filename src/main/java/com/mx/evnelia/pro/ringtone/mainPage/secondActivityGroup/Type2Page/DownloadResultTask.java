/*
 * Applies a download's outcome to its list row, chosen by kind. Only kind 0 does anything; every
 * other value falls through to an empty default. For kind 0 it hides and resets the progress bar
 * and shows the status icon. It then clears the ring group's "new" flag, logs a success event and
 * sets the ring's categoryUnlocked entry back to false. Last, it rebinds the row through the
 * DownloadCallback's adapter.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.view.View;
import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.views.CustomProgressBar;

import app.analytics.EventTracker;
import app.config.PrefsManager;
import app.misc.util.ToastHelper;

/** Kind 0 refreshes a list item after a finished download. */
public final class DownloadResultTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object info;
    public final Object data;

    /**
     * Constructor order is target, payload, info, data, kind. For kind 0 these must be a
     * DownloadCallback, a CustomProgressBar, an ImageView and a Ring, or run throws
     * ClassCastException.
     */
    public DownloadResultTask(Object target, Object payload, Object info, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.info = info;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final DownloadCallback callback = (DownloadCallback) this.target;
                final CustomProgressBar progressBar = (CustomProgressBar) this.payload;
                final ImageView statusIcon = (ImageView) this.info;
                final Ring ring = (Ring) this.data;
                progressBar.setVisibility(View.GONE);
                // Resetting the progress to 0 means the next download on this recycled row starts
                // from an empty bar.
                progressBar.setProgress(0);
                statusIcon.setVisibility(View.VISIBLE);
                ToastHelper.showCustomToast(callback.owner.activity, "Download success!", true);
                // The key is the prefix plus the group name. For group "Pop" it writes false under
                // "ring_package_is_new" + "Pop".
                PrefsManager.getInstance().putBoolean("ring_package_is_new" + ring.getGroupname(), false);
                callback.owner.notifyItemChanged(callback.owner.getItemPosition(ring));
                EventTracker.logEventWithTwoPairs("normal_page", "home_page", ring.groupname, "interaction", "success");
                // RingListAdapter.downloadRing sets this entry to true when the download starts,
                // so success moves it back to false.
                RingListFragment.categoryUnlocked.put(ring.getRingId(), false);
                callback.owner.notifyItemChanged(callback.owner.getItemPosition(ring));
                break;
            }
            default:
                break;
        }
    }
}
